// Stand-in for Minecraft's AbstractContainerMenu: an open menu of a player.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    @Nullable
    private final MenuType<?> menuType;
    public final int f_38840_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** the menu was closed */
    public void m_6877_(Player player) {}

    /** can the player keep it open */
    public abstract boolean m_6875_(Player player);
}
