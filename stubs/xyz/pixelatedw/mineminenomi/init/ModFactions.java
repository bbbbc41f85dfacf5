// Stand-in for the host mod's ModFactions: the registered factions.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.factions.MarineRank;

public class ModFactions {
	public static final RegistryObject<Faction> PIRATE = register("pirate", "Pirate", true);
	public static final RegistryObject<Faction> MARINE = ModRegistry.FACTIONS.register("marine", () -> {
		Faction faction = new Faction(name("marine", "Marine"), true);
		faction.setRanks(MarineRank.class);
		return faction;
	});
	public static final RegistryObject<Faction> BOUNTY_HUNTER = register("bounty_hunter", "Bounty Hunter", true);
	public static final RegistryObject<Faction> REVOLUTIONARY_ARMY = register("revolutionary_army", "Revolutionary Army", true);
	public static final RegistryObject<Faction> WORLD_GOVERNMENT = register("world_government", "World Government", false);
	public static final RegistryObject<Faction> BANDIT = register("bandit", "Bandit", false);
	public static final RegistryObject<Faction> CIVILIAN = register("civilian", "Civilian", false);

	private static Component name(String id, String english) {
		return Component.m_237115_(ModRegistry.registerName(ModRegistry.I18nCategory.FACTION, id, english));
	}

	private static RegistryObject<Faction> register(String id, String english, boolean inBook) {
		return ModRegistry.FACTIONS.register(id, () -> new Faction(name(id, english), inBook));
	}

	static void init() {
	}
}
