// Stand-in for the host mod's GenkotsuMeteorAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class GenkotsuMeteorAbility extends Ability {
	public static final RegistryObject<AbilityCore<GenkotsuMeteorAbility>> INSTANCE = HostAbilities.register("genkotsu_meteor", "Genkotsu Meteor", AbilityCategory.STYLE, GenkotsuMeteorAbility::new);

	public GenkotsuMeteorAbility(AbilityCore<GenkotsuMeteorAbility> core) {
		super(core);
		HostAbilities.strike(this, 20F, 12F, 200F);
	}
}
