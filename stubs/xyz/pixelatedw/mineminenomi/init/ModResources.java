// Stand-in for the host mod's ModResources: textures the host's screens and icons use.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;

public class ModResources {
	/** Icon of passive perks. */
	public static final ResourceLocation PERK_ICON = ResourceLocation.fromNamespaceAndPath(ModRegistry.MODID, "textures/abilities/perk.png");
	/** Sheet of HUD widgets. */
	public static final ResourceLocation WIDGETS = ResourceLocation.fromNamespaceAndPath(ModRegistry.MODID, "textures/gui/widgets.png");
}
