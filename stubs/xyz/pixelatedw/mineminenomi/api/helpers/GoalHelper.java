// Stand-in for the host mod's GoalHelper: distance checks for AI goals.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class GoalHelper {
	public static boolean isWithinDistance(Mob entity, LivingEntity target, double distance) {
		return entity.m_20280_(target) <= distance * distance;
	}

	public static boolean isOutsideDistance(Mob entity, LivingEntity target, double distance) {
		return entity.m_20280_(target) > distance * distance;
	}
}
