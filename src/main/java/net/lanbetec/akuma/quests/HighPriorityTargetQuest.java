/*
 * Defines a repeatable quest completed by killing one entity that passes isNotoriousPirate. On
 * completion, reward grants 10,000 to 30,000 belly, ten ore rolls with the capped entry allowed at
 * most once, and a message with the belly amount. It then calls giveLoyaltyOrBonus. The cooldown
 * is one hour in ticks, the shortest of the recruiter quests.
 */
package net.lanbetec.akuma.quests;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;
import xyz.pixelatedw.mineminenomi.quests.objectives.KillEntityObjective;

public class HighPriorityTargetQuest extends Quest {
    public static final String ID = "high_priority_target";
    public static final RegistryObject<QuestId<HighPriorityTargetQuest>> INSTANCE = AkumaModRegistry.registerQuest(ID,
            "High Priority Target",
            () -> new QuestId.Builder<>(HighPriorityTargetQuest::new)
                    .setRepeatCooldown(WyHelper.hoursToTicks(1))
                    .build());

    private final KillEntityObjective objective;

    public HighPriorityTargetQuest(QuestId<HighPriorityTargetQuest> core) {
        super(core);

        // The target count is 1, so a single qualifying kill fills the objective. The predicate is
        // checked per kill by KillEntityObjective.
        this.objective = new KillEntityObjective(this, OBJECTIVE, 1, HighPriorityTargetQuest::isNotoriousPirate);
        this.addObjectives(this.objective);
        this.addCompleteEvent(this::reward);
    }

    /**
     * Only the target is examined; the player and damage source are ignored, so any weapon or kill
     * method counts.
     */
    private static boolean isNotoriousPirate(Player player, LivingEntity target, DamageSource source) {
        // Both conditions are required. A NotoriousEntity with no stats capability yields false
        // through orElse, so it does not count.
        return target instanceof NotoriousEntity
                && EntityStatsCapability.get(target).map(IEntityStats::isPirate).orElse(false);
    }

    private void reward(Player player) {
        // The roll is inclusive at both ends: 10,000 plus a random value from 0 to 20,000.
        long belly = QuestRewards.giveBelly(player, 10_000, 30_000);
        // The second argument caps the limited ore entry at one of the ten rolls; extra hits on it
        // are rerolled.
        QuestRewards.giveOres(player, 10, 1);
        QuestRewards.tell(player, Component.m_237110_("akuma.quest.high_priority_target.reward", belly));
        QuestRewards.giveLoyaltyOrBonus(player);
    }

    private static final Component OBJECTIVE = AkumaModRegistry.registerObjectiveTitle(ID, 0,
            "Defeat a notorious pirate");
}
