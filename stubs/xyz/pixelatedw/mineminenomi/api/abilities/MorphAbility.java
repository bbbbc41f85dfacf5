// Stand-in for the host mod's MorphAbility: a toggled transformation with its stat changes.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public abstract class MorphAbility extends Ability {
	protected final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
			.addStartEvent(this::startMorph)
			.addEndEvent(this::endMorph);
	protected final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);

	public MorphAbility(AbilityCore<?> core) {
		super(core);
		this.addComponents(this.continuousComponent, this.statsComponent);
		this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity));
	}

	public abstract MorphInfo getTransformation();

	/** Only one morph at a time: another running morph of the entity ends first. */
	private void startMorph(LivingEntity entity, IAbility ability) {
		AbilityCapability.get(entity).ifPresent(props -> props.getEquippedAbilities().stream()
				.filter(other -> other != this && other instanceof MorphAbility)
				.forEach(other -> ((MorphAbility) other).continuousComponent.stopContinuity(entity)));
		this.statsComponent.applyModifiers(entity);
		entity.m_6210_();
	}

	private void endMorph(LivingEntity entity, IAbility ability) {
		this.statsComponent.removeModifiers(entity);
		if (entity.m_21223_() > entity.m_21233_()) {
			entity.m_21153_(entity.m_21233_());
		}
		entity.m_6210_();
		this.cooldownComponent.startCooldown(entity, this.getCooldownTicks());
	}
}
