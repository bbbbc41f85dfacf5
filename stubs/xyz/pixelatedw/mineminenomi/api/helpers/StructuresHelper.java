// Stand-in for the host mod's StructuresHelper: questions about the host's structures.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructuresHelper {
	/** The host's Marine structures. */
	public static final List<ResourceLocation> MARINE_STRUCTURES = List.of(
			ResourceLocation.fromNamespaceAndPath("mineminenomi", "marine/small_base"),
			ResourceLocation.fromNamespaceAndPath("mineminenomi", "marine/large_base"),
			ResourceLocation.fromNamespaceAndPath("mineminenomi", "marine/watch_tower"),
			ResourceLocation.fromNamespaceAndPath("mineminenomi", "marine/battleship"));

	/** Whether the player stands inside one of the Marine structures. */
	public static boolean isInsideMarineStructure(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		for (ResourceLocation id : MARINE_STRUCTURES) {
			Structure structure = level.m_9598_().m_175515_(Registries.f_256944_).m_7745_(id);
			if (structure != null && level.m_215010_().m_220524_(player.m_20183_(), structure).m_73603_()) return true;
		}
		return false;
	}
}
