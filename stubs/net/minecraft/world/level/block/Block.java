// Stand-in for Minecraft's Block: a kind of block with its default state.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;
    private final float destroySpeed;
    private final Set<TagKey<Block>> tags = new HashSet<>();

    /** destroySpeed below 0 means unbreakable */
    public Block(float destroySpeed) {
        this.destroySpeed = destroySpeed;
        this.defaultState = new BlockState(this);
    }

    public BlockState m_49966_() { return defaultState; }

    public float destroySpeed() { return destroySpeed; }

    /** the block tags this block is in (the start fills them) */
    public Set<TagKey<Block>> tags() { return tags; }
}
