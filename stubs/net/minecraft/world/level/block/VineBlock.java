// Stand-in for Minecraft's VineBlock: only the members that akuma calls.
package net.minecraft.world.level.block;

public class VineBlock extends Block {
    public VineBlock(float destroySpeed) { super(destroySpeed); }
}
