// Stand-in for the host mod's ConsumptionComponent: reacts when the user eats.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ConsumptionComponent extends AbilityComponent {
	private final Events<IConsumptionEvent> events = new Events<>();

	public ConsumptionComponent(IAbility ability) {
		super(ModAbilityComponents.CONSUMPTION.get(), ability);
	}

	public ConsumptionComponent addConsumptionEvent(IConsumptionEvent event) {
		this.events.add(DEFAULT_PRIORITY, event);
		return this;
	}

	/** To be called when the user finishes eating food with this nutrition and saturation. */
	public void consume(LivingEntity entity, int nutrition, float saturation) {
		this.events.forEach(e -> e.onConsume(entity, this.getAbility(), nutrition, saturation));
	}

	@FunctionalInterface
	public interface IConsumptionEvent {
		boolean onConsume(LivingEntity entity, IAbility ability, int nutrition, float saturation);
	}
}
