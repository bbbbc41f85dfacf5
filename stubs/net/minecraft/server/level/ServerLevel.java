// Stand-in for Minecraft's ServerLevel: only the members that akuma calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The server's copy of a level: its server, players, structures and spawn point. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final StructureManager structureManager = new StructureManager();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private BlockPos spawnPos = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, false, registryAccess);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : allEntities()) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    /** the entity with the UUID, or null */
    @Nullable
    public Entity m_8791_(UUID id) { return findEntity(id); }

    public StructureManager m_215010_() { return structureManager; }

    /** the level's saved data */
    public DimensionDataStorage m_8895_() { return dataStorage; }

    /** the shared spawn position */
    public BlockPos m_220360_() { return spawnPos; }
    public void setSpawnPos(BlockPos pos) { this.spawnPos = pos; }

    /** sends particles to the players within 32 blocks, whose clients spawn them; returns to how many players */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (ServerPlayer p : m_6907_()) {
            if (p.m_20275_(x, y, z) >= 32.0 * 32.0) continue;
            p.f_8906_.send(c -> c.handleParticles(particle, x, y, z, count, dx, dy, dz, speed));
            sent++;
        }
        return sent;
    }

    /** sends the sound to the players in its range (16 blocks, more for a volume above 1) other than except, whose clients play it */
    @Override
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        double range = volume > 1.0F ? 16.0 * volume : 16.0;
        long seed = f_46441_.m_188503_(Integer.MAX_VALUE);
        for (ServerPlayer p : m_6907_()) {
            if (p != except && p.m_20275_(x, y, z) < range * range) p.f_8906_.send(c -> c.handleSound(sound, source, x, y, z, volume, pitch, seed));
        }
    }

    /** the sound at the block's centre */
    @Override
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
}
