// Stand-in for Minecraft's ItemRenderer: part of the renderer context akuma builds. Draws nothing.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
