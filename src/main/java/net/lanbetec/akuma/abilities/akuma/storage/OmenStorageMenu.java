/*
 * Shows an OmenStorageInventory as a six-row chest menu and saves the container into the player's
 * persistent data when the menu is closed. Validity depends only on the player's m_6084_ state,
 * not on distance to any block.
 */
package net.lanbetec.akuma.abilities.akuma.storage;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

public class OmenStorageMenu extends ChestMenu {

    private final OmenStorageInventory storage;

    public OmenStorageMenu(int windowId, Inventory playerInventory, OmenStorageInventory storage) {
        super(MenuType.f_39962_, windowId, playerInventory, storage, OmenStorageInventory.ROWS);
        this.storage = storage;
        storage.m_5856_(playerInventory.f_35978_);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        this.storage.m_5785_(player);
        // Saving comes last, so it captures every change made while the menu was open.
        this.storage.save(player);
    }

    @Override
    public boolean m_6875_(Player player) {
        return player.m_6084_();
    }
}
