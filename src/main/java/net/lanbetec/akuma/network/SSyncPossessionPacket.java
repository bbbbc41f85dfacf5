/*
 * Sends which host a user is possessing from server to client, where handle passes both UUIDs to
 * ClientPossession.set. A null host is sent too.
 */
package net.lanbetec.akuma.network;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.lanbetec.akuma.client.ClientPossession;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells a client which host a user is possessing. ({@code host} may be
 * null.)
 */
public class SSyncPossessionPacket {

    private final UUID user;
    @Nullable private final UUID host;

    public SSyncPossessionPacket(UUID user, @Nullable UUID host) {
        this.user = user;
        this.host = host;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(this.user);
        // The boolean lets a null host cross the wire. False means no host UUID follows, and
        // decode reads the second UUID only when the flag is true, so both sides must keep this
        // order.
        buf.writeBoolean(this.host != null);
        if (this.host != null) buf.m_130077_(this.host);
    }

    public static SSyncPossessionPacket decode(FriendlyByteBuf buf) {
        UUID user = buf.m_130259_();
        UUID host = buf.readBoolean() ? buf.m_130259_() : null;
        return new SSyncPossessionPacket(user, host);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Only a client runs the update, but the packet is marked handled on either side.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPossession.set(this.user, this.host));
        ctx.get().setPacketHandled(true);
    }
}
