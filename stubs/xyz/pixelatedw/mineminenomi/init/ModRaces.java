// Stand-in for the host mod's ModRaces: the registered races.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;

public class ModRaces {
	/**
	 * Only the human race is registered in this stub; the host mod also has other races, such as
	 * fishmen and minks.
	 */
	public static final RegistryObject<Race> HUMAN = register("human", "Human");

	private static RegistryObject<Race> register(String id, String english) {
		return ModRegistry.RACES.register(id, () -> new Race(Component.m_237115_(ModRegistry.registerName(ModRegistry.I18nCategory.RACE, id, english))));
	}

	static void init() {
	}
}
