package net.lanbetec.akuma.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

/**
 * Client-side copy of each entity's visual mask, keyed by entity id.
 */
public class ClientVisuals {
    /**
     * An absent id reads as mask 0, so dropping zero masks keeps the map small without changing
     * any result.
     */
    private static final Map<Integer, Integer> MASKS = new HashMap<>();

    public static int get(int entityId) {
        return MASKS.getOrDefault(entityId, 0);
    }

    /** Stores the mask; a zero mask clears the entry. */
    public static void set(int entityId, int mask) {
        if (mask == 0) MASKS.remove(entityId);
        else MASKS.put(entityId, mask);
    }

    /** Stores the mask and refreshes the entity's dimensions if it is loaded. */
    public static void apply(int entityId, int mask) {
        set(entityId, mask);
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        Entity entity = level == null ? null : level.m_6815_(entityId);
        // Only a loaded entity is refreshed. Otherwise the mask is just stored for later reads.
        if (entity != null) entity.m_6210_();
    }
}
