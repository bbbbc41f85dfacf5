// Stand-in for Minecraft's Inventory: only the members that akuma calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 the hotbar), 4 armour slots, 1 off-hand slot; container slots run in that order. */
public class Inventory implements Container {
    /** main slots */
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    /** armour slots: feet, legs, chest, head */
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    /** off-hand slot */
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** the selected hotbar slot */
    public int f_35977_;
    /** the owner */
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    private List<ItemStack> listOf(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }
    private int indexOf(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override
    public int m_6643_() { return 41; }

    @Override
    public ItemStack m_8020_(int slot) { return slot < 0 || slot >= 41 ? ItemStack.f_41583_ : listOf(slot).get(indexOf(slot)); }

    @Override
    public void m_6836_(int slot, ItemStack stack) { if (slot >= 0 && slot < 41) listOf(slot).set(indexOf(slot), stack); }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack old = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return old;
    }

    @Override
    public void m_6211_() {
        Collections.fill(f_35974_, ItemStack.f_41583_);
        Collections.fill(f_35975_, ItemStack.f_41583_);
        Collections.fill(f_35976_, ItemStack.f_41583_);
    }

    /** the selected stack */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    /** add: into a matching stack (same item, no tags, up to 64) or the first empty main slot; false if it didn't fit */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (ItemStack s : f_35974_) {
            if (!s.m_41619_() && ItemStack.m_41656_(s, stack) && !s.m_41782_() && !stack.m_41782_() && s.m_41613_() < 64) {
                int moved = Math.min(stack.m_41613_(), 64 - s.m_41613_());
                s.m_41769_(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) return true;
            }
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }

    public ListTag m_36026_(ListTag out) {
        for (int i = 0; i < 41; i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41619_()) continue;
            CompoundTag tag = s.m_41739_(new CompoundTag());
            tag.m_128405_("Slot", i);
            out.add(tag);
        }
        return out;
    }

    public void m_36035_(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            m_6836_(tag.m_128451_("Slot"), ItemStack.m_41712_(tag));
        }
    }
}
