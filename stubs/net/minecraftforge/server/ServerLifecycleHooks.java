// Stand-in for Forge's ServerLifecycleHooks: the running server, set by the launcher while a world is open.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    /** The running server, or null when no world is open. */
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Launcher: the server that just started, or null once it stopped. */
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
