// Stand-in for Minecraft's SimpleContainer: only the members that akuma calls.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        this.items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() { return items.length; }

    @Override
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_; }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // An out-of-range slot is silently ignored here, where Minecraft's SimpleContainer throws;
        // the stack's count is also not capped to the stack limit.
        if (slot >= 0 && slot < items.length) items[slot] = stack;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        items[slot] = ItemStack.f_41583_;
        return stack;
    }

    @Override
    public void m_6211_() { Arrays.fill(items, ItemStack.f_41583_); }

    @Override
    public void m_5856_(Player player) {}

    @Override
    public void m_5785_(Player player) {}
}
