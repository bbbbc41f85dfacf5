// Stand-in for Minecraft's ClientPacketListener: only the members that akuma calls. The client connection's table of player infos, and the handling of the particle, sound and container close packets.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Keeps player infos by UUID and replays particle, sound and container-close packets on the
 * current client; unlike the game, handleParticles takes the packet's fields as arguments and
 * always passes false as the force flag.
 */
public class ClientPacketListener implements ClientGamePacketListener {
    private final Map<UUID, PlayerInfo> playerInfos = new HashMap<>();

    /** adds (or replaces) a player's info */
    public void addPlayerInfo(PlayerInfo info) {
        playerInfos.put(info.getId(), info);
    }

    public void removePlayerInfo(UUID id) {
        playerInfos.remove(id);
    }

    /** the info of a player, or null */
    public PlayerInfo m_104949_(UUID id) {
        return playerInfos.get(id);
    }

    @Override
    public void handleParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;
        RandomSource random = level.f_46441_;
        if (count == 0) {
            level.m_6493_(particle, false, x, y, z, dx * speed, dy * speed, dz * speed);
        }
        for (int i = 0; i < count; i++) {
            level.m_6493_(particle, false, x + random.m_188583_() * dx, y + random.m_188583_() * dy, z + random.m_188583_() * dz,
                    random.m_188583_() * speed, random.m_188583_() * speed, random.m_188583_() * speed);
        }
    }

    @Override
    public void handleSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed) {
        Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, RandomSource.m_216335_(seed), x, y, z));
    }

    @Override
    public void handleContainerClose(int containerId) {
        Minecraft.m_91087_().m_91152_(null);
    }
}
