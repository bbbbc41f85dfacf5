// Stand-in for the host mod's ModEntityPredicates: entity filters used by abilities and projectiles.
package xyz.pixelatedw.mineminenomi.init;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public class ModEntityPredicates {
	/** Alive, and not a player in creative or spectator mode. */
	public static final Predicate<Entity> IS_ALIVE_AND_SURVIVAL = entity -> entity != null && entity.m_6084_()
			&& !entity.m_5833_() && !(entity instanceof Player player && player.m_7500_());

	/**
	 * Living targets the entity may fight: never itself, nor a member of its own faction (unless
	 * either went rogue), nor anyone its faction's can-hurt rules protect. A null entity treats
	 * every living target as an enemy.
	 */
	public static Predicate<Entity> getEnemyFactions(@Nullable LivingEntity entity) {
		return target -> {
			if (!(target instanceof LivingEntity living) || target == entity || !IS_ALIVE_AND_SURVIVAL.test(target)) return false;
			if (entity == null) return true;
			IEntityStats own = EntityStatsCapability.get(entity).orElse(null);
			IEntityStats other = EntityStatsCapability.get(target).orElse(null);
			if (own == null) return true;
			Faction faction = own.getFaction().orElse(null);
			if (faction == null) return true;
			if (other != null && !own.isRogue() && !other.isRogue() && other.getFaction().orElse(null) == faction) return false;
			return faction.canHurt(entity, living);
		};
	}
}
