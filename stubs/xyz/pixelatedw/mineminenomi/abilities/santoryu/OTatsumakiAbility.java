// Stand-in for the host mod's OTatsumakiAbility: on use it hurts what stands along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.santoryu;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class OTatsumakiAbility extends Ability {
	public static final RegistryObject<AbilityCore<OTatsumakiAbility>> INSTANCE = HostAbilities.register("o_tatsumaki", "O Tatsumaki", AbilityCategory.STYLE, OTatsumakiAbility::new);

	public OTatsumakiAbility(AbilityCore<OTatsumakiAbility> core) {
		super(core);
		HostAbilities.strike(this, 5F, 18F, 240F);
	}
}
