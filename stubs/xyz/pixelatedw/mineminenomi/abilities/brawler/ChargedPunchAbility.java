// Stand-in for the host mod's ChargedPunchAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class ChargedPunchAbility extends Ability {
	public static final RegistryObject<AbilityCore<ChargedPunchAbility>> INSTANCE = HostAbilities.register("charged_punch", "Charged Punch", AbilityCategory.STYLE, ChargedPunchAbility::new);

	public ChargedPunchAbility(AbilityCore<ChargedPunchAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 15F, 160F);
	}
}
