// Stand-in for the host mod's PassiveAbility: an ability that works every tick while held.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PauseTickComponent;

public abstract class PassiveAbility extends Ability {
	private final AbilityComponent.Events<IDuringPassiveEvent> duringEvents = new AbilityComponent.Events<>();
	private final AbilityComponent.Events<IRemoveEvent> removeEvents = new AbilityComponent.Events<>();
	protected final PauseTickComponent pauseTickComponent = new PauseTickComponent(this);

	public PassiveAbility(AbilityCore<?> core) {
		super(core);
		this.addComponents(this.pauseTickComponent);
	}

	public void addDuringPassiveEvent(IDuringPassiveEvent event) {
		this.duringEvents.add(AbilityComponent.DEFAULT_PRIORITY, event);
	}

	public void addRemoveEvent(IRemoveEvent event) {
		this.removeEvents.add(AbilityComponent.DEFAULT_PRIORITY, event);
	}

	public boolean isPaused() {
		return this.pauseTickComponent.isPaused();
	}

	/** Ticks the components, then runs the during-passive events unless paused or a check fails. */
	@Override
	public void tick(LivingEntity entity) {
		super.tick(entity);
		if (!this.pauseTickComponent.isPaused() && this.passesCanUseChecks(entity).isSuccess()) {
			this.duringEvents.forEach(e -> e.duringPassive(entity));
		}
	}

	/** Called when the passive is taken away from the entity. */
	public void onRemoved(LivingEntity entity) {
		this.removeEvents.forEach(e -> e.onRemove(entity, this));
	}

	@FunctionalInterface
	public interface IDuringPassiveEvent {
		void duringPassive(LivingEntity entity);
	}

	@FunctionalInterface
	public interface IRemoveEvent {
		void onRemove(LivingEntity entity, PassiveAbility ability);
	}
}
