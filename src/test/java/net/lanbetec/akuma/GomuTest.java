/*
 * Checks the three abilities added to the Gomu fruit by playing console lines through
 * BeastFruitTest.play at z 7000, each test at its own x. Output is matched with BeastFruitTest's
 * has and inOrder helpers. The awakened helper builds the common start shared by most tests: fruit
 * eaten, awakened, health lowered, abilities equipped. The caller's lines then follow in that
 * order.
 */
package net.lanbetec.akuma;

import static net.lanbetec.akuma.BeastFruitTest.eq;
import static net.lanbetec.akuma.BeastFruitTest.has;
import static net.lanbetec.akuma.BeastFruitTest.inOrder;
import static net.lanbetec.akuma.BeastFruitTest.play;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The add-on to the host's Gomu Gomu no Mi: Nika Beast Point, Swell and Rubber Tangibility (z 7000). */
class GomuTest {

	/** The player ate the Gomu fruit, has it awakened, and is down to 6 of 20 health. */
	private static String awakened(String player, int x, String[] equip, String... lines) {
		// A hurt of 14 leaves 6 of 20 health. Nika Beast Point is refused above that, as the test
		// on the low-health rule shows.
		List<String> all = new ArrayList<>(List.of("give " + player + " mineminenomi:gomu_gomu_no_mi", "use " + player, "awaken " + player,
				"hurt " + player + " 14"));
		// Abilities are equipped only after the awakening, and before the caller's own lines.
		for (String ability : equip) all.add("equip " + player + " " + ability);
		all.addAll(List.of(lines));
		// Passes the player, x and z 7000 to play, with null and eq() as every test here does.
		return play(player, null, x, 7000, eq(), all.toArray(String[]::new));
	}

	@Test
	void theThreeAbilitiesJoinTheGomuFruitOnceItIsAwakened() {
		// Before the awakening the list ends at gear_fourth; afterwards the three added abilities
		// follow it and akumalib reports them as awakenings.
		String out = play("gm1", null, 0, 7000, eq(), "give gm1 mineminenomi:gomu_gomu_no_mi", "use gm1", "tick 20", "abilities gm1", "awaken gm1",
				"abilities gm1", "akumalib");
		inOrder(out, "mineminenomi:gear_fourth\n", "is awakened", "mineminenomi:gear_fourth, akuma:nika_beast_point, akuma:swell, akuma:rubber_tangibility",
				"awakenings: akuma:nika_beast_point, akuma:swell, akuma:rubber_tangibility");
	}

	@Test
	void nikaBeastPointTakesOverOnlyAtLowHealthAndItsDrumsReachTheClient() {
		// The first press comes before the hurt and is cancelled. After hurt 14, the press works
		// and show reports 6.0 of 120.0 health under the morph.
		String out = play("gm2", null, 300, 7000, eq(), "give gm2 mineminenomi:gomu_gomu_no_mi", "use gm2", "awaken gm2",
				"equip gm2 nika_beast_point", "press gm2 nika_beast_point", "hurt gm2 14", "press gm2 nika_beast_point", "show gm2");
		has(out, "can't use akuma:nika_beast_point: cancelled", "used akuma:nika_beast_point (continuous 0)", "morph: akuma:nika_beast_point",
				"health 6.0/120.0", "drums on");
	}

	@Test
	void gearFifthIsRefusedWhileNikaIsActive() {
		// gm3, with Nika active, is refused Gear Fifth. gm3b joins without the fruit and can use
		// it, which shows the refusal comes from Nika.
		String out = awakened("gm3", 600, eq("nika_beast_point"), "unlock gm3 gear_fifth", "equip gm3 gear_fifth",
				"press gm3 nika_beast_point", "press gm3 gear_fifth", "join gm3b", "unlock gm3b gear_fifth", "equip gm3b gear_fifth",
				"press gm3b gear_fifth");
		has(out, "can't use mineminenomi:gear_fifth: cancelled", "used mineminenomi:gear_fifth (continuous 0)");
	}

	@Test
	void swellInflatesOnlyARubberTargetUntilItBursts() {
		// The first swell press, before anything is made rubber, stays ready. After rubber
		// tangibility and an attack, the golem is grabbed, then swells, and is dead 25 ticks
		// later. Swell then cools down.
		String out = awakened("gm4", 900, eq("nika_beast_point", "rubber_tangibility", "swell"), "spawn iron_golem 900.5 64 7002.5",
				"press gm4 nika_beast_point", "press gm4 swell", "abilities gm4", "press gm4 rubber_tangibility", "attack gm4 @1",
				"tick 2", "press gm4 swell", "tick 10", "show @1", "tick 25", "show @1", "abilities gm4");
		inOrder(out, "used akuma:swell (ready)", "akuma:swell (ready)", "used akuma:swell (charging 0)", "mineminenomi:grabbed 4",
				"swell 1.", "health 0.0/100.0, dead", "swell 0.", "akuma:swell (cooldown 89");
	}

	@Test
	void rubberTangibilityNeedsTheAwakenedFormAndAnEmptyHandThenTurnsThePunchedToRubber() {
		// Tangibility is refused first without Nika, then while Gram is held. It works only once
		// the main hand is empty, after which the punched golem carries the rubber effect.
		String out = awakened("gm5", 1200, eq("nika_beast_point", "rubber_tangibility"), "spawn iron_golem 1200.5 64 7002.5",
				"press gm5 rubber_tangibility", "press gm5 nika_beast_point", "wear gm5 mainhand akuma:gram", "press gm5 rubber_tangibility",
				"wear gm5 mainhand empty", "press gm5 rubber_tangibility", "attack gm5 @1", "tick 2",
				"show @1", "abilities gm5");
		inOrder(out, "can't use akuma:rubber_tangibility: cancelled", "can't use akuma:rubber_tangibility: You need an empty hand",
				"used akuma:rubber_tangibility (continuous 0, mode TANGIBILITY)", "akuma:rubber_tangibility 1 (598 ticks)",
				"akuma:rubber_tangibility (cooldown 79");
	}

	@Test
	void rubberTangibilityInItsAreaModeTurnsTheGroundAroundToRubber() {
		// In area mode a golem 30 blocks along x gets the rubber_ground effect after 10 ticks.
		has(awakened("gm6", 1500, eq("nika_beast_point", "rubber_tangibility"), "spawn iron_golem 1530.5 64 7000.5",
				"press gm6 nika_beast_point", "mode gm6 rubber_tangibility area", "press gm6 rubber_tangibility", "tick 10",
				"show @1"), "mode changed: akuma:rubber_tangibility (mode AREA), shown as \"Area Tangibility\"",
				"akuma:rubber_ground 1");
	}

	@Test
	void rubberEffectsCancelFallDamage() {
		// Both golems fall 10 blocks from y 74. The one given rubber_ground lands unhurt, while
		// the other drops to 93 of 100.
		String out = play("gm7", null, 1800, 7000, eq(), "spawn iron_golem 1800.5 74 7005.5", "spawn iron_golem 1805.5 74 7005.5",
				"effect @2 akuma:rubber_ground 100", "tick 20", "list");
		has(out, "iron_golem at (1800.50, 64.00, 7005.50), health 93.0/100.0", "iron_golem at (1805.50, 64.00, 7005.50), health 100.0/100.0");
	}
}
