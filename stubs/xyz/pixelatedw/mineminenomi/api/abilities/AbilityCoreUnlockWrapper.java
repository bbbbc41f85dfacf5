// Stand-in for the host mod's AbilityCoreUnlockWrapper: an unlocked core with the way it was unlocked.
package xyz.pixelatedw.mineminenomi.api.abilities;

public class AbilityCoreUnlockWrapper<A extends IAbility> {
	private final AbilityCore<A> core;
	private final AbilityUnlock unlockType;

	public AbilityCoreUnlockWrapper(AbilityCore<A> core, AbilityUnlock unlockType) {
		this.core = core;
		this.unlockType = unlockType;
	}

	public AbilityCore<A> getAbilityCore() {
		return this.core;
	}

	public AbilityUnlock getUnlockType() {
		return this.unlockType;
	}
}
