// Stand-in for Minecraft's BlockState: only the members that akuma calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() { return block; }

    /** is of the block */
    public boolean m_60713_(Block b) { return block == b; }

    public boolean m_60795_() { return block == Blocks.f_50016_; }

    /** how hard it is to break; below 0 is unbreakable */
    public float m_60800_(Level level, BlockPos pos) { return block.destroySpeed(); }

    /** the fluid inside: this flat world has none */
    public FluidState m_60819_() { return FluidState.EMPTY; }

    /** is the block in the tag */
    public boolean m_204336_(TagKey<Block> tag) { return block.tags().contains(tag); }

    /** the collision shape: empty for air, the full cube for every other block */
    public VoxelShape m_60812_(Level level, BlockPos pos) { return m_60795_() ? VoxelShape.EMPTY : VoxelShape.BLOCK; }

    /** a solid face: every non-air block is a full cube here */
    public boolean m_60783_(Level level, BlockPos pos, Direction face) { return !m_60795_(); }
}
