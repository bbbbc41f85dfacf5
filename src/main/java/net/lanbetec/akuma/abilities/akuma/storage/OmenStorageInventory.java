/*
 * Keeps a 54-slot container for a player inside the player's Forge persistent data under NBT_KEY.
 * Constructing the container loads the saved list, and save writes the current contents back.
 * dropAll spills whatever is saved at the owner's position and removes the key. OmenStorageMenu
 * builds one of these per opened menu and saves it on close, so the persistent list, not any
 * container object, is the lasting copy.
 */
package net.lanbetec.akuma.abilities.akuma.storage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class OmenStorageInventory extends SimpleContainer {

    public static final String NBT_KEY = "AkumaOmenStorageInventory";
    public static final int ROWS = 6;
    /**
     * Six rows of nine gives 54 slots, which fits the single byte stored as each slot index.
     */
    public static final int SIZE = ROWS * 9;

    public OmenStorageInventory(Player owner) {
        super(SIZE);
        this.load(owner);
    }

    private void load(Player owner) {
        CompoundTag persistentData = owner.getPersistentData();
        // 9 = list tag, 10 = compound tag
        if (!persistentData.m_128425_(NBT_KEY, 9)) {
            return;
        }

        ListTag list = persistentData.m_128437_(NBT_KEY, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag stackTag = list.m_128728_(i);
            // The slot byte is read as unsigned: a stored -1 becomes 255, fails the SIZE check and
            // is skipped instead of being written past the 54 slots.
            int slot = stackTag.m_128445_("Slot") & 255;
            if (slot < SIZE) {
                this.m_6836_(slot, ItemStack.m_41712_(stackTag));
            }
        }
    }

    public void save(Player owner) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < SIZE; slot++) {
            ItemStack stack = this.m_8020_(slot);
            if (!stack.m_41619_()) {
                CompoundTag stackTag = new CompoundTag();
                stackTag.m_128344_("Slot", (byte) slot);
                stack.m_41739_(stackTag);
                list.add(stackTag);
            }
        }

        // An empty container removes the key rather than leaving an empty list behind.
        if (list.isEmpty()) {
            owner.getPersistentData().m_128473_(NBT_KEY);
        } else {
            owner.getPersistentData().m_128365_(NBT_KEY, list);
        }
    }

    public List<Integer> getFilledSlots() {
        List<Integer> slots = new ArrayList<>();
        for (int slot = 0; slot < SIZE; slot++) {
            if (!this.m_8020_(slot).m_41619_()) {
                slots.add(slot);
            }
        }
        return slots;
    }

    /**
     * True only when a list is stored under the key and has at least one entry; it reads saved
     * data, so changes not yet saved do not count.
     */
    public static boolean hasStoredItems(Player owner) {
        CompoundTag persistentData = owner.getPersistentData();
        return persistentData.m_128425_(NBT_KEY, 9) && !persistentData.m_128437_(NBT_KEY, 10).isEmpty();
    }

    public static void dropAll(Player owner) {
        if (owner.m_9236_().m_5776_() || !hasStoredItems(owner)) {
            return;
        }

        owner.m_6915_();
        // The dropped contents come from a fresh load of the saved list, so only what was last
        // saved is spilled; clearing the container and removing the key afterwards leaves nothing
        // to drop a second time.
        OmenStorageInventory inventory = new OmenStorageInventory(owner);
        Containers.m_19002_(owner.m_9236_(), owner.m_20183_(), inventory);
        inventory.m_6211_();
        owner.getPersistentData().m_128473_(NBT_KEY);
    }
}
