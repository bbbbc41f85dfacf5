// Stand-in for the host mod's Gear Fifth: the awakened Gomu stance that akuma's NikaHandler knows by its key "gear_fifth".
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class GearFifthAbility extends Ability {
	public static final RegistryObject<AbilityCore<GearFifthAbility>> INSTANCE = HostAbilities.register("gear_fifth", "Gear Fifth", AbilityCategory.DEVIL_FRUITS, GearFifthAbility::new);

	public GearFifthAbility(AbilityCore<GearFifthAbility> core) {
		super(core);
		HostAbilities.stance(this, 1200F);
	}
}
