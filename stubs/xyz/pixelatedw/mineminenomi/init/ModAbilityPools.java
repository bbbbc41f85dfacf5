// Stand-in for the host mod's ModAbilityPools: pools of abilities that share one cooldown.
package xyz.pixelatedw.mineminenomi.init;

import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;

public class ModAbilityPools {
	/** Grab abilities: while one of them is in use, the others of the pool cannot be used. */
	public static final PoolComponent.AbilityPool GRAB_ABILITY = new PoolComponent.AbilityPool("grab_ability");
}
