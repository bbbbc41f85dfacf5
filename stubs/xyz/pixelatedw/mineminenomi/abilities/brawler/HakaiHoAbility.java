// Stand-in for the host mod's HakaiHoAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class HakaiHoAbility extends Ability {
	public static final RegistryObject<AbilityCore<HakaiHoAbility>> INSTANCE = HostAbilities.register("hakai_ho", "Hakai Ho", AbilityCategory.STYLE, HakaiHoAbility::new);

	public HakaiHoAbility(AbilityCore<HakaiHoAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 20F, 240F);
	}
}
