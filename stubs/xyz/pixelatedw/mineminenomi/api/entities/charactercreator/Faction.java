// Stand-in for the host mod's Faction: a registered faction with its rank ladder, can-hurt rules and book entry.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryManager;

import xyz.pixelatedw.mineminenomi.api.factions.IFactionRank;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class Faction {
	private final Component name;
	private final boolean inBook;
	private final List<BiPredicate<LivingEntity, LivingEntity>> canHurtChecks = new ArrayList<>();
	@Nullable private Class<? extends IFactionRank> ranks;
	@Nullable private CharacterCreatorSelectionInfo bookDetails;

	public Faction(Component name, boolean inBook) {
		this.name = name;
		this.inBook = inBook;
	}

	public Component getLocalizedName() {
		return this.name;
	}

	/** Its id in the factions registry (null before registration). */
	@Nullable
	public ResourceLocation getRegistryName() {
		return RegistryManager.ACTIVE.<Faction>getRegistry(ModRegistry.FACTIONS_KEY).getKey(this);
	}

	/** Whether the faction can be picked in the character creation book. */
	public boolean isInBook() {
		return this.inBook;
	}

	public void setBookDetails(CharacterCreatorSelectionInfo info) {
		this.bookDetails = info;
	}

	@Nullable
	public CharacterCreatorSelectionInfo getBookDetails() {
		return this.bookDetails;
	}

	/** The rank ladder: an enum whose constants are in ascending order. */
	public <T extends Enum<T> & IFactionRank> void setRanks(Class<T> ranks) {
		this.ranks = ranks;
	}

	@Nullable
	public Class<? extends IFactionRank> getRanksClass() {
		return this.ranks;
	}

	/** The ranks in ascending order (empty when the faction has none). */
	public List<IFactionRank> getRanks() {
		if (this.ranks == null) return List.of();
		return List.of(this.ranks.getEnumConstants());
	}

	/** A rule asked for every hit by a member of this faction: false blocks the hit. */
	public void addCanHurtCheck(BiPredicate<LivingEntity, LivingEntity> check) {
		this.canHurtChecks.add(check);
	}

	/** True when every can-hurt rule lets the attacker (a member of this faction) hurt the target. */
	public boolean canHurt(LivingEntity attacker, LivingEntity target) {
		for (BiPredicate<LivingEntity, LivingEntity> check : this.canHurtChecks) {
			if (!check.test(attacker, target)) return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "Faction[" + this.getRegistryName() + "]";
	}
}
