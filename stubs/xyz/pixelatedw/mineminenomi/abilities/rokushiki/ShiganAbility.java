// Stand-in for the host mod's ShiganAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.rokushiki;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class ShiganAbility extends Ability {
	public static final RegistryObject<AbilityCore<ShiganAbility>> INSTANCE = HostAbilities.register("shigan", "Shigan", AbilityCategory.RACIAL, ShiganAbility::new);

	public ShiganAbility(AbilityCore<ShiganAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 14F, 100F);
	}
}
