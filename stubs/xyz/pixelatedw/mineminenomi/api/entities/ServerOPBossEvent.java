// Stand-in for the host mod's ServerOPBossEvent: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * A boss bar on the server: a name, a progress (the boss's health fraction, kept by
 * {@link #tick(LivingEntity)}) and the players who see it. The stand-in draws no bar.
 */
public class ServerOPBossEvent {
    private Component name;
    private float progress = 1.0F;
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerOPBossEvent(Component name) {
        this.name = name;
    }

    /** Follows the boss's health. */
    public void tick(LivingEntity boss) {
        float max = boss.m_21233_();
        this.progress = max > 0 ? Math.max(0, Math.min(1, boss.m_21223_() / max)) : 0;
    }

    /** Sets the name shown on the bar. */
    public void m_6456_(Component name) {
        this.name = name;
    }

    /** Shows the bar to a player. */
    public void m_6543_(ServerPlayer player) {
        this.players.add(player);
    }

    /** Hides the bar from a player. */
    public void m_6539_(ServerPlayer player) {
        this.players.remove(player);
    }

    public Component getName() {
        return this.name;
    }

    public float getProgress() {
        return this.progress;
    }

    public Set<ServerPlayer> getPlayers() {
        return Collections.unmodifiableSet(this.players);
    }
}
