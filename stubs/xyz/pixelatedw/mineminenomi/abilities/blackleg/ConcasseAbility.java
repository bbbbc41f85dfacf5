// Stand-in for the host mod's ConcasseAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class ConcasseAbility extends Ability {
	public static final RegistryObject<AbilityCore<ConcasseAbility>> INSTANCE = HostAbilities.register("concasse", "Concasse", AbilityCategory.STYLE, ConcasseAbility::new);

	public ConcasseAbility(AbilityCore<ConcasseAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 16F, 200F);
	}
}
