// Stand-in for the host mod's ModI18nAbilities: translated texts of ability tooltips.
package xyz.pixelatedw.mineminenomi.init.i18n;

import net.minecraft.network.chat.Component;

import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class ModI18nAbilities {
	public static final Component DESCRIPTION_STAT_NAME_PIERCING = Component.m_237115_(ModRegistry.registerName("ability.mineminenomi.stat.name.piercing", "Piercing"));
	public static final Component DESCRIPTION_STAT_UNIT_PERCENT = Component.m_237115_(ModRegistry.registerName("ability.mineminenomi.stat.unit.percent", "%"));
}
