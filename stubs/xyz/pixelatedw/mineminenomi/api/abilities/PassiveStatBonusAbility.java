// Stand-in for the host mod's PassiveStatBonusAbility: a passive holding attribute bonuses while its check passes.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;

public abstract class PassiveStatBonusAbility extends PassiveAbility {
	protected final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);

	public PassiveStatBonusAbility(AbilityCore<?> core) {
		super(core);
		this.addComponents(this.statsComponent);
		this.addDuringPassiveEvent(this::updateBonuses);
		this.addRemoveEvent((entity, ability) -> this.statsComponent.removeModifiers(entity));
	}

	/** Registers a bonus that is on whenever getCheck passes. */
	public void pushStaticAttribute(Attribute attribute, AttributeModifier modifier) {
		this.statsComponent.addAttributeModifier(attribute, modifier);
	}

	/** When the bonuses apply; always by default. */
	public Predicate<LivingEntity> getCheck() {
		return entity -> true;
	}

	private void updateBonuses(LivingEntity entity) {
		if (this.getCheck().test(entity)) {
			this.statsComponent.applyModifiers(entity);
		} else {
			this.statsComponent.removeModifiers(entity);
		}
	}
}
