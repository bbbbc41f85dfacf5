// Stand-in for Minecraft's ItemInHandRenderer: part of the renderer context akuma builds. Draws nothing.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
