// Stand-in for the host mod's ModNetwork: the host's packet channel and its send helpers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncDevilFruitPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SPlayAnimationPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SSpawnParticleEffectPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;
import xyz.pixelatedw.mineminenomi.packets.server.ability.SUpdateAbilityNBTPacket;
import xyz.pixelatedw.mineminenomi.packets.server.ui.dialogues.SDialogueResponsePacket;

public class ModNetwork {
	private static final String PROTOCOL_VERSION = "1";

	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			ResourceLocation.fromNamespaceAndPath(ModRegistry.MODID, "main"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	/** Registers the host's packets (common setup). */
	public static void init() {
		// Only eight packets are registered in this stub, while the host mod's channel carries
		// many more.
		int id = 0;
		CHANNEL.messageBuilder(SSyncEntityStatsPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(SSyncEntityStatsPacket::encode).decoder(SSyncEntityStatsPacket::decode)
				.consumerMainThread(SSyncEntityStatsPacket::handle).add();
		CHANNEL.messageBuilder(SSyncAbilityDataPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(SSyncAbilityDataPacket::encode).decoder(SSyncAbilityDataPacket::decode)
				.consumerMainThread(SSyncAbilityDataPacket::handle).add();
		CHANNEL.messageBuilder(SUpdateAbilityNBTPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(SUpdateAbilityNBTPacket::encode).decoder(SUpdateAbilityNBTPacket::decode)
				.consumerMainThread(SUpdateAbilityNBTPacket::handle).add();
		CHANNEL.messageBuilder(SSyncDevilFruitPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(SSyncDevilFruitPacket::encode).decoder(SSyncDevilFruitPacket::decode)
				.consumerMainThread(SSyncDevilFruitPacket::handle).add();
		CHANNEL.messageBuilder(SDialogueResponsePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(SDialogueResponsePacket::encode).decoder(SDialogueResponsePacket::decode)
				.consumerMainThread(SDialogueResponsePacket::handle).add();
		CHANNEL.messageBuilder(SSpawnParticleEffectPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(SSpawnParticleEffectPacket::encode).decoder(SSpawnParticleEffectPacket::decode)
				.consumerMainThread(SSpawnParticleEffectPacket::handle).add();
		CHANNEL.messageBuilder(SPlayAnimationPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(SPlayAnimationPacket::encode).decoder(SPlayAnimationPacket::decode)
				.consumerMainThread(SPlayAnimationPacket::handle).add();
		CHANNEL.messageBuilder(xyz.pixelatedw.mineminenomi.packets.client.quest.CPickTrainerQuestPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
				.encoder(xyz.pixelatedw.mineminenomi.packets.client.quest.CPickTrainerQuestPacket::encode)
				.decoder(xyz.pixelatedw.mineminenomi.packets.client.quest.CPickTrainerQuestPacket::decode)
				.consumerMainThread(xyz.pixelatedw.mineminenomi.packets.client.quest.CPickTrainerQuestPacket::handle).add();
	}

	/** Sends a packet to one player (nothing for a client-side player). */
	public static void sendTo(Object packet, Player player) {
		if (player instanceof ServerPlayer serverPlayer) {
			CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
		}
	}

	/** Sends a packet to every player tracking the entity, and to the entity itself if it is a player. */
	public static void sendToAllTrackingAndSelf(Object packet, Entity entity) {
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), packet);
	}
}
