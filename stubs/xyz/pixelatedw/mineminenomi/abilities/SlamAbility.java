// Stand-in for the host mod's SlamAbility: hurts everything around the user.
package xyz.pixelatedw.mineminenomi.abilities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;

public class SlamAbility extends Ability {
	public static final RegistryObject<AbilityCore<SlamAbility>> INSTANCE = HostAbilities.register("slam", "Slam", AbilityCategory.RACIAL, SlamAbility::new);

	private final RangeComponent rangeComponent = new RangeComponent(this);
	private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

	public SlamAbility(AbilityCore<SlamAbility> core) {
		super(core);
		this.addComponents(this.rangeComponent, this.dealDamageComponent);
		this.addUseEvent((entity, ability) -> {
			for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, 4)) {
				this.dealDamageComponent.hurtTarget(entity, target, 10);
			}
			this.cooldownComponent.startCooldown(entity, 200);
		});
	}
}
