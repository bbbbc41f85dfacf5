// Stand-in for the host mod's GomuGomuNoBazookaAbility: a Gomu Gomu attack with a gear mode; on use it hurts what stands along the look.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;

public class GomuGomuNoBazookaAbility extends Ability {
	public static final RegistryObject<AbilityCore<GomuGomuNoBazookaAbility>> INSTANCE = HostAbilities.register("gomu_gomu_no_bazooka", "Gomu Gomu no Bazooka", AbilityCategory.DEVIL_FRUITS, GomuGomuNoBazookaAbility::new);

	private final AltModeComponent<GomuHelper.Gears> altModeComponent = new AltModeComponent<>(this, GomuHelper.Gears.class, GomuHelper.Gears.NO_GEAR);

	public GomuGomuNoBazookaAbility(AbilityCore<GomuGomuNoBazookaAbility> core) {
		super(core);
		this.addComponents(this.altModeComponent);
		HostAbilities.strike(this, 6F, 20F, 240F);
	}

	public void switchFifthGear(LivingEntity entity) {
		this.altModeComponent.setMode(entity, GomuHelper.Gears.GEAR_5);
	}

	public void switchNoGear(LivingEntity entity) {
		this.altModeComponent.setMode(entity, GomuHelper.Gears.NO_GEAR);
	}
}
