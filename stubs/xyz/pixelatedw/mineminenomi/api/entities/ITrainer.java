// Stand-in for the host mod's ITrainer: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.util.List;

import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.quests.QuestId;

/** An NPC that hands out quests. */
public interface ITrainer {
    /** The shared empty quest list. */
    List<QuestId<?>> EMPTY = List.of();

    /** The quests this trainer offers to the player. */
    List<QuestId<?>> getAvailableQuests(Player player);
}
