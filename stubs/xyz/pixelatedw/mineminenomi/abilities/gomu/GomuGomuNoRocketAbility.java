// Stand-in for the host mod's GomuGomuNoRocketAbility: a Gomu Gomu attack with a gear mode; on use it hurts what stands along the look.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;

public class GomuGomuNoRocketAbility extends Ability {
	public static final RegistryObject<AbilityCore<GomuGomuNoRocketAbility>> INSTANCE = HostAbilities.register("gomu_gomu_no_rocket", "Gomu Gomu no Rocket", AbilityCategory.DEVIL_FRUITS, GomuGomuNoRocketAbility::new);

	private final AltModeComponent<GomuHelper.Gears> altModeComponent = new AltModeComponent<>(this, GomuHelper.Gears.class, GomuHelper.Gears.NO_GEAR);

	public GomuGomuNoRocketAbility(AbilityCore<GomuGomuNoRocketAbility> core) {
		super(core);
		this.addComponents(this.altModeComponent);
		HostAbilities.strike(this, 15F, 8F, 100F);
	}

	public void switchFifthGear(LivingEntity entity) {
		this.altModeComponent.setMode(entity, GomuHelper.Gears.GEAR_5);
	}

	public void switchNoGear(LivingEntity entity) {
		this.altModeComponent.setMode(entity, GomuHelper.Gears.NO_GEAR);
	}
}
