// Stand-in for Minecraft's VoxelShape: a block's collision shape, either empty or the full cube here.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape();
    public static final VoxelShape BLOCK = new VoxelShape();

    /** has no volume */
    public boolean m_83281_() { return this == EMPTY; }
}
