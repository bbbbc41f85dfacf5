/*
 * Base for stat-bonus passives. Each subclass supplies an attribute-to-modifier map, which the
 * constructor registers as static attributes. The static clearModifiers takes the same map back
 * off an entity.
 */
package net.lanbetec.akuma.abilities.akuma.covenants;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveStatBonusAbility;

/**
 * Base for the per-level passives. Posts its entry's modifiers as static attributes.
 */
public abstract class CovenantPassiveAbility extends PassiveStatBonusAbility {
	public CovenantPassiveAbility(AbilityCore<? extends CovenantPassiveAbility> core) {
		super(core);
		// getModifiers runs during construction, before subclass fields are set, so overrides must
		// build the map from static data only.
		this.getModifiers().forEach(this::pushStaticAttribute);
	}

	protected abstract Map<Attribute, AttributeModifier> getModifiers();

	/**
	 * Entries whose attribute the entity lacks are skipped. Afterwards the m_21223_ value is
	 * capped at m_21233_.
	 */
	public static void clearModifiers(LivingEntity entity, Map<Attribute, AttributeModifier> modifiers) {
		modifiers.forEach((attribute, modifier) -> {
			AttributeInstance instance = entity.m_21051_(attribute);
			if (instance != null) {
				instance.m_22120_(modifier.m_22209_());
			}
		});
		if (entity.m_21223_() > entity.m_21233_()) {
			entity.m_21153_(entity.m_21233_());
		}
	}

	public Predicate<LivingEntity> getCheck() {
		return entity -> true;
	}
}
