// Stand-in for the host mod's SuplexAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class SuplexAbility extends Ability {
	public static final RegistryObject<AbilityCore<SuplexAbility>> INSTANCE = HostAbilities.register("suplex", "Suplex", AbilityCategory.STYLE, SuplexAbility::new);

	public SuplexAbility(AbilityCore<SuplexAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 14F, 200F);
	}
}
