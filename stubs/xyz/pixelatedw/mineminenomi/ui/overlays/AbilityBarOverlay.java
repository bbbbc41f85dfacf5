// Stand-in for the host mod's ability bar overlay: the client's HUD of the equipped abilities (draws nothing but their gauges).
package xyz.pixelatedw.mineminenomi.ui.overlays;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class AbilityBarOverlay {
	/** the width of one slot of the bar, in gui pixels */
	private static final int SLOT = 25;

	/** Draws the bar of the player's equipped abilities at the bottom middle of the screen, each ability's gauge over its slot. */
	public static void render(Player player, GuiGraphics graphics, int screenWidth, int screenHeight) {
		List<IAbility> bar = AbilityCapability.get(player).map(IAbilityData::getEquippedAbilities).orElse(List.of());
		int left = screenWidth / 2 - bar.size() * SLOT / 2;
		for (int i = 0; i < bar.size(); i++) {
			int x = left + i * SLOT;
			bar.get(i).getComponent(ModAbilityComponents.GAUGE.get()).ifPresent(gauge -> gauge.render(player, graphics, x, screenHeight - 27));
		}
	}
}
