// Stand-in for the host mod's PunchAbility: while active, the user's bare hits become the ability's punches.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public abstract class PunchAbility extends Ability {
	protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
			.addEndEvent((entity, ability) -> this.cooldownComponent.startCooldown(entity, this.getPunchCooldown()));
	private int punches;

	public PunchAbility(AbilityCore<?> core) {
		super(core);
		this.addComponents(this.continuousComponent);
		this.addUseEvent(this::onUse);
	}

	/** A hit made by the attacker itself, not through a projectile or other entity. */
	public static boolean isDirectHit(DamageSource source) {
		return source.m_7640_() != null && source.m_7640_() == source.m_7639_();
	}

	public abstract float getPunchDamage();

	public abstract float getPunchHoldTime();

	public abstract float getPunchCooldown();

	/** Punches before the ability ends; -1 for no limit. */
	public int getUseLimit() {
		return 1;
	}

	/** Whether it may stay active beside other punch abilities. */
	public boolean isParallel() {
		return false;
	}

	/** Runs on every punch that lands; false means the punch does not count. */
	public boolean onHitEffect(LivingEntity caster, LivingEntity target, DamageSource source) {
		return true;
	}

	private void onUse(LivingEntity entity, IAbility ability) {
		if (this.continuousComponent.isContinuous()) {
			this.continuousComponent.stopContinuity(entity);
			return;
		}
		if (!this.isParallel()) {
			AbilityCapability.get(entity).ifPresent(props -> props.getEquippedAbilities().stream()
					.filter(other -> other != this && other instanceof PunchAbility punch && !punch.isParallel())
					.forEach(other -> ((PunchAbility) other).continuousComponent.stopContinuity(entity)));
		}
		this.punches = 0;
		this.continuousComponent.startContinuity(entity, this.getPunchHoldTime());
	}

	/**
	 * Called when the active user lands a direct hit: returns the damage the punch deals (the
	 * given damage when it does not count), and ends the ability once the use limit is reached.
	 */
	public float punch(LivingEntity entity, LivingEntity target, DamageSource source, float damage) {
		if (!this.continuousComponent.isContinuous() || !this.onHitEffect(entity, target, source)) {
			return damage;
		}
		this.punches++;
		if (this.getUseLimit() > 0 && this.punches >= this.getUseLimit()) {
			this.continuousComponent.stopContinuity(entity);
		}
		return this.getPunchDamage();
	}
}
