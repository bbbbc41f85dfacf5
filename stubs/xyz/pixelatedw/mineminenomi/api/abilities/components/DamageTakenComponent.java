// Stand-in for the host mod's DamageTakenComponent: lets an ability change the damage its user takes.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class DamageTakenComponent extends AbilityComponent {
	private final Events<IOnAttackEvent> attackEvents = new Events<>();

	public DamageTakenComponent(IAbility ability) {
		super(ModAbilityComponents.DAMAGE_TAKEN.get(), ability);
	}

	public DamageTakenComponent addOnAttackEvent(IOnAttackEvent event) {
		this.attackEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	/** Passes the damage through every event in turn and returns what is left. */
	public float checkDamageTaken(LivingEntity entity, DamageSource source, float damage) {
		for (IOnAttackEvent event : this.attackEvents.list()) {
			damage = event.onAttack(entity, this.getAbility(), source, damage);
		}
		return damage;
	}

	@FunctionalInterface
	public interface IOnAttackEvent {
		float onAttack(LivingEntity entity, IAbility ability, DamageSource source, float damage);
	}
}
