package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The README's worked example of the console, run through the game as one script. */
class ConsoleTest {

	private static void assertHolds(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + " missing from:\n" + out);
		}
	}

	@Test
	void playersFightRunCommandsEatAFruitAndTheWorldIsSavedAndLoaded() {
		String out = GameConsole.run("join Kaku", "join Lucci", "op Kaku", "spawn akuma:cipher_pol_agent", "spawn minecraft:chicken 2 64 2",
				"show akuma:cipher_pol_agent", "attack Kaku minecraft:chicken", "tick 10", "attack Kaku minecraft:chicken", "tick 10",
				"attack Kaku minecraft:chicken", "tick 10", "attack Kaku minecraft:chicken", "tick 20", "list",
				"cmd Lucci /familyname set Lucci Donquixote", "cmd Kaku /familyname set Lucci donquixote", "give Kaku akuma:akuma_no_mi",
				"use Kaku", "abilities Kaku", "equip Kaku akuma_imp_point", "press Kaku akuma_imp_point", "tick 100", "show Kaku");
		// the NPC's stats come from the mod's spawn code; the client holds a copy of it
		assertHolds(out, "joined: #", "stats: faction mineminenomi:world_government, race mineminenomi:human, rank CIPHER_POL",
				"health 25.0/25.0", "client copy #");
		// four hits of 1 (the player's attack damage), ten ticks apart, kill the chicken; it is removed 20 ticks later
		assertHolds(out, "attacks", "minecraft:chicken: health 3.0/4.0", "minecraft:chicken: health 0.0/4.0, dead");
		Matcher chicken = Pattern.compile("spawned (#\\d+ minecraft:chicken)").matcher(out);
		assertTrue(chicken.find());
		assertFalse(out.substring(out.indexOf("ticked 20")).contains(chicken.group(1) + " at"), out);
		// a non-operator does not see the command; the operator gets the mod's reply
		assertHolds(out, "Unknown or incomplete command, see below for error\nfamilyname set Lucci Donquixote<--[HERE]",
				"Set the family name of Lucci to Donquixote");
		// eating the fruit unlocks its abilities; the Imp Point morph runs and changes the attributes
		assertHolds(out, "used akuma:akuma_no_mi: CONSUME", "akuma:akuma_imp_point, akuma:akuma_demon_point", "akuma:possession",
				"used akuma:akuma_imp_point (continuous 0)", "morph: akuma:akuma_imp_point", "equipped akuma:akuma_imp_point (continuous 100)",
				"max_health 45.00 (base 20.00; Akuma Imp Point Health Modifier MULTIPLY_TOTAL 1.25)", "devil fruit: akuma:akuma_no_mi");

		String loaded = GameConsole.run("save", "load", "show Lucci", "show Kaku", "worlddata");
		assertTrue(Pattern.compile("joined again: \\[.*Kaku, Lucci.*]").matcher(loaded).find(), loaded);
		assertHolds(loaded, "saved ", "familyName=Donquixote", "mineminenomi:devil_fruit={fruit=akuma:akuma_no_mi}",
				"akuma_covenants: {members=", "akuma_warlords: {seats=");
	}
}
