// Stand-in for Minecraft's Blocks: only the members that akuma calls.
package net.minecraft.world.level.block;

public class Blocks {
    /** air: the empty block */
    public static final Block f_50016_ = new Block(0.0F);
    /** dirt: what withered ground cover becomes */
    public static final Block f_50493_ = new Block(0.5F);
    /** ground-cover blocks (wither to dirt) */
    public static final Block f_50440_ = new Block(0.6F);
    public static final Block f_50195_ = new Block(0.5F);
    public static final Block f_50599_ = new Block(0.5F);
    public static final Block f_152544_ = new Block(0.1F);
    /** a plant block withered to air */
    public static final Block f_152543_ = new Block(0.1F);
    /** unbreakable */
    public static final Block f_50752_ = new Block(-1.0F);
}
