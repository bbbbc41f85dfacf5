// Stand-in for the host mod's NuWorld: world helpers that respect the host's protection rules.
package xyz.pixelatedw.mineminenomi.api;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;

public class NuWorld {
	/** The host's challenge arenas: dimensions of the host whose path starts with "challenge". */
	public static boolean isChallengeDimension(Level level) {
		ResourceLocation id = level.m_46472_().m_135782_();
		return id.m_135827_().equals("mineminenomi") && id.m_135815_().startsWith("challenge");
	}

	/**
	 * Places the state for an entity's ability: only with ability griefing on and when the rule
	 * lets the block there be replaced. True when the block was set.
	 */
	public static boolean setBlockState(Entity entity, BlockPos pos, BlockState state, int flags, DefaultProtectionRules rule) {
		Level level = entity.m_9236_();
		if (level.m_5776_() || !ServerConfig.isAbilityGriefingEnabled()) return false;
		if (!rule.canReplace(level.m_8055_(pos))) return false;
		return level.m_7731_(pos, state, flags);
	}
}
