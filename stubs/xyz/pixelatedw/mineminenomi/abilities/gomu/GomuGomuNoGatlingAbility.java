// Stand-in for the host mod's GomuGomuNoGatlingAbility: a Gomu Gomu attack with a gear mode; on use it hurts what stands along the look.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;

public class GomuGomuNoGatlingAbility extends Ability {
	public static final RegistryObject<AbilityCore<GomuGomuNoGatlingAbility>> INSTANCE = HostAbilities.register("gomu_gomu_no_gatling", "Gomu Gomu no Gatling", AbilityCategory.DEVIL_FRUITS, GomuGomuNoGatlingAbility::new);

	private final AltModeComponent<GomuHelper.Gears> altModeComponent = new AltModeComponent<>(this, GomuHelper.Gears.class, GomuHelper.Gears.NO_GEAR);

	public GomuGomuNoGatlingAbility(AbilityCore<GomuGomuNoGatlingAbility> core) {
		super(core);
		this.addComponents(this.altModeComponent);
		HostAbilities.strike(this, 8F, 16F, 200F);
	}

	public void switchFifthGear(LivingEntity entity) {
		this.altModeComponent.setMode(entity, GomuHelper.Gears.GEAR_5);
	}

	public void switchNoGear(LivingEntity entity) {
		this.altModeComponent.setMode(entity, GomuHelper.Gears.NO_GEAR);
	}
}
