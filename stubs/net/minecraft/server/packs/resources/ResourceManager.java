// Stand-in for Minecraft's ResourceManager: only handed through the renderer context that akuma builds (created by the client share).
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
