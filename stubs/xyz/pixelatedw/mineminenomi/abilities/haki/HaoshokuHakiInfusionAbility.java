// Stand-in for the host mod's HaoshokuHakiInfusionAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class HaoshokuHakiInfusionAbility extends Ability {
	public static final RegistryObject<AbilityCore<HaoshokuHakiInfusionAbility>> INSTANCE = HostAbilities.register("haoshoku_haki_infusion", "Haoshoku Haki: Infusion", AbilityCategory.HAKI, HaoshokuHakiInfusionAbility::new);

	public HaoshokuHakiInfusionAbility(AbilityCore<HaoshokuHakiInfusionAbility> core) {
		super(core);
		HostAbilities.stance(this, 200F);
	}
}
