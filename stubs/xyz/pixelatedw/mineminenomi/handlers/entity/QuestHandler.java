// Stand-in for the host mod's quest handling: kills counted for kill objectives, and a trainer's quest taken or turned in.
package xyz.pixelatedw.mineminenomi.handlers.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.pixelatedw.mineminenomi.api.entities.ITrainer;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;
import xyz.pixelatedw.mineminenomi.data.entity.quest.IQuestData;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;
import xyz.pixelatedw.mineminenomi.quests.objectives.KillEntityObjective;

public class QuestHandler {
	/** A player's kill counts for each kill objective of the quests it has in progress. */
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
		QuestCapability.get(player).ifPresent(data -> {
			for (Objective objective : data.getInProgressObjectives()) {
				if (objective instanceof KillEntityObjective kill && !kill.isComplete()) kill.onKill(player, event.getEntity(), event.getSource());
			}
		});
	}

	/**
	 * The player picked one of the trainer's quests: one not in progress is taken (unless finished and
	 * its repeat cooldown not yet passed), a complete one is turned in (its rewards given, then it
	 * counts as finished), an unfinished one stays as it is.
	 */
	public static void pickQuest(ServerPlayer player, Entity trainer, QuestId<?> id) {
		IQuestData data = QuestCapability.get(player).orElse(null);
		if (data == null || !(trainer instanceof ITrainer t) || !t.getAvailableQuests(player).contains(id)) return;
		String title = id.getLocalizedTitle().getString();
		Quest quest = data.getInProgressQuest(id);
		if (quest == null && data.getQuestCooldown(id) > 0) {
			player.m_213846_(Component.m_237113_("Quest on cooldown: " + title + " (" + data.getQuestCooldown(id) + " ticks left)"));
		} else if (quest == null) {
			data.addInProgressQuest(id.createQuest());
			player.m_213846_(Component.m_237113_("Quest accepted: " + title));
		} else if (quest.isComplete()) {
			data.removeInProgressQuest(id);
			data.addFinishedQuest(id);
			player.m_213846_(Component.m_237113_("Quest completed: " + title));
			quest.triggerCompleteEvents(player);
		} else {
			player.m_213846_(Component.m_237113_("Quest in progress: " + title));
		}
	}
}
