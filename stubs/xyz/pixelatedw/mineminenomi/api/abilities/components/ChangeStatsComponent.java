// Stand-in for the host mod's ChangeStatsComponent: attribute modifiers an ability puts on its user.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ChangeStatsComponent extends AbilityComponent {
	/** Attributes are kept as suppliers: registry entries resolve after the ability is built. */
	private final List<Entry> modifiers = new ArrayList<>();

	public ChangeStatsComponent(IAbility ability) {
		super(ModAbilityComponents.CHANGE_STATS.get(), ability);
	}

	/** Lists the modifiers of the ability's own stats component, one line each. */
	public static AbilityDescriptionLine.IDescriptionLine getTooltip() {
		return (entity, ability) -> {
			StringBuilder text = new StringBuilder();
			ability.getComponent(ModAbilityComponents.CHANGE_STATS.get()).ifPresent(c -> c.modifiers.forEach(e ->
					text.append(text.length() > 0 ? "\n" : "").append("Modifier: ").append(e.modifier().m_22218_())));
			return Component.m_237113_(text.toString());
		};
	}

	public void addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
		this.modifiers.add(new Entry(() -> attribute, modifier));
	}

	public void addAttributeModifier(Supplier<? extends Attribute> attribute, AttributeModifier modifier) {
		this.modifiers.add(new Entry(attribute, modifier));
	}

	/** Adds every modifier the entity does not carry yet, as saved modifiers: a running ability keeps them over a leave and join. */
	public void applyModifiers(LivingEntity entity) {
		for (Entry e : this.modifiers) {
			AttributeInstance instance = entity.m_21051_(e.attribute().get());
			if (instance != null && !instance.m_22109_(e.modifier())) {
				instance.m_22125_(e.modifier());
			}
		}
	}

	public void removeModifiers(LivingEntity entity) {
		for (Entry e : this.modifiers) {
			AttributeInstance instance = entity.m_21051_(e.attribute().get());
			if (instance != null) {
				instance.m_22120_(e.modifier().m_22209_());
			}
		}
	}

	private record Entry(Supplier<? extends Attribute> attribute, AttributeModifier modifier) {}
}
