// Stand-in for the host mod's BlackLegPassiveBonusesAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class BlackLegPassiveBonusesAbility extends Ability {
	public static final RegistryObject<AbilityCore<BlackLegPassiveBonusesAbility>> INSTANCE = HostAbilities.register("black_leg_passive_bonuses", "Black Leg Passive Bonuses", AbilityCategory.STYLE, BlackLegPassiveBonusesAbility::new);

	public BlackLegPassiveBonusesAbility(AbilityCore<BlackLegPassiveBonusesAbility> core) {
		super(core);
		HostAbilities.stance(this, 0F, Attributes.f_22279_, "Black Leg Bonus", 0.1, AttributeModifier.Operation.MULTIPLY_BASE);
	}
}
