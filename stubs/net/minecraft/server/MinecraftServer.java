// Stand-in for Minecraft's MinecraftServer: only the members that akuma calls.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;

/**
 * The integrated server: its levels by dimension, players, commands, tick count and a queue of
 * tasks that run on the next tick.
 */
public class MinecraftServer implements Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Map<String, GameProfile> profiles = new HashMap<>();
    private final LootDataManager lootData = new LootDataManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;

    public void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }

    /** the overworld, or the first level */
    public ServerLevel m_129783_() {
        ServerLevel overworld = levels.get(Level.f_46428_);
        return overworld != null ? overworld : levels.values().iterator().next();
    }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    public PlayerList m_6846_() { return playerList; }

    public Commands m_129892_() { return commands; }

    public RegistryAccess registryAccess() { return registryAccess; }

    public LootDataManager getLootData() { return lootData; }

    /** every player profile seen, by lower-case name (online and offline players) */
    public Map<String, GameProfile> profiles() { return profiles; }

    public int m_129921_() { return tickCount; }

    /** one server tick has passed */
    public void incrementTick() { tickCount++; }

    /** queues the task for the server thread; runPendingTasks runs it */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void runPendingTasks() {
        Runnable r;
        while ((r = tasks.poll()) != null) r.run();
    }
}
