// Stand-in for the host mod's TekkaiAbility: a stance turned on and off by use.
package xyz.pixelatedw.mineminenomi.abilities.rokushiki;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class TekkaiAbility extends Ability {
	public static final RegistryObject<AbilityCore<TekkaiAbility>> INSTANCE = HostAbilities.register("tekkai", "Tekkai", AbilityCategory.RACIAL, TekkaiAbility::new);

	public TekkaiAbility(AbilityCore<TekkaiAbility> core) {
		super(core);
		HostAbilities.stance(this, 100F, Attributes.f_22284_, "Tekkai Armor", 20, AttributeModifier.Operation.ADDITION);
	}
}
