// Stand-in for the host mod's JishinHoAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class JishinHoAbility extends Ability {
	public static final RegistryObject<AbilityCore<JishinHoAbility>> INSTANCE = HostAbilities.register("jishin_ho", "Jishin Ho", AbilityCategory.STYLE, JishinHoAbility::new);

	public JishinHoAbility(AbilityCore<JishinHoAbility> core) {
		super(core);
		HostAbilities.strike(this, 4F, 18F, 240F);
	}
}
