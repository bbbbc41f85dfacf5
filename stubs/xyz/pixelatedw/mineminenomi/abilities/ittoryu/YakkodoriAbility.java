// Stand-in for the host mod's YakkodoriAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.ittoryu;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class YakkodoriAbility extends Ability {
	public static final RegistryObject<AbilityCore<YakkodoriAbility>> INSTANCE = HostAbilities.register("yakkodori", "Yakkodori", AbilityCategory.STYLE, YakkodoriAbility::new);

	public YakkodoriAbility(AbilityCore<YakkodoriAbility> core) {
		super(core);
		HostAbilities.strike(this, 20F, 14F, 200F);
	}
}
