// Stand-in for the host mod's DefaultProtectionRules: which existing blocks an ability may replace.
package xyz.pixelatedw.mineminenomi.api.protection;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

import xyz.pixelatedw.mineminenomi.init.ModTags;

public class DefaultProtectionRules {
	/** Only plants and leaves. */
	public static final DefaultProtectionRules FOLIAGE = new DefaultProtectionRules(state -> state.m_204336_(ModTags.Blocks.BLOCK_PROT_FOLIAGE));

	private final Predicate<BlockState> replaceable;

	public DefaultProtectionRules(Predicate<BlockState> replaceable) {
		this.replaceable = replaceable;
	}

	/** Whether a block in this state may be replaced under this rule. */
	public boolean canReplace(BlockState state) {
		return this.replaceable.test(state);
	}
}
