/*
 * Checks the king weapons' abilities and the Glaive of God and Royal Guard armour by playing
 * console lines through BeastFruitTest.play at z 6500, each test at its own x. Most tests wear a
 * weapon, tick so its abilities unlock, and then attack or press. Results are read from "show" and
 * "list" replies, or from the per-attack health sequence that healthAfterAttacks parses.
 */
package net.lanbetec.akuma;

import static net.lanbetec.akuma.BeastFruitTest.eq;
import static net.lanbetec.akuma.BeastFruitTest.has;
import static net.lanbetec.akuma.BeastFruitTest.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The king weapons' abilities, unlocked by holding the weapon, and the Glaive of God and Royal Guard armour (z 6500). */
class KingWeaponsTest {

	/** The health a target was left with after each of the player's attacks. */
	private static List<Float> healthAfterAttacks(String out) {
		// Collects the health of every "attacks #<id> <name>: health <h>/" reply, in order. For
		// example "attacks #5 minecraft:iron_golem: health 82.0/100.0" adds 82.0.
		List<Float> health = new ArrayList<>();
		Matcher m = Pattern.compile("attacks #\\d+ \\S+: health ([\\d.]+)/").matcher(out);
		while (m.find()) health.add(Float.parseFloat(m.group(1)));
		return health;
	}

	@Test
	void kamiNoIkazuchiIsUnlockedByTheSpearAndFiresABoltAfterCharging() {
		// The first equip fails because the spear has not yet been held. After 20 ticks holding it
		// the equip succeeds, and a 40-tick hold charges the bolt that leaves the golem at 60.
		String out = play("kw1", null, 0, 6500, eq(), "spawn iron_golem 0.5 64 6515.5", "equip kw1 kami_no_ikazuchi",
				"wear kw1 mainhand akuma:spear_of_longinus", "tick 20", "equip kw1 kami_no_ikazuchi", "aim kw1 @1",
				"hold kw1 kami_no_ikazuchi 40", "tick 10", "list", "show @1");
		has(out, "kw1 has not unlocked kami_no_ikazuchi", "kw1 equipped akuma:kami_no_ikazuchi", "released akuma:kami_no_ikazuchi (cooldown 400)",
				"akuma:kami_no_ikazuchi at", "health 60.0/100.0");
	}

	@Test
	void voidShieldNeedsTheAkumaFruitAndBothSwordsAndStrikesBackAtAttackers() {
		String out = play("kw2", null, 300, 6500, eq(), "spawn iron_golem 300.5 64 6502.5", "wear kw2 mainhand akuma:bohu",
				"wear kw2 offhand akuma:tohu", "tick 20", "abilities kw2", "wear kw2 mainhand empty", "give kw2 akuma:akuma_no_mi", "use kw2",
				"wear kw2 mainhand akuma:bohu", "tick 20", "equip kw2 void_shield", "press kw2 void_shield", "hurt kw2 4 @1", "show @1",
				"wear kw2 mainhand empty", "tick 1", "abilities kw2");
		// Cuts the output at the fruit's arrival. With only the swords, bohu_wither is unlocked
		// but void_shield is not.
		String swordsOnly = out.substring(0, out.indexOf("got 1 akuma:akuma_no_mi"));
		assertTrue(swordsOnly.contains("akuma:bohu_wither") && !swordsOnly.contains("akuma:void_shield"), swordsOnly);
		// Void Shield strikes back for 2 when the golem hits for 4, and cools down once the sword
		// is put away.
		has(out, "used akuma:void_shield (continuous 0)", "health 98.0/100.0", "akuma:void_shield (cooldown 400)");
	}

	@Test
	void gramsWrathFillsWithDamageThenDoublesTheWieldersBlows() {
		List<String> lines = new ArrayList<>(List.of("spawn iron_golem 600.5 64 6502.5", "spawn iron_golem 602.5 64 6502.5",
				"wear kw3 mainhand akuma:gram", "tick 20"));
		// Three blows go to the first golem and four to the second, each 20 ticks apart, so
		// neither golem dies before the meter fills.
		for (int i = 0; i < 7; i++) lines.addAll(List.of("attack kw3 " + (i < 3 ? "@1" : "@2"), "tick 20"));
		lines.addAll(List.of("show kw3", "equip kw3 gram_wrath", "connect kw3", "hud"));
		String out = play("kw3", null, 600, 6500, eq(), lines.toArray(String[]::new));
		// Gram hits for 18; the sixth blow fills the meter (6 x 18 is past 100), the seventh is doubled
		assertEquals(List.of(82f, 64f, 46f, 82f, 64f, 46f, 10f), healthAfterAttacks(out), out);
		// While wrath is active, the wielder shows the speed and attack-speed multipliers.
		has(out, "Gram's Wrath Speed MULTIPLY_TOTAL 0.1", "Gram's Wrath Attack Speed MULTIPLY_TOTAL 0.05");
		// the HUD's gauge shows the meter, drained for the 40 ticks since it filled
		has(out, "gauge: akuma:textures/abilities/gram_wrath.png 32x32", "text: 90");
	}

	@Test
	void bohusWitherKillsSmallCreaturesAround() {
		String out = play("kw4", null, 900, 6500, eq(), "spawn chicken 903.5 64 6500.5", "spawn chicken 910.5 64 6500.5",
				"wear kw4 mainhand akuma:bohu", "tick 60", "list");
		// Within 60 ticks the chicken 3 blocks away is gone, while the one 10 blocks away keeps 4
		// of 4.
		assertTrue(!out.contains("chicken at (903.50, 64.00, 6500.50), health") && out.contains("chicken at (910.50, 64.00, 6500.50), health 4.0/4.0"), out);
	}

	@Test
	void bohuWeakensAndWithersAndEveryTenthBlowStealsHealth() {
		List<String> lines = new ArrayList<>(List.of("spawn iron_golem 1200.5 64 6502.5", "wear @1 head akuma:royal_guard_helmet",
				"wear @1 chest akuma:royal_guard_chestplate", "wear @1 legs akuma:royal_guard_leggings",
				"wear @1 feet akuma:royal_guard_boots", "wear kw5 mainhand akuma:bohu", "hurt kw5 12", "tick 20"));
		// Ten blows spaced 20 ticks apart, so the tenth is the health-stealing one.
		for (int i = 0; i < 10; i++) lines.addAll(List.of("attack kw5 @1", "tick 20"));
		lines.addAll(List.of("show @1", "show kw5"));
		String out = play("kw5", null, 1200, 6500, eq(), lines.toArray(String[]::new));
		// h.get(7), h.get(8) and h.get(9) are the health after the eighth, ninth and tenth blows.
		List<Float> h = healthAfterAttacks(out);
		// through the armour Bohu's 18 becomes about 6.8; the tenth blow adds the 10 it steals and heals the wielder by 10
		assertEquals(10f, (h.get(8) - h.get(9)) - (h.get(7) - h.get(8)), 0.5f, out);
		// The wielder was hurt from 20 to 8 before the fight, so 18 of 20 at the end shows the 10
		// healed.
		has(out, "minecraft:weakness 1", "minecraft:wither 1", "health 18.0/20.0");
	}

	@Test
	void theGlaiveOfGodWithersWhatItStrikes() {
		// The glaive takes the golem from 100 to 79 and leaves wither 2 for 100 ticks.
		has(play("kw6", null, 1500, 6500, eq(), "spawn iron_golem 1500.5 64 6502.5", "wear kw6 mainhand akuma:glaive_of_god", "tick 1",
				"attack kw6 @1", "show @1"), "health 79.0/100.0", "minecraft:wither 2 (100 ticks)");
	}
}
