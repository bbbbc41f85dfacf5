// Stand-in for Minecraft's ClientLevel: only the members that akuma calls. The client's copy of the world.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, true, registryAccess);
    }

    /** a particle handed to the particle engine (which draws nothing) */
    public record Particle(ParticleOptions options, double x, double y, double z) {}

    /** the particles spawned, oldest first; the start's render pass reads and clears them */
    public final List<Particle> particles = new ArrayList<>();

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(particle, x, y, z));
    }

    @Override
    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(particle, x, y, z));
    }
}
