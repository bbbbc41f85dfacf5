// Stand-in for the host mod's RokuoganAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.rokushiki;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class RokuoganAbility extends Ability {
	public static final RegistryObject<AbilityCore<RokuoganAbility>> INSTANCE = HostAbilities.register("rokuogan", "Rokuogan", AbilityCategory.RACIAL, RokuoganAbility::new);

	public RokuoganAbility(AbilityCore<RokuoganAbility> core) {
		super(core);
		HostAbilities.strike(this, 3F, 30F, 400F);
	}
}
