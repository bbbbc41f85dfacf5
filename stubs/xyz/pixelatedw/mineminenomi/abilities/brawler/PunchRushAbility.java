// Stand-in for the host mod's PunchRushAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class PunchRushAbility extends Ability {
	public static final RegistryObject<AbilityCore<PunchRushAbility>> INSTANCE = HostAbilities.register("punch_rush", "Punch Rush", AbilityCategory.STYLE, PunchRushAbility::new);

	public PunchRushAbility(AbilityCore<PunchRushAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 12F, 200F);
	}
}
