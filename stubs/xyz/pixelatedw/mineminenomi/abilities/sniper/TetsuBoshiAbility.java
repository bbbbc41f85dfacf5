// Stand-in for the host mod's TetsuBoshiAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class TetsuBoshiAbility extends Ability {
	public static final RegistryObject<AbilityCore<TetsuBoshiAbility>> INSTANCE = HostAbilities.register("tetsu_boshi", "Tetsu Boshi", AbilityCategory.STYLE, TetsuBoshiAbility::new);

	public TetsuBoshiAbility(AbilityCore<TetsuBoshiAbility> core) {
		super(core);
		HostAbilities.strike(this, 30F, 10F, 140F);
	}
}
