/*
 * Defines a repeatable supply quest with four ObtainItemObjectives, whose targets are 64, 32, 32
 * and 1 of four items. On completion, reward removes those same counts from the inventory through
 * takeItems, which takes up to the count and stops early if fewer are held. It then grants 25,000
 * to 50,000 belly, 15 ore rolls and a random weapon, and reports the belly and weapon in one
 * message. Loyalty or bonus belly comes last. The cooldown is three hours in ticks.
 */
package net.lanbetec.akuma.quests;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.quests.objectives.ObtainItemObjective;

public class FeastOrFamineQuest extends Quest {
    public static final String ID = "feast_or_famine";
    public static final RegistryObject<QuestId<FeastOrFamineQuest>> INSTANCE = AkumaModRegistry.registerQuest(ID,
            "Feast or Famine",
            () -> new QuestId.Builder<>(FeastOrFamineQuest::new)
                    .setRepeatCooldown(WyHelper.hoursToTicks(3))
                    .build());

    /**
     * Each count is reused as the objective target, the title argument and the amount removed on
     * reward, which keeps all three in step.
     */
    private static final int HAY = 64;
    private static final int SALMON = 32;
    private static final int COD = 32;
    private static final int CAKE = 1;

    /**
     * Title indices 0 to 3 match the order the objectives are added.
     */
    private static final Component OBJECTIVE_HAY = AkumaModRegistry.registerObjectiveTitle(ID, 0,
            "Collect %s hay bales", HAY);
    private static final Component OBJECTIVE_SALMON = AkumaModRegistry.registerObjectiveTitle(ID, 1,
            "Collect %s raw salmon", SALMON);
    private static final Component OBJECTIVE_COD = AkumaModRegistry.registerObjectiveTitle(ID, 2,
            "Collect %s raw cod", COD);
    private static final Component OBJECTIVE_CAKE = AkumaModRegistry.registerObjectiveTitle(ID, 3,
            "Collect %s cake", CAKE);

    public FeastOrFamineQuest(QuestId<FeastOrFamineQuest> core) {
        super(core);

        // Each objective pairs a count with an item supplier. The predicates in reward must test
        // the same four items, or the wrong stacks get removed.
        this.addObjectives(
                new ObtainItemObjective<>(this, OBJECTIVE_HAY, HAY, () -> Items.f_42129_),
                new ObtainItemObjective<>(this, OBJECTIVE_SALMON, SALMON, () -> Items.f_42527_),
                new ObtainItemObjective<>(this, OBJECTIVE_COD, COD, () -> Items.f_42526_),
                new ObtainItemObjective<>(this, OBJECTIVE_CAKE, CAKE, () -> Items.f_42502_));
        this.addCompleteEvent(this::reward);
    }

    private void reward(Player player) {
        // Removal happens before any payout, so the items are consumed even if a later step gives
        // nothing.
        QuestRewards.takeItems(player, s -> s.m_150930_(Items.f_42129_), HAY);
        QuestRewards.takeItems(player, s -> s.m_150930_(Items.f_42527_), SALMON);
        QuestRewards.takeItems(player, s -> s.m_150930_(Items.f_42526_), COD);
        QuestRewards.takeItems(player, s -> s.m_150930_(Items.f_42502_), CAKE);
        // The range is inclusive, so the result is 25,000 plus a roll of up to 25,000.
        long belly = QuestRewards.giveBelly(player, 25_000, 50_000);
        // Fifteen rolls over the ore weights 40, 30, 12, 12 and 6 out of 100. The entry giveOres
        // caps is rerolled once it has been granted twice.
        QuestRewards.giveOres(player, 15, 2);
        // Returns an empty stack if the rolled registry id has no item, and the message then shows
        // that empty stack's name.
        ItemStack weapon = QuestRewards.giveRandomWeapon(player);
        QuestRewards.tell(player, Component.m_237110_("akuma.quest.feast_or_famine.reward",
                belly, weapon.m_41786_()));
        QuestRewards.giveLoyaltyOrBonus(player);
    }
}
