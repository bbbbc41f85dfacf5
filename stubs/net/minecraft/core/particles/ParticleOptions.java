// Stand-in for Minecraft's ParticleOptions: what a particle to spawn is (type and data).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
