// Stand-in for the host mod's RangeComponent: finds the living entities an ability reaches.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class RangeComponent extends AbilityComponent {
	public RangeComponent(IAbility ability) {
		super(ModAbilityComponents.RANGE.get(), ability);
	}

	public static AbilityDescriptionLine.IDescriptionLine getTooltip(float range, RangeType type) {
		return (entity, ability) -> Component.m_237113_("Range: " + range + " blocks (" + type.name().toLowerCase() + ")");
	}

	/** Living entities other than the user, alive, within radius of the user's position. */
	public List<LivingEntity> getTargetsInArea(LivingEntity entity, float radius) {
		return this.getTargetsInArea(entity, entity.m_20182_(), radius);
	}

	public List<LivingEntity> getTargetsInArea(LivingEntity entity, BlockPos center, float radius) {
		return this.getTargetsInArea(entity, new Vec3(center.m_123341_() + 0.5, center.m_123342_(), center.m_123343_() + 0.5), radius);
	}

	private List<LivingEntity> getTargetsInArea(LivingEntity entity, Vec3 center, float radius) {
		double r2 = (double) radius * radius;
		return entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(radius + entity.m_20205_()),
				e -> e != entity && e.m_6084_() && e.m_20182_().m_82557_(center) <= r2);
	}

	/**
	 * Living entities other than the user along the look line from the user's eyes, up to distance
	 * blocks away and within half the width (plus their own half width) of the line.
	 */
	public List<LivingEntity> getTargetsInLine(LivingEntity entity, float distance, float width) {
		Vec3 start = entity.m_20182_().m_82520_(0, entity.m_20192_(), 0);
		Vec3 look = entity.m_20154_().m_82541_();
		return entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(distance + width), e -> {
			if (e == entity || !e.m_6084_()) {
				return false;
			}
			Vec3 mid = e.m_20182_().m_82520_(0, e.m_20206_() / 2.0, 0);
			double along = mid.m_82546_(start).m_82526_(look);
			if (along < 0 || along > distance) {
				return false;
			}
			double reach = width / 2.0 + e.m_20205_() / 2.0;
			return mid.m_82557_(start.m_82549_(look.m_82490_(along))) <= reach * reach;
		});
	}

	public enum RangeType {
		AOE, LINE
	}
}
