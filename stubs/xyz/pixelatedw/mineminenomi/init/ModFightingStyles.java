// Stand-in for the host mod's ModFightingStyles: the registered fighting styles.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;

/**
 * This stub leaves out styles the host mod also registers, such as doctor and art of weather.
 */
public class ModFightingStyles {
	public static final RegistryObject<FightingStyle> SWORDSMAN = register("swordsman", "Swordsman");
	public static final RegistryObject<FightingStyle> SNIPER = register("sniper", "Sniper");
	public static final RegistryObject<FightingStyle> BRAWLER = register("brawler", "Brawler");
	public static final RegistryObject<FightingStyle> BLACK_LEG = register("black_leg", "Black Leg");

	private static RegistryObject<FightingStyle> register(String id, String english) {
		return ModRegistry.FIGHTING_STYLES.register(id, () -> new FightingStyle(Component.m_237115_(ModRegistry.registerName(ModRegistry.I18nCategory.FIGHTING_STYLE, id, english))));
	}

	static void init() {
	}
}
