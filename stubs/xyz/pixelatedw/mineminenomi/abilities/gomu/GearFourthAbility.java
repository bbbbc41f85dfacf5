// Stand-in for the host mod's GearFourthAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class GearFourthAbility extends Ability {
	public static final RegistryObject<AbilityCore<GearFourthAbility>> INSTANCE = HostAbilities.register("gear_fourth", "Gear Fourth", AbilityCategory.DEVIL_FRUITS, GearFourthAbility::new);

	public GearFourthAbility(AbilityCore<GearFourthAbility> core) {
		super(core);
		HostAbilities.stance(this, 600F, Attributes.f_22281_, "Gear Fourth Strength", 10, AttributeModifier.Operation.ADDITION);
	}
}
