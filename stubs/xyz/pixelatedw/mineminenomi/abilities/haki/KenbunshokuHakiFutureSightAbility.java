// Stand-in for the host mod's KenbunshokuHakiFutureSightAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class KenbunshokuHakiFutureSightAbility extends Ability {
	public static final RegistryObject<AbilityCore<KenbunshokuHakiFutureSightAbility>> INSTANCE = HostAbilities.register("kenbunshoku_haki_future_sight", "Kenbunshoku Haki: Future Sight", AbilityCategory.HAKI, KenbunshokuHakiFutureSightAbility::new);

	public KenbunshokuHakiFutureSightAbility(AbilityCore<KenbunshokuHakiFutureSightAbility> core) {
		super(core);
		HostAbilities.stance(this, 200F);
	}
}
