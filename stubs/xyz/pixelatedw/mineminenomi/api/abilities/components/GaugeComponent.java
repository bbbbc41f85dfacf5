// Stand-in for the host mod's GaugeComponent: draws an ability's gauge on the HUD.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class GaugeComponent extends AbilityComponent {
	private final IGaugeRenderer renderer;

	public GaugeComponent(IAbility ability, IGaugeRenderer renderer) {
		super(ModAbilityComponents.GAUGE.get(), ability);
		this.renderer = renderer;
	}

	/** Called by the HUD with the top-left corner of the ability's slot. */
	public void render(Player player, GuiGraphics graphics, int posX, int posY) {
		this.renderer.render(player, graphics, posX, posY, this.getAbility());
	}

	@FunctionalInterface
	public interface IGaugeRenderer {
		void render(Player player, GuiGraphics graphics, int posX, int posY, IAbility ability);
	}
}
