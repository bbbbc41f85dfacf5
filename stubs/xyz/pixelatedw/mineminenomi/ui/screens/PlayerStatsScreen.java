// Stand-in for the host mod's PlayerStatsScreen: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.ui.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** The player's stats screen (akuma draws its trait line on it). */
public class PlayerStatsScreen extends Screen {
    private final Player player;

    public PlayerStatsScreen(Player player) {
        super(Component.m_237113_("Stats"));
        this.player = player;
    }

    public Player getPlayer() {
        return this.player;
    }
}
