// Stand-in for Minecraft's FluidState: the fluid in a block; the flat world has only the empty one.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();

    /** is there liquid here */
    public boolean m_76170_() { return this != EMPTY; }

    /** the block the fluid makes alone: air for no fluid */
    public BlockState m_76188_() { return Blocks.f_50016_.m_49966_(); }
}
