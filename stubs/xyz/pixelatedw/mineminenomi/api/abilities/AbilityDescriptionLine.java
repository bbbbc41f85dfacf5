// Stand-in for the host mod's AbilityDescriptionLine: tooltip lines computed for an entity and ability.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class AbilityDescriptionLine {
	public static final IDescriptionLine NEW_LINE = (entity, ability) -> Component.m_237113_("");

	@FunctionalInterface
	public interface IDescriptionLine {
		Component expand(LivingEntity entity, IAbility ability);
	}
}
