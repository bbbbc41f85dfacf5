/*
 * Carries a player's trait and family name from server to client, where handle stores both through
 * ClientTraitData.set. encode writes the trait before the name, and decode must read them back in
 * that order.
 */
package net.lanbetec.akuma.network;

import java.util.function.Supplier;

import net.lanbetec.akuma.api.traits.Trait;
import net.lanbetec.akuma.client.ClientTraitData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the server to sync a player's trait and family name to the
 * client.
 */
public class STraitSyncPacket {

    private final Trait trait;
    private final String familyName;

    public STraitSyncPacket(Trait trait, String familyName) {
        this.trait = trait;
        this.familyName = familyName;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(this.trait);
        buf.m_130070_(this.familyName);
    }

    public static STraitSyncPacket decode(FriendlyByteBuf buf) {
        return new STraitSyncPacket(buf.m_130066_(Trait.class), buf.m_130277_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Only a client stores the values, keeping ClientTraitData off a dedicated server, while
        // the packet is marked handled on either side.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientTraitData.set(this.trait, this.familyName));
        ctx.get().setPacketHandled(true);
    }
}
