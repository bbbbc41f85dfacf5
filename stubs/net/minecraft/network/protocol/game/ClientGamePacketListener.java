// Stand-in for Minecraft's ClientGamePacketListener: only the members that akuma calls, plus the handlers of the packets the stand-in sends (particles, sounds, a closed container).
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public interface ClientGamePacketListener {
    /** particles sent by the server: count particles spread by dx, dy, dz around the position (one moving along dx, dy, dz when count is 0) */
    void handleParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed);

    /** a sound played by the server at a position */
    void handleSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed);

    /** the server closed the open container: the client's screen closes */
    void handleContainerClose(int containerId);
}
