// Stand-in for the host mod's TokuyoAburaBoshiAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class TokuyoAburaBoshiAbility extends Ability {
	public static final RegistryObject<AbilityCore<TokuyoAburaBoshiAbility>> INSTANCE = HostAbilities.register("tokuyo_abura_boshi", "Tokuyo Abura Boshi", AbilityCategory.STYLE, TokuyoAburaBoshiAbility::new);

	public TokuyoAburaBoshiAbility(AbilityCore<TokuyoAburaBoshiAbility> core) {
		super(core);
		HostAbilities.strike(this, 30F, 6F, 120F);
	}
}
