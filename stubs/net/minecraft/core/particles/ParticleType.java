// Stand-in for Minecraft's ParticleType: only the members that akuma calls.
package net.minecraft.core.particles;

public class ParticleType<T> {
    public ParticleType(boolean overrideLimiter) {
    }
}
