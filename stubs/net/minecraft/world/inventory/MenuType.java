// Stand-in for Minecraft's MenuType: only the members that akuma calls.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    /** the six-row chest */
    public static final MenuType<ChestMenu> f_39962_ = new MenuType<>();
}
