/*
 * Carries a recruiter dialogue choice from client to server. There, handle looks the entity id up
 * in the sender's level and passes the action to RecruiterLogic.handle only when that entity is a
 * CipherPolRecruiterEntity. encode and decode must keep the same field order: the int id first,
 * then the action.
 */
package net.lanbetec.akuma.network;

import java.util.function.Supplier;

import net.lanbetec.akuma.entities.CipherPolRecruiterEntity;
import net.lanbetec.akuma.recruiter.RecruiterLogic;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the client when the player picks an action on the recruiter
 * dialogue screen. The entity id identifies the recruiter it applies to.
 */
public class CRecruiterActionPacket {

    private final int entityId;
    private final RecruiterLogic.Action action;

    public CRecruiterActionPacket(int entityId, RecruiterLogic.Action action) {
        this.entityId = entityId;
        this.action = action;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.m_130068_(this.action);
    }

    public static CRecruiterActionPacket decode(FriendlyByteBuf buf) {
        return new CRecruiterActionPacket(buf.readInt(), buf.m_130066_(RecruiterLogic.Action.class));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        // getSender is null when the packet did not come from a player, so the lookup is skipped,
        // but the packet is still marked handled.
        if (player != null) {
            Entity entity = player.m_9236_().m_6815_(this.entityId);
            // An id that is stale or names another entity type makes the action a no-op.
            if (entity instanceof CipherPolRecruiterEntity recruiter) {
                RecruiterLogic.handle(player, recruiter, this.action);
            }
        }
        ctx.get().setPacketHandled(true);
    }
}
