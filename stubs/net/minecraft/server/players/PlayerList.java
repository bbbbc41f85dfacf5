// Stand-in for Minecraft's PlayerList: the players on the server and the operators.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    /** a player joined (the start calls it) */
    public void add(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
    }

    /** a player left (the start calls it) */
    public void remove(ServerPlayer player) { players.remove(player); }

    public List<ServerPlayer> m_11314_() { return players; }

    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    @Nullable
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public void setOp(UUID id, boolean op) {
        if (op) ops.add(id);
        else ops.remove(id);
    }

    public boolean isOp(UUID id) { return ops.contains(id); }
}
