package net.lanbetec.akuma.api.factions;

import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.factions.IFactionRank;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/**
 * Pirate crew titles. Sub-rank is loyalty-based: at or below zero loyalty a pirate is a
 * plain {@link #PIRATE}; holding the Warlord role (loyalty above zero) promotes them to
 * {@link #WARLORD}.
 */
public enum PirateRank implements IFactionRank {

    PIRATE(AkumaI18n.PIRATE_TITLE_PIRATE),
    WARLORD(AkumaI18n.PIRATE_TITLE_WARLORD);

    private final Component name;

    PirateRank(Component name) {
        this.name = name;
    }

    @Override
    public Component getLocalizedName() {
        return this.name;
    }

    @Override
    public boolean isUnlocked(LivingEntity entity) {
        IEntityStats props = EntityStatsCapability.get(entity).orElse(null);
        // Missing stats or a non-pirate unlocks neither rank.
        if (props == null || !props.isPirate()) return false;
        // Zero loyalty is the split, so exactly one rank is unlocked for any pirate. Loyalty 0 or
        // below is PIRATE, and anything above it, even 0.5, is WARLORD.
        return this == WARLORD ? props.getLoyalty() > 0 : props.getLoyalty() <= 0;
    }
}
