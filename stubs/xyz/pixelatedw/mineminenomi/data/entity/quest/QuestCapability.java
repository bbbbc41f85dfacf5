// Stand-in for the host mod's QuestCapability: hands out the quest data of players.
package xyz.pixelatedw.mineminenomi.data.entity.quest;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.data.entity.EntityDataMap;

public class QuestCapability {
	private static final EntityDataMap<IQuestData> DATA = new EntityDataMap<>();

	/** The same data object on every call for one player; empty for other entities. */
	public static Optional<IQuestData> get(Entity entity) {
		if (!(entity instanceof Player)) return Optional.empty();
		return Optional.of(DATA.get(entity, QuestDataBase::new));
	}
}
