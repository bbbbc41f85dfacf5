// Stand-in for the host mod's RepeaterComponent: fires its trigger event a number of times at an interval.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class RepeaterComponent extends AbilityComponent {
	private final Events<IEvent> triggerEvents = new Events<>();
	private final Events<IEvent> stopEvents = new Events<>();
	private boolean running;
	private int triggersLeft;
	private int interval;
	private int ticks;

	public RepeaterComponent(IAbility ability) {
		super(ModAbilityComponents.REPEATER.get(), ability);
	}

	public RepeaterComponent addTriggerEvent(IEvent event) {
		this.triggerEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	public RepeaterComponent addStopEvent(IEvent event) {
		this.stopEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	/** The first trigger comes on the next tick, then one every interval ticks, count in all. */
	public void start(LivingEntity entity, int count, int interval) {
		this.running = true;
		this.triggersLeft = count;
		this.interval = Math.max(1, interval);
		this.ticks = 0;
	}

	public void stop(LivingEntity entity) {
		if (!this.running) {
			return;
		}
		this.running = false;
		this.stopEvents.forEach(e -> e.fire(entity, this.getAbility()));
	}

	@Override
	public void tick(LivingEntity entity) {
		if (!this.running) {
			return;
		}
		if (this.ticks++ % this.interval == 0) {
			this.triggersLeft--;
			this.triggerEvents.forEach(e -> e.fire(entity, this.getAbility()));
			if (this.running && this.triggersLeft <= 0) {
				this.stop(entity);
			}
		}
	}
}
