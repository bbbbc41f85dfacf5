/*
 * Drives the game through console lines and checks only the text that comes back. play builds a
 * script that joins a player, moves it onto a fresh 25 by 25 dirt floor, feeds it a fruit and
 * equips abilities, then sends each line to GameConsole.run and joins the replies into one
 * transcript. Ids from replies starting "spawned #" are put in place of @1, @2 in later lines.
 * has, inOrder and near then match substrings, their order, or coordinates in that transcript. All
 * tests go through the same static console, so each one keeps apart by its own player name and
 * coordinates.
 */
package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/**
 * The beast fruits' abilities, used from the console by a player who ate the fruit. Each test has
 * its own player and place (z 5000 and beyond, 300 blocks apart), on a dirt floor at y 63.
 */
class BeastFruitTest {

	/**
	 * Runs the lines one by one; the player joins at (x, 64, z) over a floor, eats the fruit and
	 * equips the abilities first. In a line, @1, @2, ... stand for the entities spawned so far.
	 */
	static String play(String player, String fruit, int x, int z, String[] equip, String... lines) {
		// The floor runs from x-12 to x+12 and z-12 to z+12 at y 63, under a player placed at
		// block centre (x.5, 64, z.5); for x 600, z 5000 that is dirt from 588 63 4988 to 612 63
		// 5012.
		List<String> all = new ArrayList<>(List.of("join " + player, "move " + player + " " + x + ".5 64 " + z + ".5",
				"fill dirt " + (x - 12) + " 63 " + (z - 12) + " " + (x + 12) + " 63 " + (z + 12)));
		// A null fruit skips giving and eating, so the player has no fruit; the no-fruit control
		// and the loyalty tests rely on this.
		if (fruit != null) all.addAll(List.of("give " + player + " akuma:" + fruit, "use " + player));
		// Equips come after the fruit is eaten and before the test's own lines.
		for (String ability : equip) all.add("equip " + player + " " + ability);
		all.addAll(List.of(lines));
		List<String> spawned = new ArrayList<>();
		StringBuilder out = new StringBuilder();
		for (String line : all) {
			// Counting down from the highest index keeps "@12" whole: replacing "@1" first would
			// turn it into the first id followed by "2".
			for (int i = spawned.size(); i > 0; i--) line = line.replace("@" + i, spawned.get(i - 1));
			String reply = GameConsole.run(line);
			// Without MULTILINE the ^ matches only at the very start of the reply, so an id is
			// recorded only when the reply itself begins with "spawned #<digits> ".
			Matcher m = Pattern.compile("^spawned #(\\d+) ").matcher(reply);
			if (m.find()) spawned.add(m.group(1));
			// Setup replies are kept as well, so an assertion can match text produced by any line,
			// including the joins and equips.
			out.append(reply);
		}
		return out.toString();
	}

	/**
	 * Only the last parameter of play can be varargs, so this wraps the ability names into the
	 * array that goes before the lines.
	 */
	static String[] eq(String... abilities) {
		return abilities;
	}

	/**
	 * Each part may appear anywhere and in any order; a repeated part is satisfied by a single
	 * occurrence.
	 */
	static void has(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), "missing \"" + part + "\" in:\n" + out);
	}

	/** The parts appear in this order. */
	static void inOrder(String out, String... parts) {
		// The search index only moves forward, so each part has to be found after the end of the
		// previous match.
		int at = 0;
		for (String part : parts) {
			at = out.indexOf(part, at);
			assertTrue(at >= 0, "missing \"" + part + "\" (in this order) in:\n" + out);
			// Skipping past the match means two equal parts need two separate occurrences, as in
			// the venom test, where poison must show, then "effects: none", then poison again.
			at += part.length();
		}
	}

	/** How many entities of the type the list shows within r blocks of (x, z). */
	static long near(String list, String type, double x, double z, double r) {
		// The type is put into the pattern as is, and only x and z are captured; y is skipped, so
		// the distance is horizontal.
		Matcher m = Pattern.compile(type + " at \\(([-\\d.]+), [-\\d.]+, ([-\\d.]+)\\)").matcher(list);
		long n = 0;
		while (m.find()) n += Math.hypot(Double.parseDouble(m.group(1)) - x, Double.parseDouble(m.group(2)) - z) <= r ? 1 : 0;
		return n;
	}

	/** Each fruit's Immunities clear its own effects (the host's effect removal, a list each); without a fruit they stay. */
	@Test
	void immunitiesClearEachFruitsOwnEffects() {
		// Effects are applied, then one tick passes before show, so the immunity has a tick to
		// remove them.
		has(play("bak10", Bakotsu.FRUIT, 2700, 5000, eq(), "effect bak10 mineminenomi:frostbite 100 2", "tick 1", "show bak10"), "effects: none");
		has(play("fx6", FengXi.FRUIT, 1500, 5300, eq(), "effect fx6 mineminenomi:dizzy 100", "effect fx6 mineminenomi:bleeding 100", "tick 1",
				"show fx6"), "effects: none");
		// "gave minecraft:poison to" shows the plain poison really was applied before it was
		// cleared.
		has(play("gy9", Gyuki.FRUIT, 2400, 5600, eq(), "effect gy9 mineminenomi:doku_poison 100", "effect gy9 minecraft:poison 100", "tick 1",
				"show gy9"), "gave minecraft:poison to", "effects: none");
		// The player without a fruit gets every effect from the three lists and must still hold
		// all of them. Frostbite given with 2 shows as level 3.
		has(play("bfNoFruit", null, 3000, 5000, eq(), "effect bfNoFruit mineminenomi:frostbite 100 2", "effect bfNoFruit mineminenomi:dizzy 100",
				"effect bfNoFruit mineminenomi:bleeding 100", "effect bfNoFruit mineminenomi:doku_poison 100", "effect bfNoFruit minecraft:poison 100", "tick 1", "show bfNoFruit"),
				"mineminenomi:frostbite 3", "mineminenomi:dizzy 1", "mineminenomi:bleeding 1", "mineminenomi:doku_poison 1", "minecraft:poison 1");
	}

	@Nested
	class Bakotsu {
		/**
		 * Item id after "akuma:" that play gives and uses; the outer immunity test uses it as
		 * well.
		 */
		static final String FRUIT = "uma_uma_no_mi_model_bakotsu";

		@Test
		void walkPointTurnsTheEaterIntoABakotsu() {
			// Max health rises to 120 while current health stays at 20.
			has(play("bak1", FRUIT, 0, 5000, eq("bakotsu_walk_point"), "press bak1 bakotsu_walk_point", "show bak1"),
					"morph: akuma:bakotsu_walk_point", "size 6.80x9.00", "health 20.0/120.0", "armor 20.00");
		}

		@Test
		void heavyPointTurnsTheEaterIntoAHybrid() {
			has(play("bak2", FRUIT, 300, 5000, eq("bakotsu_heavy_point"), "press bak2 bakotsu_heavy_point", "show bak2"),
					"morph: akuma:bakotsu_heavy_point", "size 4.50x9.50", "health 20.0/100.0", "armor 15.00");
		}

		@Test
		void chillingChompNeedsTheWalkPointThenCarriesAndBitesTheTarget() {
			// The golem stands four blocks south. The first chomp is refused without the walk
			// point; the second hits, costing 8 health (100 to 92). Only the leading digits "39"
			// of the cooldown are pinned.
			String out = play("bak3", FRUIT, 600, 5000, eq("bakotsu_walk_point", "chilling_chomp"), "spawn iron_golem 600.5 64 5004.5",
					"press bak3 chilling_chomp", "press bak3 bakotsu_walk_point", "press bak3 chilling_chomp", "tick 20", "show @1",
					"tick 90", "abilities bak3");
			has(out, "can't use akuma:chilling_chomp: You need Bakotsu Walk Point active", "health 92.0/100.0", "mineminenomi:grabbed",
					"mineminenomi:frostbite 2", "akuma:chilling_chomp (cooldown 39");
		}

		@Test
		void chillingChompMissCostsOnlyTheShortCooldown() {
			// With nothing to catch, the cooldown is exactly 40.
			has(play("bak4", FRUIT, 900, 5000, eq("bakotsu_walk_point", "chilling_chomp"), "press bak4 bakotsu_walk_point",
					"press bak4 chilling_chomp"), "used akuma:chilling_chomp (cooldown 40)");
		}

		@Test
		void frostImbuementAddsFiveToBlowsAndFrostbites() {
			// Golem two blocks away. The plain blow takes 1 (100 to 99); after the imbuement the
			// next blow takes 6 (99 to 93), the 1 plus 5.
			String out = play("bak5", FRUIT, 1200, 5000, eq("bakotsu_heavy_point", "frost_imbuement"), "spawn iron_golem 1200.5 64 5002.5",
					"press bak5 bakotsu_heavy_point", "attack bak5 @1", "press bak5 frost_imbuement", "tick 15",
					"attack bak5 @1", "show @1");
			has(out, "attacks #", ": health 99.0/100.0", ": health 93.0/100.0", "mineminenomi:frostbite 1 (20 ticks)");
		}

		@Test
		void spectralSpeedDoublesTheSpeedForFiveSeconds() {
			// With Minecraft's attribute rules, 0.10 × (1 + 0.11) ≈ 0.11, and the MULTIPLY_TOTAL
			// 1.0 doubles that to ≈ 0.22. After 100 ticks (five seconds) only the point's modifier
			// is left.
			String out = play("bak6", FRUIT, 1500, 5000, eq("bakotsu_heavy_point", "spectral_speed"), "press bak6 bakotsu_heavy_point",
					"press bak6 spectral_speed", "show bak6", "tick 100", "show bak6");
			has(out, "movement_speed 0.22 (base 0.10; Bakotsu Heavy Point Speed Modifier MULTIPLY_BASE 0.11, Spectral Speed Modifier MULTIPLY_TOTAL 1.0)",
					"movement_speed 0.11 (base 0.10; Bakotsu Heavy Point Speed Modifier MULTIPLY_BASE 0.11)", "akuma:spectral_speed (cooldown 800)");
		}

		@Test
		void chillingPresenceFrostbitesEverythingAround() {
			// The golem is eight blocks east; its frostbite has reached level 6 after 30 ticks.
			has(play("bak7", FRUIT, 1800, 5000, eq("bakotsu_walk_point", "chilling_presence"), "spawn iron_golem 1808.5 64 5000.5",
					"press bak7 bakotsu_walk_point", "press bak7 chilling_presence", "tick 30", "show @1"),
					"mineminenomi:frostbite 6");
		}

		@Test
		void trampleBreaksPlantsAndHurtsWhatIsNearWhileSprinting() {
			// A row of three plants at z 5003 and a golem at (2103.5, 5002.5). After three
			// sprinting ticks all three blocks are air and the golem has lost 2 health.
			String out = play("bak8", FRUIT, 2100, 5000, eq("bakotsu_walk_point"), "fill plant 2095 64 5003 2097 64 5003",
					"spawn iron_golem 2103.5 64 5002.5", "press bak8 bakotsu_walk_point", "keys bak8 1 sprint", "tick 3", "keys bak8 0",
					"blocks 2095 64 5003 2097 64 5003", "show @1");
			has(out, "blocks: {air=3}", "health 98.0/100.0");
		}

		@Test
		void nightVisionComesAtNightInEitherPoint() {
			// "effects: none" comes from the daytime show; time 18000 then brings night vision.
			// The closing time 1000 puts it back to day for tests that run afterwards.
			String out = play("bak9", FRUIT, 2400, 5000, eq("bakotsu_walk_point"), "press bak9 bakotsu_walk_point", "tick 1", "show bak9",
					"time 18000", "tick 1", "show bak9", "time 1000");
			has(out, "effects: none", "effects: minecraft:night_vision 1");
		}
	}

	@Nested
	class FengXi {
		static final String FRUIT = "buta_buta_no_mi_model_feng_xi";

		@Test
		void heavyPointTurnsTheEaterIntoAFengXi() {
			has(play("fx1", FRUIT, 0, 5300, eq("feng_xi_heavy_point"), "press fx1 feng_xi_heavy_point", "show fx1"),
					"morph: akuma:feng_xi_heavy_point", "size 6.50x10.00", "health 20.0/155.0");
		}

		@Test
		void wildRoarHurtsPushesAndDizzies() {
			// Golem ten blocks south; the roar costs it 5 health.
			String out = play("fx2", FRUIT, 300, 5300, eq("feng_xi_heavy_point", "wild_roar"), "spawn iron_golem 300.5 64 5310.5",
					"press fx2 feng_xi_heavy_point", "press fx2 wild_roar", "tick 11", "show @1", "tick 90", "abilities fx2");
			has(out, "health 95.0/100.0", "mineminenomi:dizzy 1", "akuma:wild_roar (cooldown 79");
			// Its x must stay 300.50 while z lands between 5312 and 5399, so it was pushed at
			// least 1.5 blocks beyond its spawn at 5310.5.
			assertTrue(out.matches("(?s).*Iron Golem\" at \\(300\\.50, [\\d.]+, 53(1[2-9]|[2-9]\\d).*"), out);
		}

		@Test
		void hardHeadNeedsTheHeavyPointThenChargesAndRams() {
			// The first press is refused; the 25-tick hold then rams the golem for 45 (100 to 55).
			String out = play("fx3", FRUIT, 600, 5300, eq("feng_xi_heavy_point", "hard_head"), "spawn iron_golem 600.5 64 5306.5",
					"press fx3 hard_head", "press fx3 feng_xi_heavy_point", "hold fx3 hard_head 25", "show @1");
			has(out, "can't use akuma:hard_head: You need Feng Xi Heavy Point active", "health 55.0/100.0", "mineminenomi:dizzy 1",
					"akuma:hard_head (cooldown 29");
		}

		@Test
		void tuskRaidLeapsAndSlamsDownButNotWhileHeld() {
			// The extra floor from z 5312 to 5330 lies under the golem at 5319.5, past the edge of
			// the standard floor. The 5-tick grabbed effect blocks the first press; by the time of
			// the second press six ticks later it has run out.
			String out = play("fx4", FRUIT, 900, 5300, eq("feng_xi_heavy_point", "tusk_raid"), "fill dirt 888 63 5312 912 63 5330",
					"spawn iron_golem 900.5 64 5319.5", "press fx4 feng_xi_heavy_point", "effect fx4 mineminenomi:grabbed 5",
					"press fx4 tusk_raid", "tick 6", "press fx4 tusk_raid", "tick 30", "show @1", "abilities fx4");
			has(out, "can't use akuma:tusk_raid: You can't move right now!", "health 50.0/100.0", "mineminenomi:bleeding 1",
					"akuma:tusk_raid (cooldown 28");
		}

		@Test
		void tuskBladesTurnBlowsIntoBladeStrikes() {
			// One blow with the blades costs 20 health.
			has(play("fx5", FRUIT, 1200, 5300, eq("feng_xi_heavy_point", "tusk_blades"), "spawn iron_golem 1200.5 64 5303.5",
					"press fx5 feng_xi_heavy_point", "press fx5 tusk_blades", "attack fx5 @1"), "health 80.0/100.0");
		}
	}

	@Nested
	class Gyuki {
		static final String FRUIT = "kumo_kumo_no_mi_model_gyuki";

		@Test
		void walkPointTurnsTheEaterIntoAGyuki() {
			has(play("gy1", FRUIT, 0, 5600, eq("gyuki_walk_point"), "press gy1 gyuki_walk_point", "show gy1"),
					"morph: akuma:gyuki_walk_point", "size 6.00x7.00", "health 20.0/140.0");
		}

		@Test
		void legPointGrowsSpiderLegs() {
			has(play("gy2", FRUIT, 300, 5600, eq("gyuki_leg_point"), "press gy2 gyuki_leg_point", "show gy2"),
					"morph: akuma:gyuki_leg_point", "size 6.00x8.00", "health 20.0/105.0");
		}

		@Test
		void glareNeedsAPointThenHurtsTheFirstTargetInSight() {
			// The golem is 20 blocks ahead; the glare takes 60 (100 to 40) and adds 100 ticks of
			// bleeding.
			String out = play("gy3", FRUIT, 600, 5600, eq("gyuki_leg_point", "gyuki_glare"), "spawn iron_golem 600.5 64 5620.5",
					"press gy3 gyuki_glare", "press gy3 gyuki_leg_point", "press gy3 gyuki_glare", "show @1");
			has(out, "can't use akuma:gyuki_glare: You need Gyuki Walk Point or Gyuki Leg Point active", "used akuma:gyuki_glare (cooldown 300)",
					"health 40.0/100.0", "mineminenomi:bleeding 1 (100 ticks)");
		}

		@Test
		void ufoSpinsForwardPoisoningWhatItPassesAndCoolsDownOnLanding() {
			// The floor is lengthened to z 5760 for the forward spin; the golem stands 30 blocks
			// ahead in its path.
			String out = play("gy4", FRUIT, 900, 5600, eq("gyuki_walk_point", "gyuki_ufo"), "fill dirt 888 63 5612 912 63 5760",
					"spawn iron_golem 900.5 64 5630.5", "press gy4 gyuki_walk_point", "press gy4 gyuki_ufo", "tick 12",
					"show @1", "tick 40", "abilities gy4");
			has(out, "mineminenomi:doku_poison 3", "akuma:gyuki_ufo (cooldown 2");
		}

		@Test
		void suppressionStunsEveryoneAround() {
			// The three effects must appear together, in this order and with these levels and
			// durations.
			String out = play("gy5", FRUIT, 1200, 5600, eq("gyuki_walk_point", "suppression"), "spawn iron_golem 1210.5 64 5600.5",
					"press gy5 gyuki_walk_point", "press gy5 suppression", "show @1");
			has(out, "used akuma:suppression (cooldown 400)", "mineminenomi:paralysis 2 (100 ticks), mineminenomi:movement_blocked 1 (100 ticks), "
					+ "mineminenomi:no_hands 1 (100 ticks)");
		}

		@Test
		void gatlingFiresVolleysOfPoisonedLegs() {
			// list must show at least one gyuki_leg projectile in flight.
			String out = play("gy6", FRUIT, 1500, 5600, eq("gyuki_walk_point", "gyuki_gatling"), "spawn iron_golem 1500.5 64 5620.5",
					"press gy6 gyuki_walk_point", "aim gy6 @1", "press gy6 gyuki_gatling", "tick 30", "list",
					"show @1", "tick 40", "abilities gy6");
			has(out, "akuma:gyuki_leg at", "mineminenomi:doku_poison 1", "akuma:gyuki_gatling (cooldown 3");
			// No "health 100.0/100.0;" may appear, so the golem must have lost some health.
			assertTrue(!out.contains("health 100.0/100.0;"), out);
		}

		@Test
		void poisonPelletsBurstIntoPoison() {
			// Only the level and the opening bracket are matched, so the duration can be anything.
			String out = play("gy7", FRUIT, 1800, 5600, eq("gyuki_walk_point", "poison_pellets"), "spawn iron_golem 1800.5 64 5612.5",
					"press gy7 gyuki_walk_point", "aim gy7 @1", "press gy7 poison_pellets", "tick 30", "show @1");
			has(out, "mineminenomi:doku_poison 1 (");
		}

		@Test
		void venomCoatingPoisonsWhoTheUserHitsAndWhoHitsTheUser() {
			// The hit poisons the golem for 20 ticks; after 25 ticks that has run out. The golem's
			// 3-point hit on the user then poisons it again.
			String out = play("gy8", FRUIT, 2100, 5600, eq("gyuki_walk_point", "venom_coating"), "spawn iron_golem 2100.5 64 5602.5",
					"press gy8 gyuki_walk_point", "press gy8 venom_coating", "attack gy8 @1", "show @1",
					"tick 25", "show @1", "hurt gy8 3 @1", "show @1");
			inOrder(out, "mineminenomi:doku_poison 1 (20 ticks)", "effects: none", "mineminenomi:doku_poison 1 (20 ticks)");
		}

		@Test
		void nightVisionComesAtNightInEitherPoint() {
			has(play("gy10", FRUIT, 2700, 5600, eq("gyuki_leg_point"), "press gy10 gyuki_leg_point", "time 18000", "tick 1", "show gy10",
					"time 1000"), "effects: minecraft:night_vision 1");
		}

		@Test
		void wallClimbingClimbsTheWallWalkedIntoAndLetsGoOnSneak() {
			// A dirt wall 16 blocks high stands five blocks ahead at z 5605. Walking forward for
			// 20 ticks must lift the player above y 65; with sneak held it must drop back to
			// 64.00.
			String out = play("gy11", FRUIT, 3000, 5600, eq("gyuki_walk_point"), "fill dirt 2990 64 5605 3010 80 5605",
					"press gy11 gyuki_walk_point", "keys gy11 1", "tick 20", "show gy11", "keys gy11 0 sneak", "tick 20", "show gy11", "keys gy11 0");
			inOrder(out, "\"gy11\" at (3000.50, 65.", "\"gy11\" at (3000.50, 64.00");
		}
	}

	@Nested
	class Itsumade {
		static final String FRUIT = "tori_tori_no_mi_model_itsumade";

		@Test
		void flyPointTurnsTheEaterIntoAnItsumade() {
			has(play("it1", FRUIT, 0, 5900, eq("itsumade_fly_point"), "press it1 itsumade_fly_point", "show it1"),
					"morph: akuma:itsumade_fly_point", "size 8.00x8.00", "health 20.0/120.0");
		}

		@Test
		void flightNeedsTheFlyPointThenFliesAlongTheLook() {
			// Pitch -60 looks upward and yaw 0 faces +z. The regex at the check needs y 66 to 69
			// and z 5903 to 5909 after 40 ticks, so the flight must go both up and forward.
			String out = play("it2", FRUIT, 300, 5900, eq("itsumade_fly_point"), "press it2 itsumade_flight", "press it2 itsumade_fly_point",
					"aim it2 0 -60", "keys it2 0 sprint", "press it2 itsumade_flight", "tick 40", "keys it2 0", "show it2");
			has(out, "can't use akuma:itsumade_flight: You need Itsumade Fly Point active", "used akuma:itsumade_flight (passive)");
			assertTrue(out.matches("(?s).*\"it2\" at \\(300\\.50, 6[6-9]\\.\\d\\d, 590[3-9]\\..*"), out);
		}

		@Test
		void flightUnderFatigueStillGoesForwardOnlySlower() {
			// Under fatigue the player still moves forward, but only 0.11 blocks in ten ticks
			// (5900.50 to 5900.61), with y unchanged.
			has(play("itFatigue", FRUIT, 2100, 5900, eq("itsumade_fly_point"), "press itFatigue itsumade_fly_point", "press itFatigue itsumade_flight",
					"effect itFatigue mineminenomi:fatigue 200 1", "tick 10", "show itFatigue"), "at (2100.50, 64.00, 5900.61)");
		}

		@Test
		void nightVisionComesAtNightInTheFlyPoint() {
			has(play("it3", FRUIT, 600, 5900, eq("itsumade_fly_point"), "press it3 itsumade_fly_point", "time 18000", "tick 1", "show it3",
					"time 1000"), "effects: minecraft:night_vision 1");
		}

		@Test
		void rageBeamChargesThenBurnsWhatIsInItsLine() {
			// After a 60-tick charge, list must show the beam entity and the golem must be on fire
			// and down 10 health.
			String out = play("it4", FRUIT, 900, 5900, eq("itsumade_fly_point", "rage_beam"), "spawn iron_golem 900.5 64 5930.5",
					"press it4 itsumade_fly_point", "aim it4 @1", "hold it4 rage_beam 60", "tick 11", "list",
					"show @1", "tick 80", "abilities it4");
			has(out, "akuma:rage_beam at", "on fire", "health 90.0/100.0", "akuma:rage_beam (cooldown 3");
		}

		@Test
		void talonGrabCarriesAndCrushesTheNearestEnemy() {
			// The golem six blocks away must be grabbed and crushed for 8. The second press ends
			// the grab, giving cooldown 400.
			String out = play("it5", FRUIT, 1200, 5900, eq("itsumade_fly_point", "talon_grab"), "spawn iron_golem 1200.5 64 5906.5",
					"press it5 itsumade_fly_point", "press it5 talon_grab", "tick 20", "show @1", "press it5 talon_grab");
			has(out, "mineminenomi:grabbed 1", "health 92.0/100.0", "used akuma:talon_grab (cooldown 400)");
			// The golem must no longer stand at its spawn point, so it was carried.
			assertTrue(!out.contains("Iron Golem\" at (1200.50, 64.00, 5906.50)"), out);
		}

		@Test
		void hurricaneRaisesThreeHuntingTornadoes() {
			// The golem is 30 blocks ahead.
			String out = play("it6", FRUIT, 1500, 5900, eq("itsumade_fly_point", "hurricane"), "spawn iron_golem 1500.5 64 5930.5",
					"press it6 itsumade_fly_point", "aim it6 @1", "press it6 hurricane", "tick 3", "list", "show @1", "press it6 hurricane");
			// Exactly three tornadoes must lie within 20 blocks of the golem's spawn after three
			// ticks.
			assertEquals(3, near(out, "mineminenomi:tornado", 1500.5, 5930.5, 20), out);
			has(out, "used akuma:hurricane (cooldown 400)");
			assertTrue(!out.contains("health 100.0/100.0;"), out);
		}

		@Test
		void infernoDiveExplodesWhatItMeetsAndOnlyBurnsWhoHitsTheDiver() {
			// The diver is raised to y 66 before diving. The golem's 5-point hit must leave it at
			// 20.0/120.0, while the golem catches fire and drops to 70.
			String out = play("it7", FRUIT, 1800, 5900, eq("itsumade_fly_point", "inferno_dive"), "spawn iron_golem 1800.5 64 5912.5",
					"press it7 itsumade_fly_point", "move it7 1800.5 66 5900.5", "press it7 inferno_dive", "hurt it7 5 @1",
					"tick 8", "show @1");
			has(out, "it7 not hurt: health 20.0/120.0", "Iron Golem\" at", "on fire", "health 70.0/100.0");
		}
	}

	@Nested
	class SandWyrm {
		static final String FRUIT = "mushi_mushi_no_mi_model_sand_wyrm";

		@Test
		void heavyPointTurnsTheEaterIntoASandWyrm() {
			has(play("sw1", FRUIT, 0, 6200, eq("sand_wyrm_heavy_point"), "press sw1 sand_wyrm_heavy_point", "show sw1"),
					"morph: akuma:sand_wyrm_heavy_point", "size 6.50x7.50", "health 20.0/160.0");
		}

		@Test
		void nightVisionComesAtNightInTheHeavyPoint() {
			has(play("sw2", FRUIT, 300, 6200, eq("sand_wyrm_heavy_point"), "press sw2 sand_wyrm_heavy_point", "time 18000", "tick 1", "show sw2",
					"time 1000"), "effects: minecraft:night_vision 1");
		}

		@Test
		void tunnelingNeedsTheHeavyPointThenSwimsThroughTheGround() {
			// The dirt block from y 50 to 62 gives the tunnel ground beneath the floor. Pitch 45
			// looks down, and sprinting ten ticks must take the player below y 60.
			String out = play("sw3", FRUIT, 600, 6200, eq("sand_wyrm_heavy_point", "tunneling"), "fill dirt 588 50 6188 612 62 6212",
					"press sw3 tunneling", "press sw3 sand_wyrm_heavy_point", "press sw3 tunneling", "aim sw3 0 45", "keys sw3 1 sprint", "tick 10",
					"keys sw3 0", "show sw3", "press sw3 tunneling");
			// The final press ends the tunneling with a cooldown of 20.
			has(out, "can't use akuma:tunneling: You need Sand Wyrm Heavy Point active", "pose SWIMMING", "used akuma:tunneling (cooldown 20)");
			assertTrue(out.matches("(?s).*\"sw3\" at \\(600\\.50, 5\\d\\.\\d\\d, .*"), out);
		}

		@Test
		void greatDrillLeapsAndDrillsACraterHurtingAllAround() {
			// The blocks survey reaches down to y 55, and at least some of it must be air. The
			// golem 20 blocks ahead must lose 50.
			String out = play("sw4", FRUIT, 900, 6200, eq("sand_wyrm_heavy_point", "great_drill"), "fill dirt 888 55 6188 912 62 6230",
					"spawn iron_golem 900.5 64 6220.5", "press sw4 sand_wyrm_heavy_point", "press sw4 great_drill", "tick 40",
					"blocks 888 55 6188 912 63 6230", "show @1", "abilities sw4");
			has(out, "blocks: {air=", "health 50.0/100.0", "akuma:great_drill (cooldown 2");
		}

		@Test
		void inhalePullsInCrushesAndSpitsOut() {
			// The golem 20 blocks ahead is pulled in, takes 40 and gets the three effects.
			String out = play("sw5", FRUIT, 1200, 6200, eq("sand_wyrm_heavy_point", "inhale"), "spawn iron_golem 1200.5 64 6220.5",
					"press sw5 sand_wyrm_heavy_point", "aim sw5 @1", "press sw5 inhale", "tick 20", "show @1",
					"press sw5 inhale");
			has(out, "health 60.0/100.0", "minecraft:blindness 1", "mineminenomi:fragile 1", "mineminenomi:dizzy 1", "used akuma:inhale (cooldown 440)");
			// The golem must end up away from its spawn, which shows it was spat out.
			assertTrue(!out.contains("Iron Golem\" at (1200.50, 64.00, 6220.50)"), out);
		}

		@Test
		void consumeSwallowsAndCrushesTheTargetInFront() {
			// The target six blocks ahead takes 10 and is held; the second press reports cooldown
			// 400... 500.
			String out = play("sw6", FRUIT, 1500, 6200, eq("sand_wyrm_heavy_point", "consume"), "spawn iron_golem 1500.5 64 6206.5",
					"press sw6 sand_wyrm_heavy_point", "press sw6 consume", "tick 20", "show @1", "press sw6 consume");
			has(out, "health 90.0/100.0", "minecraft:blindness 1", "mineminenomi:grabbed 1", "used akuma:consume (cooldown 500)");
		}
	}

	/** The World Government loyalty abilities, unlocked by rank (z 6800). */
	@Nested
	class WorldGovernmentLoyalty {

		@Test
		void heavenlyGuardNeedsTheCelestialDragonRankThenMustersRoyalGuards() {
			// At loyalty 15 the first equip is refused; after raising it to 30 the second equip
			// succeeds. The tick 20 after each stat change comes before the equip.
			String out = play("wg1", null, 0, 6800, eq(), "stat wg1 faction world_government", "stat wg1 loyalty 15", "tick 20",
					"equip wg1 heavenly_guard", "stat wg1 loyalty 30", "tick 20", "equip wg1 heavenly_guard", "press wg1 heavenly_guard", "list");
			has(out, "wg1 has not unlocked heavenly_guard", "used akuma:heavenly_guard (cooldown 1200)");
			// At least three royal guards must stand within 16 blocks of the player.
			assertTrue(near(out, "akuma:royal_guard", 0.5, 6800.5, 16) >= 3, out);
		}

		@Test
		void agentBackUpCallsCipherPolAgentsAndSnipers() {
			// Loyalty 15 is enough to equip and use agent_back_up.
			String out = play("wg2", null, 300, 6800, eq(), "stat wg2 faction world_government", "stat wg2 loyalty 15", "tick 20",
					"equip wg2 agent_back_up", "press wg2 agent_back_up", "list");
			has(out, "used akuma:agent_back_up (cooldown 1200)");
			// Two agents and one sniper, at the least, within 16 blocks.
			assertTrue(near(out, "akuma:cipher_pol_agent", 300.5, 6800.5, 16) >= 2 && near(out, "akuma:cipher_pol_sniper", 300.5, 6800.5, 16) >= 1, out);
		}
	}
}
