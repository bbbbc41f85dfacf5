// Stand-in for the host mod's GomuGomuNoPistolAbility: a Gomu Gomu attack with a gear mode; on use it hurts what stands along the look.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;

public class GomuGomuNoPistolAbility extends Ability {
	public static final RegistryObject<AbilityCore<GomuGomuNoPistolAbility>> INSTANCE = HostAbilities.register("gomu_gomu_no_pistol", "Gomu Gomu no Pistol", AbilityCategory.DEVIL_FRUITS, GomuGomuNoPistolAbility::new,
			mob -> new xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities.ProjectileAbilityWrapperGoal(mob, GomuGomuNoPistolAbility.INSTANCE.get()));

	private final AltModeComponent<GomuHelper.Gears> altModeComponent = new AltModeComponent<>(this, GomuHelper.Gears.class, GomuHelper.Gears.NO_GEAR);

	public GomuGomuNoPistolAbility(AbilityCore<GomuGomuNoPistolAbility> core) {
		super(core);
		this.addComponents(this.altModeComponent);
		HostAbilities.strike(this, 10F, 12F, 100F);
	}

	public void switchFifthGear(LivingEntity entity) {
		this.altModeComponent.setMode(entity, GomuHelper.Gears.GEAR_5);
	}

	public void switchNoGear(LivingEntity entity) {
		this.altModeComponent.setMode(entity, GomuHelper.Gears.NO_GEAR);
	}
}
