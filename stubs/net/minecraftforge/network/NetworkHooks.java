// Stand-in for Forge's NetworkHooks: opening a server-side menu on a player's screen, and the spawn
// packet of an entity.
package net.minecraftforge.network;

import java.util.function.BiConsumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    /** Launcher: opens the menu for the player (server container and client screen). Default: nothing opens. */
    public static BiConsumer<ServerPlayer, SimpleMenuProvider> screenOpener = (player, provider) -> { };

    public static void openScreen(ServerPlayer player, SimpleMenuProvider containerSupplier) {
        screenOpener.accept(player, containerSupplier);
    }

    /**
     * There is no wire for entity spawns in this game: the launcher gives the client its copy of an
     * entity directly, so no packet is made.
     */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return null;
    }
}
