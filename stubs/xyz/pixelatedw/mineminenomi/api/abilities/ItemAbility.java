// Stand-in for the host mod's ItemAbility: while active, the user holds the ability's item.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ItemSpawnComponent;

public abstract class ItemAbility extends Ability {
	protected final ItemSpawnComponent itemSpawnComponent = new ItemSpawnComponent(this);
	protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
			.addStartEvent((entity, ability) -> this.itemSpawnComponent.spawnItem(entity, this.createItemStack(entity)))
			.addEndEvent((entity, ability) -> {
				this.itemSpawnComponent.despawnItems(entity);
				this.cooldownComponent.startCooldown(entity, this.getCooldownTicks());
			});

	public ItemAbility(AbilityCore<?> core) {
		super(core);
		this.addComponents(this.continuousComponent, this.itemSpawnComponent);
		this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
	}

	public abstract ItemStack createItemStack(LivingEntity entity);
}
