// Stand-in for the host mod's ModTags: the host's tags.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {
	public static class Blocks {
		private static final ResourceKey<Registry<Block>> BLOCK_REGISTRY = ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "block"));

		/** Plants and leaves: blocks that abilities under the FOLIAGE protection rule may break. */
		public static final TagKey<Block> BLOCK_PROT_FOLIAGE = TagKey.m_203882_(BLOCK_REGISTRY, ResourceLocation.fromNamespaceAndPath(ModRegistry.MODID, "block_prot_foliage"));

		static {
			// The stand-in world's plant block.
			net.minecraft.world.level.block.Blocks.f_152543_.tags().add(BLOCK_PROT_FOLIAGE);
		}
	}
}
