// Stand-in for the host mod's ExtraHachisAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class ExtraHachisAbility extends Ability {
	public static final RegistryObject<AbilityCore<ExtraHachisAbility>> INSTANCE = HostAbilities.register("extra_hachis", "Extra Hachis", AbilityCategory.STYLE, ExtraHachisAbility::new);

	public ExtraHachisAbility(AbilityCore<ExtraHachisAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 10F, 160F);
	}
}
