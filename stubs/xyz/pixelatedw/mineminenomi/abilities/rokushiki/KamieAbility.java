// Stand-in for the host mod's KamieAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.rokushiki;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class KamieAbility extends Ability {
	public static final RegistryObject<AbilityCore<KamieAbility>> INSTANCE = HostAbilities.register("kamie", "Kamie", AbilityCategory.RACIAL, KamieAbility::new);

	public KamieAbility(AbilityCore<KamieAbility> core) {
		super(core);
		HostAbilities.stance(this, 100F, Attributes.f_22279_, "Kamie Speed", 0.2, AttributeModifier.Operation.MULTIPLY_BASE);
	}
}
