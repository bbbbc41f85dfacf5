// Stand-in for Minecraft's DeadBushBlock: only the members that akuma calls.
package net.minecraft.world.level.block;

public class DeadBushBlock extends BushBlock {
    public DeadBushBlock(float destroySpeed) { super(destroySpeed); }
}
