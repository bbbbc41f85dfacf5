/*
 * Each test builds one scripted console session and checks the recruiter's dialogue text, chat
 * messages and stat dumps by substring with WorldGovernmentTest.has. talk makes two console runs.
 * The first spawns the recruiter and reads its entity id from the output. The second connects the
 * player, moves them beside the recruiter and replays the test's lines with that id in place of
 * REC, so it depends on the player and recruiter left by the first run. pick supplies the four
 * lines that reopen the quest list and press one entry.
 */
package net.lanbetec.akuma;

import static net.lanbetec.akuma.WorldGovernmentTest.has;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The Cipher Pol Recruiter's dialogue screen pressed from the console, and its four quests taken,
 * advanced, turned in and rewarded. Players are named rc*, each with a recruiter of their own
 * around x 24000.
 */
class RecruiterTest {

	/** Spawns a recruiter at (x, 64, 24000), puts the player (who becomes the client's) beside it, then runs the lines with REC for its id. */
	static String talk(String player, int x, String... lines) {
		// The join happens in this first run, so the player already exists when the second run
		// connects and moves them.
		String out = WorldGovernmentTest.run("join " + player, "spawn akuma:cipher_pol_recruiter " + x + " 64 24000");
		// The group captures only the digits after '#', which become the id that replaces REC.
		Matcher m = Pattern.compile("spawned #(\\d+) akuma:cipher_pol_recruiter").matcher(out);
		// If the spawn did not report an id, the test fails here with the whole console output,
		// not later with a confusing substitution.
		assertTrue(m.find(), out);
		// Standing at x + 1 on the recruiter's own y and z puts the player one block from it,
		// close enough for interact to open the dialogue.
		List<String> all = new ArrayList<>(List.of("connect " + player, "move " + player + " " + (x + 1) + " 64 24000"));
		// Every occurrence of REC is replaced, so "interact rcCmdr REC" becomes "interact rcCmdr
		// 57" if the spawn printed "spawned #57 akuma:cipher_pol_recruiter".
		for (String line : lines) all.add(line.replace("REC", m.group(1)));
		return WorldGovernmentTest.run(all.toArray(String[]::new));
	}

	/** Opens the recruiter's quest list and presses the button with that label. */
	static String[] pick(String player, String label) {
		// Each pick starts again from interact, so the quest list is reopened whatever screen the
		// last button left. The closing messages line dumps the player's chat so lines like "Quest
		// accepted" can be asserted.
		return new String[] { "interact " + player + " REC", "button Quests", "button " + label, "messages " + player };
	}

	@Test
	void theDialogueJoinsACommanderToTheWorldGovernmentAndBuysBoxes() {
		// Trace: a Marine with loyalty 30 may join, and joining resets them to world_government
		// with loyalty 0. The second Join is answered "already serve". The first box sale pays
		// 100000 Belly. The second is refused because the only box is gone, so the final show
		// still reads belly 100000.
		String out = talk("rcCmdr", 24000, "stat rcCmdr faction marine", "stat rcCmdr loyalty 30", "interact rcCmdr REC", "button Join the World Government",
				"show rcCmdr", "button Join the World Government", "give rcCmdr mineminenomi:golden_box", "button Sell Devil Fruit Boxes",
				"button Sell Golden Box (100000 Belly)", "button Sell Golden Box (100000 Belly)", "show rcCmdr");
		has(out, "[0] Quests\n[1] Join the World Government\n[2] Sell Devil Fruit Boxes\n[3] Quit",
				"text: Welcome to Cipher Pol, agent. Your service to the Marines ends here.",
				"stats: faction mineminenomi:world_government, race none, rank CIPHER_POL, doriki 0.0, loyalty 0.0",
				"text: You already serve the World Government.", "text: A fine find. Here's 100000 Belly.", "text: You don't have that box.",
				"loyalty 0.0, bounty 0, belly 100000");
	}

	@Test
	void theRecruiterRefusesWhoMayNotTalkJoinOrTakeQuests() {
		// With no faction the officer ignores the player and no screen opens. A Marine at loyalty
		// 10 (PETTY_OFFICER) is sent away. A World Government member at loyalty 30 is refused
		// quests with the "excellence" line.
		String out = talk("rcNobody", 24100, "interact rcNobody REC", "screen", "stat rcNobody faction marine", "stat rcNobody loyalty 10",
				"interact rcNobody REC", "button Join the World Government", "show rcNobody", "stat rcNobody faction world_government", "stat rcNobody loyalty 30",
				"interact rcNobody REC", "button Quests");
		has(out, "rcNobody] The officer ignores you.\n(no screen open)", "text: Come back when you've made Commander in the Marines.",
				"stats: faction mineminenomi:marine, race none, rank PETTY_OFFICER", "text: I'm sorry, your excellence.");
	}

	@Test
	void goldenBoxDeliveryAndFeastOrFamineAreTakenCompletedWithTheItemsAndRewarded() {
		// Loyalty is left unset, so the final "loyalty 2.0" comes from the two turn-ins alone.
		List<String> lines = new ArrayList<>(List.of("stat rcItems faction world_government"));
		lines.addAll(List.of(pick("rcItems", "Golden Box Delivery")));
		lines.addAll(List.of(pick("rcItems", "Feast or Famine")));
		// The items are given only after both quests are accepted: the golden box for the
		// delivery, and hay, salmon, cod and a cake for Feast or Famine.
		lines.addAll(List.of("give rcItems mineminenomi:golden_box", "give rcItems hay_block 64", "give rcItems salmon 32", "give rcItems cod 32",
				"give rcItems cake"));
		lines.addAll(List.of(pick("rcItems", "Golden Box Delivery (completed)")));
		lines.addAll(List.of(pick("rcItems", "Feast or Famine (completed)")));
		lines.add("show rcItems");
		// Picking the delivery again after turning it in must report a cooldown rather than accept
		// it anew.
		lines.addAll(List.of(pick("rcItems", "Golden Box Delivery")));
		String out = talk("rcItems", 24200, lines.toArray(String[]::new));
		has(out, "[0] Golden Box Delivery\n[1] High Priority Target\n[2] Feast or Famine\n[3] Event Scouting\n[4] Back",
				"rcItems] Quest accepted: Golden Box Delivery", "rcItems] Quest accepted: Feast or Famine",
				"[0] Golden Box Delivery (completed)\n[1] High Priority Target\n[2] Feast or Famine (completed)",
				"Your loyalty to the World Government has grown for delivering the golden box.", "rcItems] You are paid ",
				"Your loyalty to the World Government has grown.", "finished=[akuma:golden_box_delivery, akuma:feast_or_famine]",
				"rcItems] Quest on cooldown: Golden Box Delivery (14");
		// Cutting at the last quoted player name keeps only the final show, so an earlier loyalty
		// value cannot satisfy the check.
		assertTrue(out.substring(out.lastIndexOf("\"rcItems\"")).contains("loyalty 2.0"), out);
	}

	@Test
	void highPriorityTargetCountsANotoriousPirateKillAndEventScoutingAVillage() {
		// The mobs are spawned in a run of their own so that their ids can be read with near
		// before the recruiter's run is built.
		String spawned = WorldGovernmentTest.run("spawn mineminenomi:marine_grunt 24302 64 23990", "spawn mineminenomi:notorious_pirate 24303 64 23990");
		String grunt = WorldGovernmentTest.near(spawned, "mineminenomi:marine_grunt", 24302, 23990);
		String pirate = WorldGovernmentTest.near(spawned, "mineminenomi:notorious_pirate", 24303, 23990);
		List<String> lines = new ArrayList<>(List.of("stat rcField faction world_government"));
		lines.addAll(List.of(pick("rcField", "High Priority Target")));
		lines.addAll(List.of(pick("rcField", "Event Scouting")));
		// The grunt is hurt first, then show dumps quest progress, which must still be 0.0. The
		// village is generated and the player stands in it for 200 ticks, then returns to x + 1
		// beside the recruiter. Belly is zeroed before the first turn-in.
		lines.addAll(List.of("hurt " + grunt + " 100 rcField", "show rcField", "hurt " + pirate + " 1000 rcField",
				"structure minecraft:village_plains 24350 60 23950 24380 80 23980 minecraft:village", "move rcField 24360 64 23960", "tick 200",
				"move rcField 24301 64 24000", "stat rcField belly 0"));
		lines.addAll(List.of(pick("rcField", "High Priority Target (completed)")));
		// Belly is zeroed again between the turn-ins, so the last show holds only the scouting
		// payment.
		lines.add("stat rcField belly 0");
		lines.addAll(List.of(pick("rcField", "Event Scouting (completed)")));
		lines.add("show rcField");
		String out = talk("rcField", 24300, lines.toArray(String[]::new));
		// a marine is no notorious pirate: its kill does not count
		has(out, "{id=akuma:high_priority_target, progress=[0.0]}", "[1] High Priority Target (completed)", "[3] Event Scouting (completed)",
				"rcField] You are paid ", "Belly and a share of ores for defeating the pirate.",
				"rcField] You are paid 10000 Belly for scouting the village.", "akumaScoutedVillages=[minecraft:overworld|",
				"finished=[akuma:high_priority_target, akuma:event_scouting]");
		// The village reward alone is 10000, matching the "You are paid 10000 Belly" message
		// asserted above.
		assertTrue(out.substring(out.lastIndexOf("\"rcField\"")).contains("belly 10000"), out);
	}
}
