// Stand-in for the host mod's ModI18n: shared translated texts of the host's screens.
package xyz.pixelatedw.mineminenomi.init.i18n;

import net.minecraft.network.chat.Component;

import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class ModI18n {
	public static final Component GUI_QUIT = Component.m_237115_(ModRegistry.registerName("gui.mineminenomi.quit", "Quit"));
}
