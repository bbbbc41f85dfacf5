// Stand-in for the host mod's HitTriggerComponent: reacts when the user hits another entity.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class HitTriggerComponent extends AbilityComponent {
	private final Events<ITryHitEvent> tryHitEvents = new Events<>();
	private final Events<IOnHitEvent> onHitEvents = new Events<>();

	public HitTriggerComponent(IAbility ability) {
		super(ModAbilityComponents.HIT_TRIGGER.get(), ability);
	}

	public HitTriggerComponent addTryHitEvent(ITryHitEvent event) {
		this.tryHitEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	public HitTriggerComponent addOnHitEvent(IOnHitEvent event) {
		this.onHitEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	/**
	 * Called when the user attacks target. Returns false when the hit must not land: some try-hit
	 * event claimed it (HIT) and an on-hit event then refused it.
	 */
	public boolean onUserAttack(LivingEntity entity, LivingEntity target, DamageSource source) {
		boolean claimed = false;
		for (ITryHitEvent event : this.tryHitEvents.list()) {
			claimed |= event.tryHit(entity, target, source, this.getAbility()) == HitResult.HIT;
		}
		if (!claimed) {
			return true;
		}
		for (IOnHitEvent event : this.onHitEvents.list()) {
			if (!event.onHit(entity, target, source, this.getAbility())) {
				return false;
			}
		}
		return true;
	}

	public enum HitResult {
		PASS, HIT
	}

	@FunctionalInterface
	public interface ITryHitEvent {
		HitResult tryHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability);
	}

	@FunctionalInterface
	public interface IOnHitEvent {
		boolean onHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability);
	}
}
