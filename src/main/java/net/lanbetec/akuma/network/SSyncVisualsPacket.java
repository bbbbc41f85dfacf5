/*
 * Copies an entity's visual mask to the client, where handle passes the entity id and mask to
 * ClientVisuals.apply. encode and decode move the two fields as ints in the same order.
 */
package net.lanbetec.akuma.network;

import java.util.function.Supplier;

import net.lanbetec.akuma.client.ClientVisuals;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client sync of an entity's visual state mask.
 */
public class SSyncVisualsPacket {

    private final int entityId;
    private final int mask;

    public SSyncVisualsPacket(int entityId, int mask) {
        this.entityId = entityId;
        this.mask = mask;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeInt(this.mask);
    }

    public static SSyncVisualsPacket decode(FriendlyByteBuf buf) {
        return new SSyncVisualsPacket(buf.readInt(), buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs the call only on a client, so ClientVisuals is not touched on a
        // dedicated server. The packet is marked handled either way.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientVisuals.apply(this.entityId, this.mask));
        ctx.get().setPacketHandled(true);
    }
}
