/*
 * Draws an extra bordered text line naming the player's Akuma trait on top of the player stats
 * screen after it has rendered, but only when the server config enables traits. The trait and
 * family name come from client-side trait data, and the line is placed relative to a 256-pixel
 * panel centred on the screen.
 */
package net.lanbetec.akuma.client;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.ui.screens.PlayerStatsScreen;

/**
 * Adds a line showing the player's assigned Akuma trait to the
 * {@code PlayerStatsScreen} when traits are enabled.
 */
@Mod.EventBusSubscriber(modid = "akuma", value = Dist.CLIENT)
public class TraitScreenHandler
{
	@SubscribeEvent
	public static void onStatsScreenRender(ScreenEvent.Render.Post event)
	{
		if (!(event.getScreen() instanceof PlayerStatsScreen screen))
			return;
		if (!AkumaServerConfig.areTraitsEnabled())
			return;

		// Screen width minus the 256-pixel panel, halved, gives the panel's left edge; for
		// example, a 480-wide screen gives 112, so the line starts at x 62.
		int posX = (screen.f_96543_ - 256) / 2;
		int posY = (screen.f_96544_ - 256) / 2;

		Component traitName = ClientTraitData.getTrait().getDisplayName(ClientTraitData.getFamilyName());
		// RESET stops the bold label from carrying into the trait name, and the name is flattened
		// to a plain string, so any styling it had is dropped.
		Component line = Component.m_237113_(ChatFormatting.BOLD + AkumaI18n.GUI_TRAIT.getString()
				+ ": " + ChatFormatting.RESET + traitName.getString());

		// 0xFFFFFFFF is opaque white in ARGB.
		RendererHelper.drawStringWithBorder(
				Minecraft.m_91087_().f_91062_,
				event.getGuiGraphics(),
				line,
				posX - 50,
				posY + 130,
				0xFFFFFFFF);
	}
}
