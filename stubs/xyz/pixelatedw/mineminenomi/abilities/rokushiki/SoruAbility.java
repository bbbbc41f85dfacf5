// Stand-in for the host mod's SoruAbility: a quick dash along the user's look.
package xyz.pixelatedw.mineminenomi.abilities.rokushiki;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.HostAbilities;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.TeleportComponent;

public class SoruAbility extends Ability {
	public static final RegistryObject<AbilityCore<SoruAbility>> INSTANCE = HostAbilities.register("soru", "Soru", AbilityCategory.RACIAL, SoruAbility::new);

	private final TeleportComponent teleportComponent = new TeleportComponent(this);

	public SoruAbility(AbilityCore<SoruAbility> core) {
		super(core);
		this.teleportComponent.setStopIfHit(true);
		this.addComponents(this.teleportComponent);
		this.addUseEvent((entity, ability) -> {
			this.teleportComponent.calculateDestination(entity, 8, 8);
			this.teleportComponent.teleport(entity);
			this.cooldownComponent.startCooldown(entity, 60);
		});
	}
}
