// Stand-in for Minecraft's Frustum: only the members that akuma calls (none; it is passed to m_5523_).
package net.minecraft.client.renderer.culling;

public class Frustum {
}
