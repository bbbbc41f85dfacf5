// Stand-in for the host mod's EntityStatsCapability: hands out the stats of players and host NPCs.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.data.entity.EntityDataMap;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

public class EntityStatsCapability {
	private static final EntityDataMap<IEntityStats> DATA = new EntityDataMap<>();

	/** The same stats object on every call for one entity; empty for entities without stats. */
	public static Optional<IEntityStats> get(Entity entity) {
		if (!(entity instanceof Player) && !(entity instanceof OPEntity)) return Optional.empty();
		return Optional.of(DATA.get(entity, EntityStatsBase::new));
	}
}
