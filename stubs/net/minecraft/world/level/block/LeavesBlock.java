// Stand-in for Minecraft's LeavesBlock: only the members that akuma calls.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(float destroySpeed) { super(destroySpeed); }
}
