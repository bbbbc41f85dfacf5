/*
 * Checks through GameConsole that the mod's startup registers its content: registry listings for
 * abilities, items, entity types, morphs, effects and quests, and a creative tab fed by both its
 * generator and an event. It also checks that using a noble box turns it into one of the mod's
 * fruits. assertHolds needs each expected id to be a complete line of the listing.
 */
package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class StartTest {

	private static void assertHolds(String listing, String... ids) {
		for (String id : ids) {
			// Lines are compared with equals, so an id that appears only as part of a longer line
			// does not count as present.
			assertTrue(listing.lines().anyMatch(id::equals), id + " missing from:\n" + listing);
		}
	}

	@Test
	void theStartFillsTheRegistriesWithTheModsContent() {
		// Only a sample of each registry is checked; other entries in a listing do not fail the
		// test.
		assertHolds(GameConsole.run("registry mineminenomi:abilities akuma"), "akuma:akuma_imp_point", "akuma:omen_application",
				"akuma:bakotsu_walk_point", "akuma:feng_xi_heavy_point", "akuma:gyuki_leg_point", "akuma:itsumade_fly_point",
				"akuma:sand_wyrm_heavy_point", "akuma:nika_beast_point", "akuma:gram_wrath", "akuma:heavenly_guard",
				"akuma:agent_back_up");
		assertHolds(GameConsole.run("registry item akuma"), "akuma:blade_of_god", "akuma:gram", "akuma:akuma_no_mi",
				"akuma:royal_guard_helmet", "akuma:noble_box", "akuma:holy_knight_spawn_egg");
		assertHolds(GameConsole.run("registry entity_type akuma"), "akuma:cipher_pol_agent", "akuma:notorious_cipher_pol_0_agent",
				"akuma:royal_guard", "akuma:holy_knight", "akuma:cipher_pol_recruiter", "akuma:tzitzimitl_slash_mark",
				"akuma:omen_missile", "akuma:abyss_portal");
		assertHolds(GameConsole.run("registry mineminenomi:morphs akuma"), "akuma:akuma_devil_point", "akuma:nika_beast_point");
		assertHolds(GameConsole.run("registry mob_effect akuma"), "akuma:rubber_tangibility", "akuma:rubber_ground");
		assertHolds(GameConsole.run("registry mineminenomi:quests akuma"), "akuma:golden_box_delivery", "akuma:event_scouting");
		// the 24 cosmetics join their tab through BuildCreativeModeTabContentsEvent, posted for every tab
		assertHolds(GameConsole.run("tab akuma:akumas_cosmetics"), "akuma:akumas_cosmetics: 4 from its generator, 24 from the event",
				"1 akuma:imu_cape (event)");
	}

	@Test
	void theNobleBoxOpensIntoOneOfTheModsFruits() {
		// The player holds only the box, so use opens it and inventory shows what replaced it.
		String inventory = GameConsole.run("join stNobleOpener", "give stNobleOpener akuma:noble_box", "use stNobleOpener",
				"inventory stNobleOpener");
		// its only stack is now one of the fruits its loot table akuma:dfboxes/noble_box names: the box is used up
		assertTrue(Pattern.compile("inventory: \\d+: 1 akuma:(akuma_no_mi|uma_uma_no_mi_model_bakotsu|kumo_kumo_no_mi_model_gyuki|"
				+ "buta_buta_no_mi_model_feng_xi|mushi_mushi_no_mi_model_sand_wyrm|tori_tori_no_mi_model_itsumade)\n").matcher(inventory).find(), inventory);
	}
}
