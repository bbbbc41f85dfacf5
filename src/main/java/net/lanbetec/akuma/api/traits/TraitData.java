/*
 * Stores a player's trait, family name and two boolean flags in a compound kept inside the
 * PlayerPersisted sub-compound of the player's persistent data. Every accessor goes through
 * getTag, so any read or write first creates the nested compounds if they are absent. setTrait
 * keeps the family name consistent with the new trait. The two flags are only ever set to true
 * here. hasActiveTrait makes any trait check depend on the server config.
 */
package net.lanbetec.akuma.api.traits;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public class TraitData {
    private static final String TAG = "akumaTrait";

    /**
     * An absent key yields a fresh empty compound, which is why each compound is put back: later
     * writes to the returned tag then reach the player's data.
     */
    private static CompoundTag getTag(Player player) {
        CompoundTag persistent = player.getPersistentData();
        CompoundTag persisted = persistent.m_128469_("PlayerPersisted");
        persistent.m_128365_("PlayerPersisted", persisted);

        CompoundTag tag = persisted.m_128469_(TAG);
        persisted.m_128365_(TAG, tag);

        return tag;
    }

    /**
     * A missing entry reads as an empty string and maps to NONE. A stored name with no matching
     * constant is caught and also gives NONE.
     */
    public static Trait getTrait(Player player) {
        String name = getTag(player).m_128461_("trait");
        try {
            return name.isEmpty() ? Trait.NONE : Trait.valueOf(name);
        } catch (IllegalArgumentException e) {
            return Trait.NONE;
        }
    }

    public static String getFamilyName(Player player) {
        return getTag(player).m_128461_("familyName");
    }

    public static void setTrait(Player player, Trait trait) {
        CompoundTag tag = getTag(player);
        tag.m_128359_("trait", trait.name());

        // Celestial dragon blood always rerolls the family name. It uses a uniform index below the
        // list size, so 0 to 12 for the 13 names.
        if (trait == Trait.CELESTIAL_DRAGON_BLOOD) {
            RandomSource rng = player.m_217043_();
            String family = Trait.CELESTIAL_FAMILY_NAMES.get(rng.m_188503_(Trait.CELESTIAL_FAMILY_NAMES.size()));
            tag.m_128359_("familyName", family);
        } else if (trait == Trait.HEAVENLY_DEMON) {
            if (tag.m_128461_("familyName").isEmpty()) {
                RandomSource rng = player.m_217043_();
                String family = Trait.CELESTIAL_FAMILY_NAMES.get(rng.m_188503_(Trait.CELESTIAL_FAMILY_NAMES.size()));
                tag.m_128359_("familyName", family);
            }
        } else {
            // Every other trait removes the family name, so getFamilyName returns an empty string
            // and the display name has no suffix.
            tag.m_128473_("familyName");
        }
    }

    public static void setFamilyName(Player player, String familyName) {
        getTag(player).m_128359_("familyName", familyName);
    }

    public static boolean wasCelestialDragon(Player player) {
        return getTag(player).m_128471_("wasCelestialDragon");
    }

    public static void markCelestialDragon(Player player) {
        getTag(player).m_128379_("wasCelestialDragon", true);
    }

    public static boolean hasRolled(Player player) {
        return getTag(player).m_128471_("rolled");
    }

    public static void setRolled(Player player) {
        getTag(player).m_128379_("rolled", true);
    }

    /**
     * While traits are disabled in the server config this returns false for every trait, even if
     * one is stored.
     */
    public static boolean hasActiveTrait(Player player, Trait trait) {
        return AkumaServerConfig.areTraitsEnabled() && getTrait(player) == trait;
    }
}
