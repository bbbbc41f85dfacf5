// Stand-in for the host mod's IAbilityData: an entity's unlocked, equipped and passive abilities.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCoreUnlockWrapper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public interface IAbilityData {
	List<AbilityCoreUnlockWrapper<?>> getUnlockedAbilities();

	boolean hasUnlockedAbility(AbilityCore<?> core);

	/** Unlocks the core (a passive core also gets its passive ability); false if already unlocked. */
	boolean addUnlockedAbility(AbilityCore<?> core, AbilityUnlock unlockType);

	/** Removes the unlock, and the ability from the bar and the passives; false if not unlocked. */
	boolean removeUnlockedAbility(AbilityCore<?> core);

	@Nullable
	AbilityUnlock getUnlockTypeForAbility(AbilityCore<?> core);

	/** Removes every unlock whose core passes the predicate. */
	void clearUnlockedAbilities(Predicate<AbilityCore<?>> check);

	List<IAbility> getEquippedAbilities();

	@Nullable
	<A extends IAbility> A getEquippedAbility(AbilityCore<A> core);

	/** Puts the ability on the bar; false if one of its core is already there. */
	boolean addEquippedAbility(IAbility ability);

	boolean removeEquippedAbility(AbilityCore<?> core);

	List<IAbility> getPassiveAbilities();

	@Nullable
	<A extends IAbility> A getPassiveAbility(AbilityCore<A> core);

	boolean hasPassiveAbility(AbilityCore<?> core);

	/** False if a passive of that core is already held. */
	boolean addPassiveAbility(IAbility ability);

	boolean removePassiveAbility(AbilityCore<?> core);

	@Nullable
	<A extends IAbility> A getEquippedOrPassiveAbility(AbilityCore<A> core);

	/** The equipped and passive abilities, each once. */
	List<IAbility> getHeldAbilities();

	/** Ticks every equipped and passive ability. */
	void tick();

	CompoundTag save();

	void load(CompoundTag nbt);
}
