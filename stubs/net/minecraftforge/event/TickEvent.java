// Stand-in for Forge's TickEvent: posted at the start and the end of each game tick (server, per player).
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends Event {
    public enum Phase {
        START,
        END
    }

    public final LogicalSide side;
    public final Phase phase;

    public TickEvent(LogicalSide side, Phase phase) {
        this.side = side;
        this.phase = phase;
    }

    public static class ServerTickEvent extends TickEvent {
        private final MinecraftServer server;

        public ServerTickEvent(Phase phase, MinecraftServer server) {
            super(LogicalSide.SERVER, phase);
            this.server = server;
        }

        public MinecraftServer getServer() {
            return server;
        }
    }

    /** Posted around each tick of a level, on its side. */
    public static class LevelTickEvent extends TickEvent {
        public final net.minecraft.world.level.Level level;

        public LevelTickEvent(LogicalSide side, Phase phase, net.minecraft.world.level.Level level) {
            super(side, phase);
            this.level = level;
        }
    }

    /** Posted around each tick of a player, on the side (logical client or server) that ticks it. */
    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player, LogicalSide side) {
            super(side, phase);
            this.player = player;
        }
    }
}
