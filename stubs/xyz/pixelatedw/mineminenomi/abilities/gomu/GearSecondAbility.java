// Stand-in for the host mod's GearSecondAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class GearSecondAbility extends Ability {
	public static final RegistryObject<AbilityCore<GearSecondAbility>> INSTANCE = HostAbilities.register("gear_second", "Gear Second", AbilityCategory.DEVIL_FRUITS, GearSecondAbility::new);

	public GearSecondAbility(AbilityCore<GearSecondAbility> core) {
		super(core);
		HostAbilities.stance(this, 400F, Attributes.f_22279_, "Gear Second Speed", 0.3, AttributeModifier.Operation.MULTIPLY_BASE);
	}
}
