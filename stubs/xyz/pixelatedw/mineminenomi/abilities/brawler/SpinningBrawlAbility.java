// Stand-in for the host mod's SpinningBrawlAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class SpinningBrawlAbility extends Ability {
	public static final RegistryObject<AbilityCore<SpinningBrawlAbility>> INSTANCE = HostAbilities.register("spinning_brawl", "Spinning Brawl", AbilityCategory.STYLE, SpinningBrawlAbility::new);

	public SpinningBrawlAbility(AbilityCore<SpinningBrawlAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 10F, 200F);
	}
}
