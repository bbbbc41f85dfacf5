// Stand-in for the host mod's ObtainItemObjective: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.quests.objectives;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.ICollectItemObjective;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

/** Collect a number of one item: progress is how many of it the player holds. */
public class ObtainItemObjective<T extends Item> extends Objective implements ICollectItemObjective {
    private final Supplier<T> item;

    public ObtainItemObjective(Quest parent, Component title, int count, Supplier<T> item) {
        super(parent, title);
        this.item = item;
        this.setMaxProgress(count);
    }

    public T getItem() {
        return this.item.get();
    }

    /** How many of the item the given stacks hold in all. */
    public int checkItems(List<ItemStack> stacks) {
        Item wanted = this.item.get();
        int count = 0;
        for (ItemStack stack : stacks) {
            if (!stack.m_41619_() && stack.m_150930_(wanted))
                count += stack.m_41613_();
        }
        return count;
    }
}
