// Stand-in for the host mod's GearThirdAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class GearThirdAbility extends Ability {
	public static final RegistryObject<AbilityCore<GearThirdAbility>> INSTANCE = HostAbilities.register("gear_third", "Gear Third", AbilityCategory.DEVIL_FRUITS, GearThirdAbility::new);

	public GearThirdAbility(AbilityCore<GearThirdAbility> core) {
		super(core);
		HostAbilities.stance(this, 400F, Attributes.f_22281_, "Gear Third Strength", 6, AttributeModifier.Operation.ADDITION);
	}
}
