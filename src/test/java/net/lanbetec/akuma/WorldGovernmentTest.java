/*
 * Holds the helpers that RecruiterTest and SeatTermTest import. run puts a line disabling trait
 * rolls ahead of the given lines. has asserts substrings. count and near read entity ids and x/z
 * positions from a "list" dump. The tests drive scripted sessions covering rank seats, command
 * receivers, Cipher Pol spawns, guard escorts, traits, Will of D and Warlords. They often split
 * the combined output, or cut it at the last occurrence of a marker, so that an assertion reads
 * one later state rather than the whole run.
 */
package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The World Government from the console: rank seats, command receivers, Cipher Pol forces and the
 * Royal Guard escort, traits, Will of D and Warlords. Players are named wg*, placed around x 20000
 * to 23000 (the recruiter dialogue and its quests are in {@link RecruiterTest}).
 */
class WorldGovernmentTest {

	/** Runs the lines with no trait rolled for the players who join (the roll is by chance). */
	static String run(String... lines) {
		// This line comes first, so it applies before any join in the lines. A test that wants a
		// roll sets the chance to 100 in its own lines and then back to 0.
		List<String> all = new ArrayList<>(List.of("config traits.chanceOnFirstJoin 0"));
		all.addAll(List.of(lines));
		return GameConsole.run(all.toArray(String[]::new));
	}

	static void has(String out, String... parts) {
		// Only presence is checked, not order or position. The failure message names the missing
		// part and prints the whole output.
		for (String part : parts) assertTrue(out.contains(part), "missing \"" + part + "\" in:\n" + out);
	}

	/** How many entities of the type the listing shows within 8 blocks of (x, z) (spawned mobs may have walked a little). */
	static int count(String list, String type, double x, double z) {
		// (?m) lets ^ match at each line start. Group 1 is x and group 2 is z, and y is skipped.
		// For (21500, 21501), "#12 akuma:royal_guard at (21503.2, 64.0, 21499.8)" counts, since
		// both offsets (3.2 and 1.2) are under 8.
		Matcher m = Pattern.compile("(?m)^#\\d+ " + type + " at \\((-?[\\d.]+), [\\d.]+, (-?[\\d.]+)\\)").matcher(list);
		int n = 0;
		while (m.find()) if (Math.abs(Double.parseDouble(m.group(1)) - x) < 8 && Math.abs(Double.parseDouble(m.group(2)) - z) < 8) n++;
		return n;
	}

	/** The id of the first entity of the type the listing shows within 25 blocks of (x, z). */
	static String near(String list, String type, double x, double z) {
		// There is no line anchor here, and the radius is 25, wider than count's 8. The first
		// match in listing order is returned, not the closest one.
		Matcher m = Pattern.compile("#(\\d+) " + type + " at \\((-?[\\d.]+), [\\d.]+, (-?[\\d.]+)\\)").matcher(list);
		while (m.find()) {
			if (Math.abs(Double.parseDouble(m.group(2)) - x) < 25 && Math.abs(Double.parseDouble(m.group(3)) - z) < 25) return m.group(1);
		}
		// Failing with an AssertionError shows the listing in the test report instead of returning
		// null.
		throw new AssertionError("no " + type + " near " + x + ", " + z + " in:\n" + list);
	}

	@Test
	void rankSeatsAreLimitedSoAFullRankHoldsAPromotionBack() {
		// Both players gain 70. wgRankA takes the Holy Knight Commander seat. wgRankB is held at
		// HOLY_KNIGHT with loyalty 50 and told the seats are taken.
		String out = run("join wgRankA", "join wgRankB", "stat wgRankA faction world_government", "stat wgRankB faction world_government",
				"gain wgRankA loyalty 70", "gain wgRankB loyalty 70", "worlddata akuma_world_gov_ranks",
				"stat wgRankA faction none", "stat wgRankB faction none", "tick 20", "worlddata akuma_world_gov_ranks");
		has(out, "-> faction mineminenomi:world_government, rank HOLY_KNIGHT_COMMANDER, loyalty 70.0",
				"-> faction mineminenomi:world_government, rank HOLY_KNIGHT, loyalty 50.0",
				"wgRankB] All Holy Knight Commander seats are taken, you can't be promoted yet",
				"uuid=" + CommandsDataConfigTest.ints("wgRankA") + ", rank=HOLY_KNIGHT_COMMANDER");
		// leaving the World Government frees the seat
		String after = out.substring(out.lastIndexOf("akuma_world_gov_ranks"));
		assertFalse(after.contains(CommandsDataConfigTest.ints("wgRankA")), after);
	}

	@Test
	void commandReceiversFollowOnlySendersOfTheRankTheyNeed() {
		// wgCmdLow has loyalty 10 and wgCmdHigh has loyalty 30. For each player, the loop moves
		// them beside the three mobs, sets up the command ability in follow or stay mode, presses
		// it and dumps each mob's mind.
		List<String> lines = new ArrayList<>(List.of("join wgCmdLow", "join wgCmdHigh", "stat wgCmdLow faction world_government",
				"stat wgCmdHigh faction world_government", "gain wgCmdLow loyalty 10", "gain wgCmdHigh loyalty 30",
				"spawn mineminenomi:marine_captain 20100 64 20000", "spawn mineminenomi:marine_grunt 20101 64 20000", "spawn akuma:cipher_pol_agent 20102 64 20000"));
		for (String p : List.of("wgCmdLow", "wgCmdHigh")) {
			lines.addAll(List.of("move " + p + " 20101 64 20002", "unlock " + p + " mineminenomi:command", "equip " + p + " mineminenomi:command",
					"mode " + p + " mineminenomi:command " + (p.equals("wgCmdLow") ? "follow" : "stay"), "press " + p + " mineminenomi:command"));
			for (String type : List.of("mineminenomi:marine_captain", "mineminenomi:marine_grunt", "akuma:cipher_pol_agent")) lines.add("mind " + type);
		}
		// The split separates the minds dumped after the low player's order (out[0]) from those
		// dumped after the high player's (out[1]).
		String[] out = run(lines.toArray(String[]::new)).split("wgCmdHigh at \\(");
		// Cipher Pol 0 rank commands a grunt only; the Celestial Dragon rank also captains and Cipher Pol agents
		has(out[0], "command: MarineCommand IDLE\n#", "command: MarineCommand FOLLOW", "command: WorldGovMarineCommand IDLE");
		has(out[1], "command: MarineCommand STAY\n#", "command: WorldGovMarineCommand STAY");
		assertFalse(out[1].contains("IDLE"), out[1]);
		// the agent holds its place on the order until its sender goes rogue
		has(run("tick", "mind akuma:cipher_pol_agent", "stat wgCmdHigh rogue true", "tick", "mind akuma:cipher_pol_agent"),
				"running [StayCommandGoal]\n", "command: WorldGovMarineCommand IDLE");
	}

	@Test
	void cipherPolForcesAppearOncePerMarineStructureAndTheRecruiterOnlyAtBases() {
		String[] chances = { "cipher_pol_recruiter.spawnChance", "cipher_pol_spawns.agentSpawnChance", "cipher_pol_spawns.sniperSpawnChance",
				"cipher_pol_spawns.cp0AgentSpawnChance", "cipher_pol_spawns.notoriousCp0AgentSpawnChance" };
		// Defaults are parallel to chances by index and restore each chance after the spawns, so
		// later tests see the usual rates.
		int[] defaults = { 25, 40, 25, 10, 5 };
		List<String> lines = new ArrayList<>();
		for (String c : chances) lines.add("config " + c + " 100");
		lines.addAll(List.of("structure mineminenomi:marine/small_base 21000 60 21000 21030 80 21030",
				"structure mineminenomi:marine/watch_tower 21100 60 21100 21110 80 21110", "spawn mineminenomi:marine_grunt 21010 64 21010", "tick",
				"spawn mineminenomi:marine_grunt 21012 64 21012", "tick", "spawn mineminenomi:marine_grunt 21105 64 21105", "tick", "list"));
		for (int i = 0; i < chances.length; i++) lines.add("config " + chances[i] + " " + defaults[i]);
		String list = run(lines.toArray(String[]::new));
		// b and t are where the grunts that trigger the rolls stand, at the small base and the
		// watch tower. count then looks within 8 blocks of each.
		int b = 21010, t = 21105;
		assertEquals(1, count(list, "akuma:cipher_pol_recruiter", b, b), list);
		// A chance of 100 gives at least one agent and one sniper, but the count varies, so only
		// the ranges 1 to 3 and 1 to 2 are checked.
		assertTrue(count(list, "akuma:cipher_pol_agent", b, b) >= 1 && count(list, "akuma:cipher_pol_agent", b, b) <= 3, list);
		assertTrue(count(list, "akuma:cipher_pol_sniper", b, b) >= 1 && count(list, "akuma:cipher_pol_sniper", b, b) <= 2, list);
		assertEquals(1, count(list, "akuma:cipher_pol_0_agent", b, b), list);
		assertEquals(1, count(list, "akuma:notorious_cipher_pol_0_agent", b, b), list);
		// one roll per base (a second marine there brings no more); a watch tower gets forces but never a recruiter
		assertEquals(0, count(list, "akuma:cipher_pol_recruiter", t, t), list);
		assertEquals(1, count(list, "akuma:cipher_pol_0_agent", t, t), list);
	}

	@Test
	void royalGuardsEscortOnlyACelestialDragonOfAVisit() {
		// The first dragon stands at the visit's point. The second, 100 blocks away on both axes,
		// must get no guards.
		String list = run("visit 21500 64 21500", "spawn mineminenomi:celestial_dragon 21500.5 64 21501", "spawn mineminenomi:celestial_dragon 21600 64 21600",
				"tick", "list");
		int guards = count(list, "akuma:royal_guard", 21500, 21501);
		assertTrue(guards >= 2 && guards <= 4, list);
		// Matching the text prefix "(21600" rejects any guard whose x starts with 21600.
		assertFalse(list.contains("akuma:royal_guard at (21600"), list);
	}

	@Test
	void aTraitIsRolledAtFirstLoginAndShownOnTheStatsScreenWhileTraitsAreOn() {
		// The chance is set to 100 only around the join, so only wgTraitRoll rolls. Traits are
		// switched back on at the end so later tests run with them enabled.
		String out = run("config traits.chanceOnFirstJoin 100", "join wgTraitRoll", "config traits.chanceOnFirstJoin 0", "show wgTraitRoll",
				"connect wgTraitRoll", "cmd server traitchange celestial wgTraitRoll", "statsscreen", "config traits.enabled false", "frame",
				"config traits.enabled true");
		// The first-join roll may land on either trait, so both are accepted.
		assertTrue(out.contains("trait=WILL_OF_D") || out.contains("trait=CELESTIAL_DRAGON_BLOOD"), out);
		has(out, "drew PlayerStatsScreen: Stats\ntext: Trait: Celestial Dragon Blood (");
		// with traits off the line is not drawn
		has(out, "traits.enabled = false\ndrew PlayerStatsScreen: Stats\nakuma-server.toml");
		// a reconnect as another player shows that player's trait, not the one before
		has(run("join wgTraitNone", "connect wgTraitNone", "statsscreen"), "text: Trait: None");
	}

	@Test
	void traitsScaleHakiBountyAndBellyGainsButNotCommandOrStoreOnes() {
		// Worked numbers: with Will of D, 10 haki exp becomes 12.5 and 1000 bounty becomes 1250,
		// but a command gain adds a plain 1000 (2250). With Celestial blood, 101 Belly becomes 126
		// (126.25 truncated), while a store gain adds a plain 101 (227).
		String out = run("join wgTraitGain", "cmd server traitchange will wgTraitGain", "gain wgTraitGain hakiexp 10", "gain wgTraitGain bounty 1000",
				"gain wgTraitGain bounty 1000 command", "cmd server traitchange celestial wgTraitGain", "gain wgTraitGain belly 101",
				"gain wgTraitGain belly 101 store");
		has(out, "haki exp 0.0 -> busoshoku haki exp 12.5", "bounty 0, belly 0 -> faction none, rank null, loyalty 0.0, bounty 1250,",
				"-> faction none, rank null, loyalty 0.0, bounty 2250, belly 0", "bounty 2250, belly 126", "bounty 2250, belly 227");
	}

	@Test
	void aFormerCelestialDragonCaptainingAWantedCrewAwakensAsHeavenlyDemon() {
		// A bounty of 499999 is one short and leaves the trait unchanged at the first show. 500000
		// turns it into HEAVENLY_DEMON by the second show.
		String out = run("join wgDemon", "move wgDemon 22500 64 22500", "cmd server traitchange celestial wgDemon", "stat wgDemon faction world_government",
				"stat wgDemon loyalty 30", "tick 40", "stat wgDemon faction pirate", "stat wgDemon loyalty 0", "stat wgDemon bounty 499999",
				"crew wgDemonCrew wgDemon", "tick 40", "show wgDemon", "stat wgDemon bounty 500000", "tick 40", "show wgDemon", "messages wgDemon");
		String[] shows = out.split("wgDemon \"wgDemon\"");
		has(shows[1], "trait=CELESTIAL_DRAGON_BLOOD", "wasCelestialDragon=1");
		has(shows[2], "trait=HEAVENLY_DEMON", "Your Celestial Dragon blood now marks you as a Heavenly Demon.");
	}

	@Test
	void willOfDIsExpelledFromTheWorldGovernmentAndHuntedUnlessAMarine() {
		String out = run("join wgWodGov", "cmd server traitchange will wgWodGov", "stat wgWodGov faction world_government", "stat wgWodGov loyalty 30",
				"tick 20", "messages wgWodGov", "show wgWodGov", "join wgWodFree", "join wgWodMarine", "cmd server traitchange will wgWodFree",
				"cmd server traitchange will wgWodMarine", "stat wgWodMarine faction marine", "move wgWodFree 22000 64 22000",
				"move wgWodMarine 22100 64 22100", "spawn akuma:cipher_pol_agent 22002 64 22000", "spawn akuma:cipher_pol_agent 22102 64 22100",
				"tick 100", "show wgWodFree", "show wgWodMarine");
		has(out, "You have been placed with the Marines instead.", "stats: faction mineminenomi:marine, race none, rank CHORE_BOY, doriki 0.0, loyalty 0.0");
		// The two final shows are the last two pieces: the free Will of D player, then the Marine.
		String[] shows = out.split("\"wgWodFree\"|\"wgWodMarine\"");
		assertFalse(shows[shows.length - 2].contains("health 20.0/20.0"), "the hunted player was not attacked:\n" + out);
		has(shows[shows.length - 1], "health 20.0/20.0");
	}

	@Test
	void aWarlordOfferIsAcceptedWithItsProtectionsLoyaltyLossAndUpkeep() {
		// The offer chance and interval are raised so an offer arrives within 21 ticks, then set
		// back to 15 and 36000 so no second offer follows.
		String out = run("join wgLord", "join wgLordOther", "stat wgLord faction pirate", "stat wgLord bounty 200000", "move wgLord 23000 64 23000",
				"move wgLordOther 23000 64 23001", "config warlords.offerChance 100", "config warlords.offerInterval 20", "tick 21",
				"config warlords.offerChance 15", "config warlords.offerInterval 36000", "messages wgLord", "list");
		has(out, "A Cipher Pol recruitment officer has come looking for you.");
		String id = near(out, "akuma:cipher_pol_recruiter", 23000, 23000);
		// wgLordOther interacts first and is ignored. Only wgLord gets the seat dialogue.
		out = run("connect wgLord", "move wgLord " + id, "move wgLordOther " + id, "interact wgLordOther " + id, "interact wgLord " + id,
				"button Accept the seat", "gain wgLord bounty 5000", "spawn akuma:cipher_pol_agent 23001 64 23003");
		String agent = near(out, "akuma:cipher_pol_agent", 23001, 23003);
		// The 5000 bounty gain leaves bounty at 200000 while a Warlord, and hurting the agent
		// drops Warlord loyalty from 100 to 99.
		out += run("hurt " + agent + " 500 wgLord", "messages wgLord", "worlddata akuma_warlords", "stat wgLord faction none", "tick 20",
				"worlddata akuma_warlords");
		has(out, "The officer ignores you.", "[0] Accept the seat\n[1] Decline", "text: A wise choice. Do not make the World Government regret it.",
				"rank WARLORD, loyalty 100.0, bounty 200000, belly 0 -> faction mineminenomi:pirate, rank WARLORD, loyalty 100.0, bounty 200000,",
				"Warlord loyalty: 99", "akuma_warlords: {seats=[{uuid=" + CommandsDataConfigTest.ints("wgLord"));
		// no longer a pirate: the seat is given up
		assertFalse(out.substring(out.lastIndexOf("akuma_warlords")).contains(CommandsDataConfigTest.ints("wgLord")), out);
	}

	@Test
	void aGainRunningIntoAFullRankNeverLowersLoyalty() {
		// wgFullHeld reaches 70 and holds the commander seat. wgFullWait sits at 60 as
		// HOLY_KNIGHT, and its extra 10, which would reach the full rank, leaves loyalty at 60.0
		// instead of lowering it.
		String out = run("join wgFullHeld", "join wgFullWait", "stat wgFullHeld faction world_government", "stat wgFullWait faction world_government",
				"gain wgFullHeld loyalty 70", "gain wgFullWait loyalty 60", "gain wgFullWait loyalty 10", "stat wgFullHeld faction none",
				"stat wgFullWait faction none", "tick 20");
		has(out, "rank HOLY_KNIGHT, loyalty 60.0, bounty 0, belly 0 -> faction mineminenomi:world_government, rank HOLY_KNIGHT, loyalty 60.0");
	}
}
