/*
 * Groups the recruiter's four quests and brings item-collecting objective progress in line with
 * what a player holds. RECRUITER_QUESTS holds registry handles, and getRecruiterQuests resolves
 * each one with get(), so it only works once those entries are registered. refreshItemObjectives
 * reads the player's quest capability. For each in-progress objective that is both an
 * ObtainItemObjective and an ICollectItemObjective, it counts the matching items and writes that
 * count, capped at the objective's maximum, as its progress.
 */
package net.lanbetec.akuma.quests;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.ICollectItemObjective;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;
import xyz.pixelatedw.mineminenomi.quests.objectives.ObtainItemObjective;

public class AkumaQuests {
    /**
     * The order here is the order getRecruiterQuests returns. Building this list reads each quest
     * class's INSTANCE, which loads that class and runs its registerQuest call.
     */
    public static final List<RegistryObject<? extends QuestId<?>>> RECRUITER_QUESTS = List.of(
            GoldenBoxDeliveryQuest.INSTANCE,
            HighPriorityTargetQuest.INSTANCE,
            FeastOrFamineQuest.INSTANCE,
            EventScoutingQuest.INSTANCE);

    /**
     * Empty on purpose: calling it loads this class, and its static initializer reads the four
     * INSTANCE fields, which triggers their registration.
     */
    public static void init() {
    }

    public static List<QuestId<?>> getRecruiterQuests() {
        // The explicit type witness widens each resolved QuestId to QuestId<?>. The result of
        // toList() is unmodifiable.
        return RECRUITER_QUESTS.stream().<QuestId<?>>map(RegistryObject::get).toList();
    }

    /** Re-count how many required items the player currently holds for every in-progress
     * item-collecting objective and set that as its progress, capped at the max. */
    public static void refreshItemObjectives(Player player) {
        // If the player has no quest capability, nothing happens.
        QuestCapability.get(player).ifPresent(props -> {
            for (Objective obj : props.getInProgressObjectives()) {
                if (obj instanceof ObtainItemObjective<?> itemObj && obj instanceof ICollectItemObjective) {
                    // A fresh list is built for each matching objective, joining the two stack
                    // lists of m_150109_() so checkItems sees both.
                    ArrayList<ItemStack> slots = new ArrayList<>(player.m_150109_().f_35974_);
                    slots.addAll(player.m_150109_().f_35976_);
                    // The count is capped, so 80 matching items against a maximum of 64 stores 64.
                    obj.setProgress(player, Math.min(itemObj.checkItems(slots), obj.getMaxProgress()), false);
                }
            }
        });
    }
}
