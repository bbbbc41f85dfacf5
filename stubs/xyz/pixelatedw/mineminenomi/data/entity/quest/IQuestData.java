// Stand-in for the host mod's IQuestData: a player's quests in progress and the ones finished.
package xyz.pixelatedw.mineminenomi.data.entity.quest;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public interface IQuestData {
	@Nullable
	Quest getInProgressQuest(QuestId<?> id);

	List<Quest> getInProgressQuests();

	/** Starts a quest; false when one of that id is already in progress. */
	boolean addInProgressQuest(Quest quest);

	void removeInProgressQuest(QuestId<?> id);

	/** The objectives of every quest in progress. */
	List<Objective> getInProgressObjectives();

	boolean hasFinishedQuest(QuestId<?> id);

	void addFinishedQuest(QuestId<?> id);

	CompoundTag save();

	void load(CompoundTag nbt);

	/** Ticks before a finished quest may be taken again: 0 once its repeat cooldown has passed (or it was never finished). */
	long getQuestCooldown(QuestId<?> id);
}
