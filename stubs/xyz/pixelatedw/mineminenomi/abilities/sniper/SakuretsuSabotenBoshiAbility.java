// Stand-in for the host mod's SakuretsuSabotenBoshiAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class SakuretsuSabotenBoshiAbility extends Ability {
	public static final RegistryObject<AbilityCore<SakuretsuSabotenBoshiAbility>> INSTANCE = HostAbilities.register("sakuretsu_saboten_boshi", "Sakuretsu Saboten Boshi", AbilityCategory.STYLE, SakuretsuSabotenBoshiAbility::new);

	public SakuretsuSabotenBoshiAbility(AbilityCore<SakuretsuSabotenBoshiAbility> core) {
		super(core);
		HostAbilities.strike(this, 30F, 12F, 200F);
	}
}
