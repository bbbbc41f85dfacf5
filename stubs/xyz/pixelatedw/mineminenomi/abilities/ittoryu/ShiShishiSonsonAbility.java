// Stand-in for the host mod's ShiShishiSonsonAbility: charges, then dashes along the look cutting what it passes.
package xyz.pixelatedw.mineminenomi.abilities.ittoryu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.TeleportComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;

public class ShiShishiSonsonAbility extends Ability {
	public static final RegistryObject<AbilityCore<ShiShishiSonsonAbility>> INSTANCE = HostAbilities.register("shi_shishi_sonson", "Shi Shishi Sonson", AbilityCategory.STYLE, ShiShishiSonsonAbility::new);

	private final RangeComponent rangeComponent = new RangeComponent(this);
	private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
	private final TeleportComponent teleportComponent = new TeleportComponent(this);
	private final ChargeComponent chargeComponent = new ChargeComponent(this).addEndEvent((entity, ability) -> this.dash(entity));

	public ShiShishiSonsonAbility(AbilityCore<ShiShishiSonsonAbility> core) {
		super(core);
		this.teleportComponent.setStopIfHit(true);
		this.addComponents(this.chargeComponent, this.rangeComponent, this.dealDamageComponent, this.teleportComponent);
		this.addCanUseCheck(AbilityUseConditions::requiresSword);
		this.addUseEvent((entity, ability) -> this.chargeComponent.startCharging(entity, 20));
	}

	public boolean isCharging() {
		return this.chargeComponent.isCharging();
	}

	private void dash(LivingEntity entity) {
		this.teleportComponent.calculateDestination(entity, 10, 10);
		for (LivingEntity target : this.rangeComponent.getTargetsInLine(entity, this.teleportComponent.getTeleportDistance(), 2)) {
			this.dealDamageComponent.hurtTarget(entity, target, 20);
		}
		this.teleportComponent.teleport(entity);
		this.cooldownComponent.startCooldown(entity, 200);
	}
}
