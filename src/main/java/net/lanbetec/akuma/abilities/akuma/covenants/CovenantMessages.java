/*
 * Holds the chat messages and translation keys used by the covenant pact abilities and the abyss
 * portals. Each key is registered with its English default through ModRegistry.registerName, and
 * the key that call returns is wrapped as a translatable component. Messages without arguments are
 * shared prebuilt constants. Messages that need an argument are kept as raw key strings; full
 * fills the rank name into one of these.
 */
package net.lanbetec.akuma.abilities.akuma.covenants;

import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.minecraft.network.chat.Component;

import xyz.pixelatedw.mineminenomi.init.ModRegistry;

/** Shared user-facing messages for the covenant pact abilities. */
public class CovenantMessages {
    public static final Component ALREADY_BOUND = Component.m_237115_(ModRegistry.registerName("akuma.covenant.already_bound", "Their soul is already bound by a pact."));
    public static final Component NOT_SHALLOWS = Component.m_237115_(ModRegistry.registerName("akuma.covenant.not_shallows", "Only those in the Shallows of your pact can be drawn into the Depths."));
    public static final Component NOT_DEPTHS = Component.m_237115_(ModRegistry.registerName("akuma.covenant.not_depths", "Only those in the Depths of your pact can be drawn into the Abyss."));
    public static final Component SELF = Component.m_237115_(ModRegistry.registerName("akuma.covenant.self", "You cannot bind yourself to your own pact."));

    /**
     * Kept as a raw key because its %s slot is filled on each call to full with the rank's display
     * name.
     */
    private static final String FULL = ModRegistry.registerName("akuma.covenant.full", "Your pact can hold no more souls in the %s.");

    private static final Component SHALLOWS = Component.m_237115_(ModRegistry.registerName("akuma.covenant.level.shallows", "Shallows"));
    private static final Component DEPTHS = Component.m_237115_(ModRegistry.registerName("akuma.covenant.level.depths", "Depths"));
    private static final Component ABYSS = Component.m_237115_(ModRegistry.registerName("akuma.covenant.level.abyssal", "Abyss"));

    /** @return the message for a pact rank with no room for more members. */
    public static Component full(CovenantLevel level) {
        // Example: full(CovenantLevel.DEPTHS) puts the Depths name into the slot, which reads
        // "Your pact can hold no more souls in the Depths." in English.
        return Component.m_237110_(FULL, levelName(level));
    }

    /** @return the display name of a pact rank. */
    public static Component levelName(CovenantLevel level) {
        // As a switch expression over an enum with no default, it must name every CovenantLevel
        // constant, so every level gets a display name.
        return switch (level) {
            case SHALLOWS -> SHALLOWS;
            case DEPTHS -> DEPTHS;
            // ABYSSAL is shown as "Abyss", matching the wording of the Abyssal messages.
            case ABYSSAL -> ABYSS;
        };
    }

    public static final Component PORTAL_NO_DESTINATIONS = Component.m_237115_(ModRegistry.registerName("akuma.portal.no_destinations", "There are no other abyss portals to travel to."));
    /**
     * Portal messages that take a portal number through %s stay raw keys, like FULL; the
     * no-destination and delete-denied messages take no argument and are prebuilt.
     */
    public static final String PORTAL_DESTINATION = ModRegistry.registerName("akuma.portal.destination", "Destination: Abyss Portal #%s");
    public static final Component PORTAL_DELETE_DENIED = Component.m_237115_(ModRegistry.registerName("akuma.portal.delete_denied", "Only the Akuma no Mi user and those of the Abyss can close abyss portals."));
    public static final String PORTAL_MISSING = ModRegistry.registerName("akuma.portal.missing", "Abyss Portal #%s does not exist.");
    public static final String PORTAL_DELETED = ModRegistry.registerName("akuma.portal.deleted", "Abyss Portal #%s has been closed.");

}
