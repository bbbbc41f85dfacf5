/*
 * Server-to-client message that carries an entity id and an on/off flag, and passes both to
 * ClientGomu.setDrums on the client.
 */
package net.lanbetec.akuma.network;

import java.util.function.Supplier;

import net.lanbetec.akuma.client.ClientGomu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SNikaDrumsPacket {
    private final int entityId;
    private final boolean play;

    public SNikaDrumsPacket(int entityId, boolean play) {
        this.entityId = entityId;
        this.play = play;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(entityId);
        buffer.writeBoolean(play);
    }

    /**
     * Reads the int before the boolean, matching the write order in encode; changing the order on
     * either side would misread both fields.
     */
    public static SNikaDrumsPacket decode(FriendlyByteBuf buffer) {
        return new SNikaDrumsPacket(buffer.readInt(), buffer.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs this only on the client, so ClientGomu is never touched on a dedicated
        // server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientGomu.setDrums(entityId, play));
        ctx.get().setPacketHandled(true);
    }
}
