// Stand-in for Minecraft's ChestMenu: only the members that akuma calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        this.container = container;
        this.rows = rows;
    }

    public Container m_39261_() { return container; }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        container.m_5785_(player);
    }

    /**
     * Always true in this stub; Minecraft's ChestMenu asks the container instead.
     */
    @Override
    public boolean m_6875_(Player player) { return true; }
}
