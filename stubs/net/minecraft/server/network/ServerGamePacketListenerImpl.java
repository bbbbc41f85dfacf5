// Stand-in for Minecraft's ServerGamePacketListenerImpl: the server side of a player's connection.
package net.minecraft.server.network;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** In the stand-in both sides share one process; a teleport just places the player. */
public class ServerGamePacketListenerImpl {
    /** The start: delivers a packet to the player's client, if that client is in this process. */
    public static BiConsumer<ServerPlayer, Consumer<ClientGamePacketListener>> clientDelivery = (player, packet) -> {};

    /** the player */
    public final ServerPlayer f_9743_;
    private final MinecraftServer server;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.f_9743_ = player;
    }

    /** teleport */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        f_9743_.m_7678_(x, y, z, yRot, xRot);
        f_9743_.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
    }

    /** sends a packet, given as what the client's packet listener does with it */
    public void send(Consumer<ClientGamePacketListener> packet) {
        clientDelivery.accept(f_9743_, packet);
    }
}
