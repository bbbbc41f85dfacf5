// Stand-in for the host mod's KaenBoshiAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.sniper;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class KaenBoshiAbility extends Ability {
	public static final RegistryObject<AbilityCore<KaenBoshiAbility>> INSTANCE = HostAbilities.register("kaen_boshi", "Kaen Boshi", AbilityCategory.STYLE, KaenBoshiAbility::new);

	public KaenBoshiAbility(AbilityCore<KaenBoshiAbility> core) {
		super(core);
		HostAbilities.strike(this, 30F, 8F, 100F);
	}
}
