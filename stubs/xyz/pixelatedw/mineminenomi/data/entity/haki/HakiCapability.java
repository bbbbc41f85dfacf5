// Stand-in for the host mod's HakiCapability: hands out the haki data of players and host NPCs.
package xyz.pixelatedw.mineminenomi.data.entity.haki;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.data.entity.EntityDataMap;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

public class HakiCapability {
	private static final EntityDataMap<IHakiData> DATA = new EntityDataMap<>();

	/** The same data object on every call for one entity; empty for entities without haki. */
	public static Optional<IHakiData> get(Entity entity) {
		if (!(entity instanceof Player) && !(entity instanceof OPEntity)) return Optional.empty();
		return Optional.of(DATA.get(entity, HakiDataBase::new));
	}
}
