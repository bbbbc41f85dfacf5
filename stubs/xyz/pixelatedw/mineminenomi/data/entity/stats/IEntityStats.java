// Stand-in for the host mod's IEntityStats: the host stats of a player or NPC (faction, race, style, doriki, loyalty, bounty, belly, rank).
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.factions.IFactionRank;

public interface IEntityStats {
	Optional<Faction> getFaction();

	void setFaction(@Nullable Faction faction);

	Optional<Race> getRace();

	void setRace(@Nullable Race race);

	Optional<FightingStyle> getFightingStyle();

	void setFightingStyle(@Nullable FightingStyle style);

	boolean isPirate();

	boolean isMarine();

	boolean isWorldGovernment();

	boolean isBountyHunter();

	boolean isRevolutionary();

	boolean isBandit();

	boolean isCivilian();

	boolean isRogue();

	void setRogue(boolean rogue);

	double getDoriki();

	void setDoriki(double doriki);

	double getLoyalty();

	void setLoyalty(double loyalty);

	/** Adds to the loyalty (kept within -5..100); a player's change passes LoyaltyEvent.Pre/Post. */
	void alterLoyalty(double change, StatChangeSource source);

	long getBounty();

	void setBounty(long bounty);

	/** Adds to the bounty (not below 0); a player's change passes BountyEvent.Pre. */
	void alterBounty(long change, StatChangeSource source);

	long getBelly();

	void setBelly(long belly);

	/** Adds to the belly (not below 0); a player's change passes CurrencyEvent.Pre. */
	void alterBelly(long change, StatChangeSource source);

	/** The entity's current rank in its faction's ladder (null if the faction has none). */
	@Nullable
	IFactionRank getRank();

	/** True when the entity holds the given rank or a higher one of the same ladder. */
	boolean hasRank(IFactionRank rank);

	CompoundTag save();

	void load(CompoundTag nbt);
}
