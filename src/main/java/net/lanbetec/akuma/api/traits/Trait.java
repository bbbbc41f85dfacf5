/*
 * Lists the player traits and builds the display text for each one from translated components. The
 * two blood-line traits add the family name in parentheses when it is non-empty; the other traits
 * ignore it.
 */
package net.lanbetec.akuma.api.traits;

import java.util.List;

import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.minecraft.network.chat.Component;

public enum Trait {
    NONE,
    WILL_OF_D,
    CELESTIAL_DRAGON_BLOOD,
    HEAVENLY_DEMON;

    /**
     * Pool of 13 names. TraitData picks one at random whenever a blood-line trait needs a family
     * name.
     */
    public static final List<String> CELESTIAL_FAMILY_NAMES = List.of(
            "Nerona", "Donquixote", "Figarland", "Shepherd", "Ethanbaron",
            "Jaygarcia", "Marcus", "Topman", "Rimoshifu", "Manmayer",
            "Satchels", "Bavette", "Rosward"
    );

    public Component getDisplayName(String familyName) {
        return switch (this) {
            case NONE -> AkumaI18n.TRAIT_NONE;
            case WILL_OF_D -> AkumaI18n.TRAIT_WILL_OF_D;
            case CELESTIAL_DRAGON_BLOOD -> familyName.isEmpty()
                    ? AkumaI18n.TRAIT_CELESTIAL_DRAGON_BLOOD
                    : AkumaI18n.TRAIT_CELESTIAL_DRAGON_BLOOD.m_6881_().m_130946_(" (" + familyName + ")");
            case HEAVENLY_DEMON -> familyName.isEmpty()
                    ? AkumaI18n.TRAIT_HEAVENLY_DEMON
                    : AkumaI18n.TRAIT_HEAVENLY_DEMON.m_6881_().m_130946_(" (" + familyName + ")");
        };
    }
}
