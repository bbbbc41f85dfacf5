// Stand-in for the host mod's RankyakuAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.rokushiki;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class RankyakuAbility extends Ability {
	public static final RegistryObject<AbilityCore<RankyakuAbility>> INSTANCE = HostAbilities.register("rankyaku", "Rankyaku", AbilityCategory.RACIAL, RankyakuAbility::new);

	public RankyakuAbility(AbilityCore<RankyakuAbility> core) {
		super(core);
		HostAbilities.strike(this, 20F, 14F, 160F);
	}
}
