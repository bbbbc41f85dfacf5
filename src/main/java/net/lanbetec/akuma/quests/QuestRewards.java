package net.lanbetec.akuma.quests;

import java.util.List;
import java.util.function.Predicate;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;

/** Reward helpers for the quests: belly, a weighted ore roll, a random weapon looked up
 * via {@link ForgeRegistries}, and loyalty. */
public class QuestRewards {
    /** The mod's katana weapons, by registry id (rolled at random for a quest-weapon reward). */
    public static final List<ResourceLocation> QUEST_WEAPONS = List.of(
            ResourceLocation.fromNamespaceAndPath("mineminenomi", "shusui"),
            ResourceLocation.fromNamespaceAndPath("mineminenomi", "wado_ichimonji"),
            ResourceLocation.fromNamespaceAndPath("mineminenomi", "sandai_kitetsu"),
            ResourceLocation.fromNamespaceAndPath("mineminenomi", "enma"),
            ResourceLocation.fromNamespaceAndPath("mineminenomi", "ame_no_habakiri"),
            ResourceLocation.fromNamespaceAndPath("mineminenomi", "hassaikai"));

    /**
     * Must stay index-aligned with ORE_WEIGHTS, one weight per item.
     */
    private static final List<Item> ORES = List.of(
            Items.f_42416_, Items.f_42417_, Items.f_42415_, Items.f_42616_, Items.f_42418_);
    /**
     * The weights sum to 100, so the chances are 40%, 30%, 12%, 12% and 6% in ORES order.
     */
    private static final int[] ORE_WEIGHTS = { 40, 30, 12, 12, 6 };

    public static final double QUEST_LOYALTY = 1;
    public static final double LOYALTY_CAP = 20;

    /** After a quest completes, grant +QUEST_LOYALTY crew loyalty; once loyalty hits the cap,
     * instead grant the configured bonus belly. */
    public static void giveLoyaltyOrBonus(Player player) {
        // With no stats capability, nothing is granted and no message is sent.
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null) return;
        if (props.getLoyalty() < LOYALTY_CAP) {
            // Adds at most the gap to the cap. For example, loyalty 19.5 gains 0.5, not 1.
            props.alterLoyalty(Math.min(QUEST_LOYALTY, LOYALTY_CAP - props.getLoyalty()), StatChangeSource.QUEST);
            ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
            tell(player, Component.m_237115_("akuma.quest.reward_loyalty"));
        } else {
            int belly = AkumaServerConfig.getQuestBellyReward();
            props.alterBelly(belly, StatChangeSource.QUEST);
            ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
            tell(player, Component.m_237110_("akuma.quest.reward_bonus_belly", belly));
        }
    }

    /** Grants a random belly amount in [min, max], returns the amount. */
    public static long giveBelly(Player player, int min, int max) {
        // Bound is max - min + 1, so max itself can come up. For 25,000 and 50,000 there are
        // 25,001 possible values.
        long amount = min + player.m_217043_().m_188503_(max - min + 1);
        EntityStatsCapability.get(player).ifPresent(p -> p.alterBelly(amount, StatChangeSource.QUEST));
        ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
        return amount;
    }

    /** Rolls totalStacks ore items by weight; the netherite entry is capped at netheriteCap. */
    public static void giveOres(Player player, int totalStacks, int netheriteCap) {
        int totalWeight = 0;
        for (int w : ORE_WEIGHTS) {
            totalWeight += w;
        }

        int[] granted = new int[ORES.size()];
        int netheriteIndex = ORES.indexOf(Items.f_42418_);

        // Each pass grants one item. The total handed out always equals totalStacks.
        for (int i = 0; i < totalStacks; i++) {
            int idx = 0;
            while (true) {
                // Walks the weights until the roll falls inside one. A roll of 75 skips 40 and 30,
                // leaving 5, which lands on index 2.
                int roll = player.m_217043_().m_188503_(totalWeight);
                idx = 0;
                while (roll >= ORE_WEIGHTS[idx]) {
                    roll -= ORE_WEIGHTS[idx];
                    idx++;
                }

                // Only the capped entry is rerolled. The other weights are positive, so the loop
                // still ends. A cap of 0 means it is never given.
                if (idx == netheriteIndex && granted[netheriteIndex] >= netheriteCap)
                    continue;
                break;
            }
            granted[idx]++;
        }

        // Grants are merged into one stack per ore kind rather than one stack per roll.
        for (int i = 0; i < granted.length; i++) {
            if (granted[i] > 0)
                give(player, new ItemStack(ORES.get(i), granted[i]));
        }
    }

    /** Picks a random quest weapon from {@link #QUEST_WEAPONS} and gives it. Returns it (or empty). */
    public static ItemStack giveRandomWeapon(Player player) {
        // Each weapon id is equally likely.
        ResourceLocation id = QUEST_WEAPONS.get(player.m_217043_().m_188503_(QUEST_WEAPONS.size()));
        Item weapon = ForgeRegistries.ITEMS.getValue(id);
        // An id missing from the registry yields the empty stack and gives nothing.
        if (weapon == null)
            return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(weapon);
        // The returned stack is kept apart from the one handed over, so callers can still read it
        // for the message.
        give(player, stack.m_41777_());
        return stack;
    }

    /** Adds an item stack to the player (drops it at their feet if the inventory is full). */
    public static void give(Player player, ItemStack stack) {
        // Whatever does not fit is dropped at the player's position.
        if (!player.m_150109_().m_36054_(stack) || !stack.m_41619_()) {
            player.m_36176_(stack, false);
        }
    }

    /** Consumes up to maxCount items matching 'matcher' from the player's inventory
     * (for multi-item quests like Feast or Famine). */
    public static void takeItems(Player player, Predicate<ItemStack> matcher, int maxCount) {
        int remaining = maxCount;
        Inventory inv = player.m_150109_();
        // Scans slots in index order and stops early once maxCount has been taken.
        for (int i = 0; i < inv.m_6643_() && remaining > 0; i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_() || !matcher.test(stack))
                continue;
            // Takes from a partial stack if it holds more than is still needed.
            int taken = Math.min(remaining, stack.m_41613_());
            stack.m_41774_(taken);
            remaining -= taken;
        }
    }

    public static void tell(Player player, Component message) {
        // Only a ServerPlayer gets the message. For any other Player this does nothing.
        if (player instanceof ServerPlayer sp) {
            sp.m_213846_(message);
        }
    }
}
