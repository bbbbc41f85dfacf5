package net.lanbetec.akuma.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Client-side record of which host each player is possessing.
 */
public class ClientPossession {
    /**
     * Keyed by the possessing player's UUID, with the host's UUID as value, so each player has at
     * most one host.
     */
    private static final Map<UUID, UUID> HOSTS = new HashMap<>();

    /** The host this player is currently possessing, or null. */
    @Nullable
    public static UUID getHost(UUID player) {
        return HOSTS.get(player);
    }

    public static boolean isPossessing(UUID player) {
        return HOSTS.containsKey(player);
    }

    /** Records a player's current host, or clears it when host is null. */
    public static void set(UUID player, @Nullable UUID host) {
        if (host == null) {
            HOSTS.remove(player);
        } else {
            HOSTS.put(player, host);
        }
    }
}
