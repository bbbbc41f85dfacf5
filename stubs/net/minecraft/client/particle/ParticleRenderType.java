// Stand-in for Minecraft's ParticleRenderType: only the members that akuma calls (none; a particle's kind of drawing).
package net.minecraft.client.particle;

public interface ParticleRenderType {
}
