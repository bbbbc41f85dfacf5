/*
 * Checks demons and Holy Knights by sending console lines through helpers imported from
 * CovenantDemonTest and matching substrings of the replies. The demon helper turns an iron golem
 * into a named player's demon. The entityId and x helpers read an entity's number and x coordinate
 * out of a "show" reply. Each test then inspects "show", "mind", "pact" or "worlddata" replies,
 * and each test uses its own x coordinate and its own player names.
 */
package net.lanbetec.akuma;

import static net.lanbetec.akuma.CovenantDemonTest.akumaUser;
import static net.lanbetec.akuma.CovenantDemonTest.assertHas;
import static net.lanbetec.akuma.CovenantDemonTest.assertHasNot;
import static net.lanbetec.akuma.CovenantDemonTest.health;
import static net.lanbetec.akuma.CovenantDemonTest.id;
import static net.lanbetec.akuma.CovenantDemonTest.idNear;
import static net.lanbetec.akuma.CovenantDemonTest.pact;
import static net.lanbetec.akuma.CovenantDemonTest.player;
import static net.lanbetec.akuma.CovenantDemonTest.run;
import static net.lanbetec.akuma.CovenantDemonTest.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Demons and Holy Knights. */
class DemonHolyKnightTest {

	/** An iron golem at (x, 64, z), hurt to 40 of 100, sealed by the master's A Kuwaru and flipped into the master's demon. */
	static String demon(String master, double x, double z) {
		// The name spawn returns is what every later line uses to address the golem.
		String golem = spawn("minecraft:iron_golem", x, z);
		// The hurt of 60 brings the golem down to 40 of 100 before A Kuwaru is used on it. These
		// lines run in this order, and the closing tick 45 advances the world before the caller
		// looks at the golem.
		run("equip " + master + " akuma:a_kuwaru", "equip " + master + " akuma:domi_reversi", "hurt " + golem + " 60",
				"useon " + master + " akuma:a_kuwaru " + golem, "press " + master + " akuma:domi_reversi", "tick 45");
		return golem;
	}

	static String entityId(String name) {
		// Captures the digits between '#' and the next space. Tests compare this with "target
		// #<id> " in mind replies, where the trailing space stops #12 from matching #123.
		return id(run("show " + name), "#(\\d+) ");
	}

	static double x(String entity) {
		// Takes the first coordinate after "at (", allowing a sign and dots. For example "at
		// (8601.25, 64.00, 0.50)" gives 8601.25.
		return Double.parseDouble(id(run("show " + entity), " at \\(([-\\d.]+),"));
	}

	@Test
	void aDemonHuntsAllButItsPact() {
		akumaUser("CovPia", 6000);
		String golem = demon("CovPia", 6000, 4);
		player("CovQuin", 6006, 4);
		// Twenty ticks later the demon's target is CovQuin, who stands six blocks away and is not
		// its master.
		assertHas(run("tick 20", "mind " + golem), "target #" + entityId("CovQuin") + " ");
		// A blow from the demon to its own master is refused, while the same blow to CovQuin
		// lands.
		assertHas(run("hurt CovPia 2 " + golem), "not hurt");
		assertHas(run("hurt CovQuin 2 " + golem), "CovQuin hurt");
	}

	@Test
	void aDemonsDeathFreesItAndFiveKillsRedeemIt() {
		akumaUser("CovRae", 6500);
		String doomed = demon("CovRae", 6500, 4);
		// A demon killed before it has made any kills ends dead, with its visuals cleared.
		assertHas(run("kill " + doomed, "show " + doomed), "dead", "visuals: 0 []");
		akumaUser("CovRay", 6520);
		String redeemed = demon("CovRay", 6520, 4);
		// Five freshly spawned chickens, each hit for 10 by the demon, should each count as one
		// kill.
		for (int i = 0; i < 5; i++) run("hurt " + spawn("minecraft:chicken", 6520, 8) + " 10 " + redeemed);
		assertHas(run("show " + redeemed), "akumaDemonKills=5");
		// Once it has five kills, killing it restores it instead. It comes back at full health and
		// golem size, with no master and no immortality.
		String after = run("kill " + redeemed, "show " + redeemed);
		assertHas(after, "health 100.0/100.0", "size 1.40x2.70", "visuals: 0 []");
		assertHasNot(after, "akumaDemonMaster", "immortality");
	}

	@Test
	void haoshokuFromTwoAttackersReleasesADemon() {
		akumaUser("CovSid", 7000);
		String golem = demon("CovSid", 7000, 4);
		for (String name : new String[] { "CovTam", "CovUli" }) {
			player(name, 7003, 4);
			run("unlock " + name + " mineminenomi:haoshoku_haki_infusion", "equip " + name + " mineminenomi:haoshoku_haki_infusion",
					"press " + name + " mineminenomi:haoshoku_haki_infusion");
		}
		// Two blows from the same haoshoku user leave the DEMON visual in place; the check after
		// them proves it.
		run("hurt " + golem + " 1 CovTam", "hurt " + golem + " 1 CovTam");
		assertHas(run("show " + golem), "visuals: 32 [DEMON]");
		// A blow from the second haoshoku user is what releases the golem back to plain size.
		run("hurt " + golem + " 1 CovUli");
		assertHas(run("show " + golem), "visuals: 0 []", "size 1.40x2.70");
	}

	@Test
	void demonPlayersStayRogueAndLoseOtherAbilities() {
		player("CovVic", 7500, 0);
		player("CovWes", 7500, 2);
		// Makes CovVic a demon directly by server command, with no golem involved.
		run("cmd server akumavisual demon CovVic true");
		assertHas(run("cmd CovVic gorogue"), "A demon of the pact cannot leave rogue mode until their soul is flipped back.");
		// The refusal holds whether the player or the server issues gorogue.
		assertHas(run("cmd server gorogue CovVic"), "A demon of the pact cannot leave rogue mode");
		assertHas(run("unlock CovVic mineminenomi:haoshoku_haki_infusion", "equip CovVic mineminenomi:haoshoku_haki_infusion",
				"press CovVic mineminenomi:haoshoku_haki_infusion"), "can't use mineminenomi:haoshoku_haki_infusion");
		// CovWes, who is not a demon, can go rogue; this is the control case.
		assertHas(run("cmd CovWes gorogue"), "CovWes went rogue");
	}

	@Test
	void demonsObeyOnlyTheirMastersCommand() {
		akumaUser("CovXia", 8000);
		String golem = demon("CovXia", 8000, 4);
		player("CovYan", 8004, 4);
		run("unlock CovYan mineminenomi:command", "equip CovYan mineminenomi:command", "mode CovYan mineminenomi:command stay",
				"press CovYan mineminenomi:command");
		// A stay command from another player leaves the demon IDLE and still aimed at that player.
		assertHas(run("tick 20", "mind " + golem), "target #" + entityId("CovYan") + " ", "command: DemonCommand IDLE");
		run("equip CovXia mineminenomi:command", "mode CovXia mineminenomi:command stay", "press CovXia mineminenomi:command");
		// The master's stay command sets STAY and clears the target.
		assertHas(run("tick 20", "mind " + golem), "target none", "command: DemonCommand STAY");
	}

	@Test
	void aHolyKnightBoundFromACelestialDragonFollowsAndDefendsItsMaster() {
		akumaUser("CovZoe", 8500, "shallows_covenant", "depths_covenant");
		String dragon = spawn("mineminenomi:celestial_dragon", 8503, 0);
		assertHas(pact("CovZoe", "shallows", dragon), " is now bound to the Shallows of your pact.");
		// Binding the dragon leaves a Holy Knight near x 8503, which idNear finds.
		String knight = idNear("akuma:holy_knight", 8503);
		assertHas(run("tick 20", "show " + knight), "visuals: 2 [SHALLOWS_COVENANT]", "Shallows Health ADDITION 5.0");
		run("move CovZoe 8600 64 0", "tick 20");
		// After the master moves 97 blocks, 20 ticks bring the knight to within 6 blocks of x
		// 8600.
		assertEquals(8600.0, x(knight), 6.0);
		player("CovAbe", 8605, 0);
		// Two ticks after CovAbe hits the master, the knight's target must be CovAbe.
		run("hurt CovZoe 1 CovAbe", "tick 2");
		assertHas(run("mind " + knight), "target #" + entityId("CovAbe") + " ");
		run("tick 200");
		// The Depths pact is then made on the knight itself, 200 ticks later.
		assertHas(pact("CovZoe", "depths", knight), " has been drawn into the Depths of your pact.");
	}

	@Test
	void aHolyKnightSparesItsMastersDemonsAndItsDeathCostsTheMaster() {
		akumaUser("CovBo", 9000, "shallows_covenant");
		String golem = demon("CovBo", 9000, 6);
		pact("CovBo", "shallows", spawn("mineminenomi:celestial_dragon", 9003, 0));
		String knight = idNear("akuma:holy_knight", 9003);
		run("tick 20");
		// Neither the knight nor its master's demon can hurt the other, in either direction.
		assertHas(run("hurt " + knight + " 5 " + golem), "not hurt");
		assertHas(run("hurt " + golem + " 5 " + knight), "not hurt");
		double before = health("CovBo");
		run("kill " + knight);
		// Killing the knight takes exactly 12 health from the master.
		assertEquals(before - 12.0, health("CovBo"));
		// Reads the knight's "St. ..." name from its show reply and checks that the covenant world
		// data no longer lists it.
		assertHasNot(run("worlddata akuma_covenants"), "St. " + id(run("show " + knight), "\"St\\. ([^\"]+)\""));
	}

	@Test
	void theHolyKnightEggSpawnsAKnightOnTheBlockItIsUsedOn() {
		player("CovEgon", 9900, 0);
		// An egg used on the block at y 63 puts the knight at that block's centre one block up:
		// 9903.50, 64.00, 0.50.
		assertHas(run("give CovEgon akuma:holy_knight_spawn_egg", "useblock CovEgon 9903 63 0", "list"), "akuma:holy_knight at (9903.50, 64.00, 0.50)");
	}

	@Test
	void holyKnightsHuntWantedPiratesOnTheServerTick() {
		player("CovCyd", 9500, 0);
		// Pirate faction with a bounty of 2000000 is the setup this test uses to draw a hunt.
		run("stat CovCyd faction pirate", "stat CovCyd bounty 2000000");
		try {
			// Shortens the hunt to a 20-tick interval, a sure chance and a 64-block spawn
			// distance. The finally block puts back 24000, 25 and 500 even if an assertion fails.
			run("config holy_knights.huntInterval 20", "config holy_knights.huntChance 100", "config holy_knights.spawnDistance 64");
			// Twenty-one ticks pass one full hunt interval.
			assertHas(run("tick 21", "messages CovCyd"), "The Holy Knights have taken notice of you.");
			run("tick 120");
		}
		finally {
			run("config holy_knights.huntInterval 24000", "config holy_knights.huntChance 25", "config holy_knights.spawnDistance 500");
		}
		String knight = idNear("akuma:holy_knight", 9500);
		// The knight must have spawned within the 64-block distance set above.
		assertTrue(Math.abs(x(knight) - 9500) < 64, "no knight near the hunted player");
		assertHas(run("mind " + knight), "target #" + entityId("CovCyd") + " ");
	}
}
