/*
 * Server-to-client message that tells ClientGomu.setSwell on the client which swell state an
 * entity is in. The state uses the INFLATE, POP and CANCEL codes defined here.
 */
package net.lanbetec.akuma.network;

import java.util.function.Supplier;

import net.lanbetec.akuma.client.ClientGomu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SSwellPacket {
    public static final byte INFLATE = 0;
    public static final byte POP = 1;
    public static final byte CANCEL = 2;

    private final int entityId;
    private final byte state;

    public SSwellPacket(int entityId, byte state) {
        this.entityId = entityId;
        this.state = state;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(entityId);
        // The state follows the four-byte entity id as a single byte, so the body is five bytes,
        // and decode reads the fields back in this order.
        buffer.writeByte(state);
    }

    public static SSwellPacket decode(FriendlyByteBuf buffer) {
        return new SSwellPacket(buffer.readInt(), buffer.readByte());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs this only on the client, and the packet is marked handled on either
        // side.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientGomu.setSwell(entityId, state));
        ctx.get().setPacketHandled(true);
    }
}
