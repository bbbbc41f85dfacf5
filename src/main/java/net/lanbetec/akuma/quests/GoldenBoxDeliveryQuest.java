/*
 * Defines a repeatable quest that needs one item from ModItems.TIER_3_BOX. On completion, reward
 * removes one such box. If the player's loyalty is under 20, it raises loyalty by up to 1 without
 * passing 20, syncs the stats and sends a message. Otherwise it pays the configured belly, syncs,
 * gives a random weapon and reports both. The loyalty-or-belly choice is inlined here with its own
 * constants instead of calling QuestRewards.giveLoyaltyOrBonus. The cooldown is two hours in
 * ticks.
 */
package net.lanbetec.akuma.quests;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiBoxItem;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;
import xyz.pixelatedw.mineminenomi.quests.objectives.ObtainItemObjective;

public class GoldenBoxDeliveryQuest extends Quest {
    public static final String ID = "golden_box_delivery";
    public static final RegistryObject<QuestId<GoldenBoxDeliveryQuest>> INSTANCE = AkumaModRegistry.registerQuest(ID,
            "Golden Box Delivery",
            () -> new QuestId.Builder<>(GoldenBoxDeliveryQuest::new)
                    .setRepeatCooldown(WyHelper.hoursToTicks(2))
                    .build());
    /**
     * These hold the same values as QuestRewards' QUEST_LOYALTY and LOYALTY_CAP, so they must
     * change together to keep behaviour consistent.
     */
    public static final double LOYALTY_REWARD = 1.0D;
    public static final double LOYALTY_CAP = 20.0D;

    private final ObtainItemObjective<AkumaNoMiBoxItem> objective;

    public GoldenBoxDeliveryQuest(QuestId<GoldenBoxDeliveryQuest> core) {
        super(core);

        this.objective = new ObtainItemObjective<>(this, OBJECTIVE, 1, ModItems.TIER_3_BOX);
        this.addObjectives(this.objective);
        this.addCompleteEvent(this::reward);
    }

    private void reward(Player player) {
        // Without a stats capability the method returns before taking the box, so nothing is
        // consumed or granted.
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null)
            return;

        // Matches by item identity against the resolved registry entry, removing one box from the
        // first matching slot.
        QuestRewards.takeItems(player, s -> s.m_41720_() == ModItems.TIER_3_BOX.get(), 1);

        // A player at exactly 20 falls to the belly branch.
        if (props.getLoyalty() < LOYALTY_CAP) {
            // The increase is clipped to the room left: at 19.5 loyalty this adds min(1, 0.5) =
            // 0.5, ending at 20.
            props.alterLoyalty(Math.min(LOYALTY_REWARD, LOYALTY_CAP - props.getLoyalty()), StatChangeSource.QUEST);
            // Each branch sends a sync packet after changing stats, so the client sees the new
            // value.
            ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
            QuestRewards.tell(player, Component.m_237115_("akuma.quest.golden_box_delivery.reward_loyalty"));
        } else {
            int belly = AkumaServerConfig.getQuestBellyReward();
            // The capability is looked up again here, though props already holds it and is known
            // to be non-null.
            EntityStatsCapability.get(player).ifPresent(p -> p.alterBelly(belly, StatChangeSource.QUEST));
            ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
            // May be an empty stack if the weapon id is not registered.
            ItemStack weapon = QuestRewards.giveRandomWeapon(player);
            QuestRewards.tell(player, Component.m_237110_("akuma.quest.golden_box_delivery.reward_belly",
                    belly, weapon.m_41786_()));
        }
    }

    private static final Component OBJECTIVE = AkumaModRegistry.registerObjectiveTitle(ID, 0,
            "Bring the recruiter a golden devil fruit box");
}
