// Stand-in for Minecraft's BushBlock: only the members that akuma calls.
package net.minecraft.world.level.block;

public class BushBlock extends Block {
    public BushBlock(float destroySpeed) { super(destroySpeed); }
}
