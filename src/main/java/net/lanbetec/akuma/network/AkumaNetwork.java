/*
 * Sets up the mod's single Forge SimpleChannel and registers eight packet types on it, each with
 * an encoder, a decoder and a handler run on the main thread. init must run on both client and
 * server before any packet is sent. Each type's numeric discriminator comes from its registration
 * order, and both sides must assign the same numbers. sendTo then delivers a packet to one server
 * player over this channel.
 */
package net.lanbetec.akuma.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class AkumaNetwork {
    /**
     * Both sides compare this string with equals, so a peer reporting any other version is
     * rejected; change it whenever the set or layout of packets changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("akuma", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void init() {
        // Discriminators come from id++ in the order below: STraitSyncPacket gets 0,
        // SOpenRecruiterScreenPacket gets 1, and so on up to SSwellPacket at 7. Inserting or
        // reordering a registration shifts every later id.
        int id = 0;
        CHANNEL.messageBuilder(STraitSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(STraitSyncPacket::encode)
                .decoder(STraitSyncPacket::decode)
                .consumerMainThread(STraitSyncPacket::handle)
                .add();
        CHANNEL.messageBuilder(SOpenRecruiterScreenPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SOpenRecruiterScreenPacket::encode)
                .decoder(SOpenRecruiterScreenPacket::decode)
                .consumerMainThread(SOpenRecruiterScreenPacket::handle)
                .add();
        CHANNEL.messageBuilder(CRecruiterActionPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CRecruiterActionPacket::encode)
                .decoder(CRecruiterActionPacket::decode)
                .consumerMainThread(CRecruiterActionPacket::handle)
                .add();
        CHANNEL.messageBuilder(SSyncVisualsPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SSyncVisualsPacket::encode)
                .decoder(SSyncVisualsPacket::decode)
                .consumerMainThread(SSyncVisualsPacket::handle)
                .add();
        CHANNEL.messageBuilder(COmenLimbPunchPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(COmenLimbPunchPacket::encode)
                .decoder(COmenLimbPunchPacket::decode)
                .consumerMainThread(COmenLimbPunchPacket::handle)
                .add();
        CHANNEL.messageBuilder(SSyncPossessionPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SSyncPossessionPacket::encode)
                .decoder(SSyncPossessionPacket::decode)
                .consumerMainThread(SSyncPossessionPacket::handle)
                .add();
        CHANNEL.messageBuilder(SNikaDrumsPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SNikaDrumsPacket::encode)
                .decoder(SNikaDrumsPacket::decode)
                .consumerMainThread(SNikaDrumsPacket::handle)
                .add();
        CHANNEL.messageBuilder(SSwellPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SSwellPacket::encode)
                .decoder(SSwellPacket::decode)
                .consumerMainThread(SSwellPacket::handle)
                .add();
    }

    public static void sendTo(Object packet, ServerPlayer player) {
        // PacketDistributor.PLAYER routes the packet only to the given player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
