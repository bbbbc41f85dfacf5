// Stand-in for Minecraft's GameRenderer: only the members that akuma calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    /** the first-person item renderer */
    public final ItemInHandRenderer f_109055_ = new ItemInHandRenderer();
}
