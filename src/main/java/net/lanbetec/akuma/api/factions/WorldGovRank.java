/*
 * Maps a World Government member's loyalty to one title. fromLoyalty keeps the last constant whose
 * threshold the loyalty meets, so the constants must stay in ascending order. isUnlocked is true
 * only for the rank fromLoyalty picks, so each member has exactly one unlocked rank.
 */
package net.lanbetec.akuma.api.factions;

import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.factions.IFactionRank;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/**
 * Ranks in the World Government, ordered by loyalty requirement.
 * The rank is the highest one whose loyalty the player meets.
 */
public enum WorldGovRank implements IFactionRank {

    CIPHER_POL(AkumaI18n.WORLD_GOV_TITLE_CIPHER_POL, 0),
    CIPHER_POL_0(AkumaI18n.WORLD_GOV_TITLE_CIPHER_POL_0, 10),
    CELESTIAL_DRAGON(AkumaI18n.WORLD_GOV_TITLE_CELESTIAL_DRAGON, 25),
    GODS_BLADE(AkumaI18n.WORLD_GOV_TITLE_GODS_BLADE, 40),
    HOLY_KNIGHT(AkumaI18n.WORLD_GOV_TITLE_HOLY_KNIGHT, 50),
    HOLY_KNIGHT_COMMANDER(AkumaI18n.WORLD_GOV_TITLE_HOLY_KNIGHT_COMMANDER, 65),
    GOROSEI(AkumaI18n.WORLD_GOV_TITLE_GOROSEI, 80),
    KING_OF_THE_WORLD(AkumaI18n.WORLD_GOV_TITLE_KING_OF_THE_WORLD, 100),
    ;

    private Component unlocalizedName;
    private int loyaltyRequired;

    WorldGovRank(Component unlocalizedName, int loyaltyRequired) {
        this.unlocalizedName = unlocalizedName;
        this.loyaltyRequired = loyaltyRequired;
    }

    @Override
    public Component getLocalizedName() {
        return this.unlocalizedName;
    }

    public int getRequiredLoyalty() {
        return this.loyaltyRequired;
    }

    @Override
    public boolean isUnlocked(LivingEntity entity) {
        IEntityStats props = EntityStatsCapability.get(entity).orElse(null);

        if (props != null && props.isWorldGovernment()) {
            // Equality rather than a threshold check means a member at GOROSEI does not also count
            // as HOLY_KNIGHT.
            return fromLoyalty(props.getLoyalty()) == this;
        }

        return false;
    }

    /** Rank corresponding to a loyalty value. */
    public static WorldGovRank fromLoyalty(double loyalty) {
        // Starting at the first constant means loyalty below every threshold, such as -5, still
        // yields CIPHER_POL instead of null.
        WorldGovRank result = values()[0];

        // The loop never breaks. For example, loyalty 47 passes 0, 10, 25 and 40 but fails 50, so
        // the result ends at GODS_BLADE.
        for (WorldGovRank rank : values()) {
            if (loyalty >= rank.getRequiredLoyalty()) {
                result = rank;
            }
        }

        return result;
    }

    /** The rank right below this one, or this rank itself if it is the lowest. */
    public WorldGovRank previous() {
        // For example, GOROSEI gives HOLY_KNIGHT_COMMANDER, while CIPHER_POL gives itself.
        return this.ordinal() == 0 ? this : values()[this.ordinal() - 1];
    }
}
