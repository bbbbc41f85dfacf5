// Stand-in for Minecraft's Level: only the members that akuma calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * A flat world: a map of blocks (air where nothing was set), a list of entities, the clock and
 * the difficulty. Sounds and particles do nothing (a server level sends them to its players).
 */
public abstract class Level {
    /** the overworld's key */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_,
            new net.minecraft.resources.ResourceLocation("minecraft", "overworld"));

    /**
     * Called by addFreshEntity before the entity joins; false cancels the join. The start sets it
     * (Forge's EntityJoinLevelEvent).
     */
    public static BiPredicate<Entity, Level> joinHook = (e, l) -> true;

    /** is this the client's copy */
    public final boolean f_46443_;
    /** the level's random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RegistryAccess registryAccess;
    private long gameTime;
    private long dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private final int minBuildHeight = -64;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, RegistryAccess registryAccess) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.registryAccess = registryAccess;
    }

    // ---- identity, time, difficulty ----
    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public RandomSource m_213780_() { return f_46441_; }
    public RegistryAccess m_9598_() { return registryAccess; }
    /** the server, or null on the client */
    @Nullable
    public MinecraftServer m_7654_() { return null; }

    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    /** advances the game time and the time of day by one tick (the start's tick loop) */
    public void tickTime() { gameTime++; dayTime++; }
    /** sets the game time (a loaded world, the client following the server) */
    public void setGameTime(long time) { gameTime = time; }
    public void m_7445_(long time) { dayTime = time; }
    /** is it night (night vision abilities only work then): the time of day within a day of 24000 ticks is 13000 or later */
    public boolean m_46462_() { return Math.floorMod(dayTime, 24000L) >= 13000L; }

    public Difficulty m_46791_() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    /** the local difficulty */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty, dayTime); }

    // ---- blocks ----
    public int m_141937_() { return minBuildHeight; }

    /** the flat ground where nothing was set: bedrock at the bottom, dirt, grass on top at y 63, air above */
    public BlockState ground(int y) {
        return (y > 63 ? Blocks.f_50016_ : y == 63 ? Blocks.f_50440_ : y > minBuildHeight ? Blocks.f_50493_ : y == minBuildHeight ? Blocks.f_50752_ : Blocks.f_50016_).m_49966_();
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : ground(pos.m_123342_());
    }

    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /** set the block; flags are ignored; true when something changed */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state == ground(pos.m_123342_())) blocks.remove(pos.m_7949_());
        else blocks.put(pos.m_7949_(), state);
        return true;
    }

    // ---- entities ----
    /** the live entity list (the start ticks and saves it) */
    public List<Entity> allEntities() { return entities; }

    /** adds the entity to the world; false if the join was cancelled */
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity) || !joinHook.test(entity, this)) return false;
        entities.add(entity);
        return true;
    }

    /** removes the entity from the world's list */
    public void removeEntity(Entity entity) { entities.remove(entity); }

    @Nullable
    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    @Nullable
    public Entity findEntity(UUID id) {
        for (Entity e : entities) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) players.add(p);
        return players;
    }

    @Nullable
    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** entities of the class (not removed) whose box touches the area and that match the filter */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(area)) {
                T t = type.cast(e);
                if (filter.test(t)) found.add(t);
            }
        }
        return found;
    }

    /** entities other than except whose box touches the area and that match the filter */
    public List<Entity> m_6249_(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, area, e -> e != except && filter.test(e));
    }

    // ---- sounds and particles: nothing is played or drawn here (a server level sends them to its players) ----
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {}
}
