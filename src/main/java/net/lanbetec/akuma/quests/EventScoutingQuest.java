/*
 * Defines a repeatable quest with one ScoutVillageObjective, whose progress is not counted in this
 * class. On completion, reward pays a fixed belly amount, tells the player that amount, then calls
 * giveLoyaltyOrBonus. The cooldown is two hours converted to ticks.
 */
package net.lanbetec.akuma.quests;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;

public class EventScoutingQuest extends Quest {
    public static final String ID = "event_scouting";
    public static final RegistryObject<QuestId<EventScoutingQuest>> INSTANCE = AkumaModRegistry.registerQuest(ID,
            "Event Scouting",
            () -> new QuestId.Builder<>(EventScoutingQuest::new)
                    .setRepeatCooldown(WyHelper.hoursToTicks(2))
                    .build());

    /**
     * Passed as both minimum and maximum to giveBelly, so the payout is always exactly 10,000.
     */
    private static final int BELLY_REWARD = 10_000;

    private final ScoutVillageObjective objective;

    public EventScoutingQuest(QuestId<EventScoutingQuest> core) {
        super(core);

        // The field keeps a direct reference to the objective so its progress can be set on this
        // instance.
        this.objective = new ScoutVillageObjective(this, OBJECTIVE);
        this.addObjectives(this.objective);
        this.addCompleteEvent(this::reward);
    }

    private void reward(Player player) {
        long belly = QuestRewards.giveBelly(player, BELLY_REWARD, BELLY_REWARD);
        QuestRewards.tell(player, Component.m_237110_("akuma.quest.event_scouting.reward", belly));
        QuestRewards.giveLoyaltyOrBonus(player);
    }

    /**
     * Index 0 is the only objective slot for this quest.
     */
    private static final Component OBJECTIVE = AkumaModRegistry.registerObjectiveTitle(ID, 0,
            "Find a village for the next Celestial Dragon hunting game");
}
