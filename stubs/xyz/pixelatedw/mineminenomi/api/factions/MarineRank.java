// Stand-in for the host mod's MarineRank: the Marine rank ladder, ordered by the loyalty each rank needs.
package xyz.pixelatedw.mineminenomi.api.factions;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public enum MarineRank implements IFactionRank {
	CHORE_BOY("Chore Boy", 0),
	SEAMAN("Seaman", 5),
	PETTY_OFFICER("Petty Officer", 10),
	LIEUTENANT("Lieutenant", 20),
	COMMANDER("Commander", 30),
	CAPTAIN("Captain", 45),
	COMMODORE("Commodore", 60),
	VICE_ADMIRAL("Vice Admiral", 75),
	ADMIRAL("Admiral", 90),
	FLEET_ADMIRAL("Fleet Admiral", 100);

	private final Component name;
	private final int loyaltyRequired;

	MarineRank(String english, int loyaltyRequired) {
		this.name = Component.m_237115_(ModRegistry.registerName(ModRegistry.I18nCategory.FACTION_RANK, "marine_" + this.name().toLowerCase(), english));
		this.loyaltyRequired = loyaltyRequired;
	}

	@Override
	public Component getLocalizedName() {
		return this.name;
	}

	public int getRequiredLoyalty() {
		return this.loyaltyRequired;
	}

	@Override
	public boolean isUnlocked(LivingEntity entity) {
		IEntityStats props = EntityStatsCapability.get(entity).orElse(null);
		return props != null && props.isMarine() && fromLoyalty(props.getLoyalty()) == this;
	}

	/** The highest rank whose loyalty is met (the lowest one for any value below every threshold). */
	public static MarineRank fromLoyalty(double loyalty) {
		MarineRank result = values()[0];
		for (MarineRank rank : values()) {
			if (loyalty >= rank.loyaltyRequired) result = rank;
		}
		return result;
	}
}
