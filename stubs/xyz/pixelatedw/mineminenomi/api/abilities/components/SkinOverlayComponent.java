// Stand-in for the host mod's SkinOverlayComponent: the overlays shown on the user while active.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityOverlay;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class SkinOverlayComponent extends AbilityComponent {
	private final List<AbilityOverlay> overlays;
	private boolean shown;

	public SkinOverlayComponent(IAbility ability, AbilityOverlay... overlays) {
		super(ModAbilityComponents.SKIN_OVERLAY.get(), ability);
		this.overlays = List.of(overlays);
	}

	public void showAll(LivingEntity entity) {
		this.shown = true;
	}

	public void hideAll(LivingEntity entity) {
		this.shown = false;
	}

	/** The overlays a renderer draws on the user: all of them while shown, none otherwise. */
	public List<AbilityOverlay> getShownOverlays() {
		return this.shown ? this.overlays : List.of();
	}
}
