// Stand-in for Minecraft's BlockHitResult: only the members that akuma calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        super(location);
        this.direction = direction;
        this.blockPos = blockPos;
        this.inside = inside;
    }

    /** the block hit */
    public BlockPos m_82425_() { return blockPos; }

    /** the face hit */
    public Direction m_82434_() { return direction; }

    @Override
    public Type m_6662_() { return Type.BLOCK; }
}
