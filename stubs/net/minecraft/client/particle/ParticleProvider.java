// Stand-in for Minecraft's ParticleProvider: only the members that akuma calls or implements. Makes a particle from its data.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public interface ParticleProvider<T> {
    /** creates the particle at a position with a motion */
    Particle m_6966_(T data, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);
}
