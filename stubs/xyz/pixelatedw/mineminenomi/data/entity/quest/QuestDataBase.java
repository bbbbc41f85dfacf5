// Stand-in for the host mod's quest data of one player: the quest objects in memory, a copy of them (ids and objective progress) in the player's persistent NBT so they are saved and loaded with the player.
package xyz.pixelatedw.mineminenomi.data.entity.quest;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;
import xyz.pixelatedw.mineminenomi.data.entity.EntityNbtData;

public class QuestDataBase extends EntityNbtData implements IQuestData {
	private final List<Quest> inProgress = new ArrayList<>();
	private boolean restored;

	public QuestDataBase(Entity owner) {
		super(owner, "mineminenomi:quests");
	}

	/** The quests in progress, rebuilt from the saved copy the first time they are needed. */
	private List<Quest> quests() {
		if (!this.restored) {
			this.restored = true;
			ListTag saved = this.data().m_128437_("inProgress", 10);
			for (int i = 0; i < saved.size(); i++) {
				CompoundTag entry = saved.m_128728_(i);
				QuestId<?> id = QuestId.get(ResourceLocation.parse(entry.m_128461_("id")));
				if (id == null) continue;
				Quest quest = id.createQuest();
				ListTag progress = entry.m_128437_("progress", 6);
				List<Objective> objectives = quest.getObjectives();
				for (int j = 0; j < objectives.size() && j < progress.size(); j++) {
					objectives.get(j).loadProgress((float) progress.m_128772_(j));
				}
				quest.setChangeListener(this::writeInProgress);
				this.inProgress.add(quest);
			}
		}
		return this.inProgress;
	}

	private void writeInProgress() {
		ListTag list = new ListTag();
		for (Quest quest : this.inProgress) {
			ResourceLocation id = quest.getCore().getRegistryKey();
			if (id == null) continue;
			CompoundTag entry = new CompoundTag();
			entry.m_128359_("id", id.toString());
			ListTag progress = new ListTag();
			for (Objective objective : quest.getObjectives()) {
				progress.add(net.minecraft.nbt.DoubleTag.m_128500_(objective.getProgress()));
			}
			entry.m_128365_("progress", progress);
			list.add(entry);
		}
		this.data().m_128365_("inProgress", list);
	}

	@Override
	@Nullable
	public Quest getInProgressQuest(QuestId<?> id) {
		for (Quest quest : this.quests()) {
			if (quest.getCore() == id) return quest;
		}
		return null;
	}

	@Override
	public List<Quest> getInProgressQuests() {
		return this.quests();
	}

	@Override
	public boolean addInProgressQuest(Quest quest) {
		if (this.getInProgressQuest(quest.getCore()) != null) return false;
		this.quests().add(quest);
		quest.setChangeListener(this::writeInProgress);
		this.writeInProgress();
		return true;
	}

	@Override
	public void removeInProgressQuest(QuestId<?> id) {
		if (this.quests().removeIf(q -> q.getCore() == id)) this.writeInProgress();
	}

	@Override
	public List<Objective> getInProgressObjectives() {
		List<Objective> list = new ArrayList<>();
		for (Quest quest : this.quests()) {
			list.addAll(quest.getObjectives());
		}
		return list;
	}

	@Override
	public boolean hasFinishedQuest(QuestId<?> id) {
		ResourceLocation key = id.getRegistryKey();
		if (key == null) return false;
		ListTag finished = this.data().m_128437_("finished", 8);
		for (Tag tag : finished) {
			if (tag.equals(StringTag.m_129297_(key.toString()))) return true;
		}
		return false;
	}

	/** Also notes the game time, from which its repeat cooldown runs. */
	@Override
	public void addFinishedQuest(QuestId<?> id) {
		ResourceLocation key = id.getRegistryKey();
		Entity owner = this.getOwner();
		if (key == null || owner == null) return;
		CompoundTag finishedAt = this.data().m_128469_("finishedAt");
		finishedAt.m_128356_(key.toString(), owner.m_9236_().m_46467_());
		this.data().m_128365_("finishedAt", finishedAt);
		if (this.hasFinishedQuest(id)) return;
		ListTag finished = this.data().m_128437_("finished", 8);
		finished.add(StringTag.m_129297_(key.toString()));
		this.data().m_128365_("finished", finished);
	}

	/** A one-time quest that was finished never comes off cooldown. */
	@Override
	public long getQuestCooldown(QuestId<?> id) {
		Entity owner = this.getOwner();
		if (owner == null || !this.hasFinishedQuest(id)) return 0;
		if (!id.isRepeatable()) return Long.MAX_VALUE;
		long finishedAt = this.data().m_128469_("finishedAt").m_128454_(id.getRegistryKey().toString());
		return Math.max(0, finishedAt + id.getRepeatCooldown() - owner.m_9236_().m_46467_());
	}
}
