/*
 * Checks the fruit's abilities end to end by scripting a game console. Each test builds a list of
 * console lines, runs them through GameConsole.run and searches the text that comes back for
 * expected fragments. The world stays between run calls: ids returned by spawn are used in later
 * scripts, and one test reads the result of an earlier run. Each test uses its own player name and
 * its own x column 300 blocks from the next, so no test meets another's entities.
 */
package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The Akuma no Mi's abilities, used from the console by a player who ate the fruit. Each test has
 * its own player and place (z -5000, x 300 blocks apart) on the flat ground (top at y 63).
 */
class AkumaFruitTest {

	/** The player joins at (x, 64, -5000), eats the fruit, equips the abilities, then runs the lines. */
	static String play(String player, int x, String[] equip, String... lines) {
		// The join, eat and equip lines come first, so the player holds the fruit's abilities
		// before any of the test's own lines run.
		List<String> all = user(player, x, equip);
		all.addAll(List.of(lines));
		// The whole script runs in one console call, and its output is returned for the has
		// checks.
		return GameConsole.run(all.toArray(String[]::new));
	}

	/** The lines by which the player joins at (x, 64, -5000), eats the fruit and equips the abilities. */
	static List<String> user(String player, int x, String... equip) {
		// The ".5" puts the player in the centre of the block. Block z -5000 spans -5000 to -4999,
		// so its centre is -4999.5. "aim 0 0" sets yaw 0 and pitch 0, facing +z, which is where
		// the tests place their targets. Spawning with x 300 gives (300.5, 64, -4999.5).
		List<String> all = new ArrayList<>(List.of("join " + player, "move " + player + " " + x + ".5 64 -4999.5", "aim " + player + " 0 0",
				"give " + player + " akuma:akuma_no_mi", "use " + player));
		for (String ability : equip) all.add("equip " + player + " " + ability);
		return all;
	}

	/**
	 * play already ends in a varargs parameter for the console lines, so the abilities to equip
	 * are passed as an array this helper builds.
	 */
	static String[] eq(String... abilities) {
		return abilities;
	}

	/** Spawns an entity and returns its id. */
	static String spawn(String type, double x, double z) {
		// The spawn runs in its own console call. The regex takes the digits after "spawned #",
		// and the assertTrue below fails the test when nothing was spawned.
		Matcher m = Pattern.compile("spawned #(\\d+)").matcher(GameConsole.run("spawn " + type + " " + x + " 64 " + z));
		assertTrue(m.find());
		return m.group(1);
	}

	static void has(String out, String... parts) {
		// On failure the message gives the missing fragment and the whole output.
		for (String part : parts) assertTrue(out.contains(part), "missing \"" + part + "\" in:\n" + out);
	}

	@Test
	void impPointTurnsTheEaterIntoAnImp() {
		String out = play("ak1", 0, eq("akuma_imp_point"), "press ak1 akuma_imp_point", "show ak1", "leave ak1", "join ak1", "show ak1");
		// 0.75x2.25 is the base 0.6 by 1.8 times the imp point's 1.25. The current health stays 20
		// while the maximum rises.
		has(out, "morph: akuma:akuma_imp_point", "size 0.75x2.25", "health 20.0/45.0", "armor 20.00", "forge:block_reach 8.50");
		// the imp who leaves and joins again keeps the point's modifiers and size
		has(out.substring(out.indexOf("joined:", out.indexOf("left:"))), "size 0.75x2.25", "health 20.0/45.0", "armor 20.00");
	}

	@Test
	void demonPointReplacesARunningImpPoint() {
		// The demon point's 0.90x2.70 is 1.5 times the base size. The imp point is shown as ready
		// again, because the demon point replaced it instead of letting it run out.
		has(play("ak2", 300, eq("akuma_imp_point", "akuma_demon_point"), "press ak2 akuma_imp_point", "press ak2 akuma_demon_point", "show ak2"),
				"morph: akuma:akuma_demon_point", "size 0.90x2.70", "health 20.0/50.0", "armor 25.00", "equipped akuma:akuma_imp_point (ready)");
	}

	@Test
	void devilPointGivesReachOnBlocksAndEntities() {
		// The second press of the devil point ends it, so the later show returns to 0.60x1.80 and
		// a maximum of 20.
		has(play("ak3", 600, eq("akuma_devil_point"), "press ak3 akuma_devil_point", "show ak3", "press ak3 akuma_devil_point", "show ak3"),
				"morph: akuma:akuma_devil_point", "size 1.20x3.60 eye 3.24", "health 20.0/60.0", "forge:entity_reach 18.00",
				"forge:block_reach 19.50", "size 0.60x1.80", "health 20.0/20.0");
	}

	@Test
	void flightNeedsAPointAndIsGroundedWhenThePointEnds() {
		// The first press of flight comes before any point and is refused. Aiming at pitch -60
		// lifts the flyer for 40 ticks. The point is then ended and started again, and 20 ticks
		// later the player must be back on the ground.
		String out = play("ak4", 900, eq("akuma_devil_point", "akuma_flight"), "press ak4 akuma_flight", "press ak4 akuma_devil_point",
				"press ak4 akuma_flight", "aim ak4 0 -60", "tick 40", "show ak4", "press ak4 akuma_devil_point", "tick 40",
				"press ak4 akuma_devil_point", "tick 20", "show ak4");
		has(out, "can't use akuma:akuma_flight: You need Akuma Imp Point or Akuma Demon Point or Akuma Devil Point active",
				"at (900.50, 65.35, -4997.26)", "at (900.50, 64.00, -4996.19) yaw 0.0 pitch -60.0, on ground\nhealth 20.0/60.0");
	}

	@Test
	void tailJabNeedsAPointThenHomesInAndMakesTheTargetBleed() {
		// The golem stands 9 blocks ahead on +z. Aiming at yaw 40 turns the user away from it, so
		// a hit can only come from the jab homing in.
		String golem = spawn("iron_golem", 1200.5, -4990.5);
		String out = play("ak5", 1200, eq("akuma_imp_point", "akuma_tail_jab"), "press ak5 akuma_tail_jab", "press ak5 akuma_imp_point",
				"aim ak5 40 0", "press ak5 akuma_tail_jab", "tick 30", "show " + golem, "abilities ak5");
		// The golem loses 40 of its 100 health.
		has(out, "can't use akuma:akuma_tail_jab: You need Akuma Imp Point or Akuma Demon Point or Akuma Devil Point active",
				"health 60.0/100.0", "mineminenomi:bleeding 1", "akuma:akuma_tail_jab (cooldown 270)");
	}

	@Test
	void stigmaSendsASoulThatCallsDownTheBeam() {
		String golem = spawn("iron_golem", 1500.5, -4989.5);
		// The first list, 5 ticks in, catches the soul in flight. The second, 10 ticks later,
		// catches the beam it called down.
		String out = play("ak6", 1500, eq("akuma_demon_point", "stigma"), "press ak6 akuma_demon_point", "press ak6 stigma", "tick 5", "list",
				"tick 10", "list", "tick 10", "show " + golem, "abilities ak6");
		// "cooldown 2" matches any remaining count that starts with 2, because the cooldown has
		// been counting down since the cast.
		has(out, "akuma:stigma_soul at", "akuma:stigma_beam at", "health 0.0/100.0, dead", "akuma:stigma (cooldown 2");
	}

	@Test
	void tzitzimitlRisesUnderAHaloThatRainsOmens() {
		// The blocks line tallies the ground layer at y 63 over a 25 by 25 square centred on the
		// user.
		String out = play("ak7", 1800, eq("akuma_imp_point", "tzitzimitl"), "press ak7 akuma_imp_point", "press ak7 tzitzimitl", "tick 50",
				"list", "tick 105", "abilities ak7", "blocks 1788 63 -5012 1812 63 -4988");
		// the launch lifts the held user, and the halo, grown in 40 ticks, stands 9 blocks over its head
		has(out, " ak7 at (1800.50, 72.65, -4999.50)", "akuma:tzitzimitl_halo at (1800.50, 84.01, -4999.50)", "akuma:omen_missile at",
				"akuma:tzitzimitl (cooldown 11");
		// the omens rained over the grown halo's width and blew craters in the ground below it
		has(out, "blocks: {air=");
	}

	@Test
	void tzitzimitlSlashNeedsTheSwordOfGodThenCutsAndBrands() {
		// The agent stands 8 blocks ahead, inside the dash's 30-block path from z -4999.5 to
		// -4969.5.
		String agent = spawn("akuma:notorious_cipher_pol_0_agent", 2100.5, -4991.5);
		String knight = spawn("akuma:holy_knight", 2101.5, -4985.5);
		// The first slash press comes before the sword form exists and is cancelled. The glaive is
		// then switched to sword mode and drawn.
		String out = play("ak8", 2100, eq("akuma_devil_point", "glaive_of_god", "tzitzimitl_slash"), "press ak8 akuma_devil_point",
				"press ak8 tzitzimitl_slash", "mode ak8 glaive_of_god sword", "press ak8 glaive_of_god", "press ak8 tzitzimitl_slash", "tick 20",
				"show ak8", "show " + agent, "list");
		// the dash crosses 30 blocks; the cut deals 162.5 (less armour) and brands the target with the mark over its head, holding it in place
		has(out, "can't use akuma:tzitzimitl_slash: cancelled", "hands: 1 akuma:blade_of_god", "at (2100.50, 64.00, -4969.50)",
				"akuma:tzitzimitl_slash (cooldown 900)", "mineminenomi:movement_blocked 2", "akuma:tzitzimitl_slash_mark at");
		// With 250 health, a cut of at most 162.5 that armour reduces leaves between 87.5 and 250.
		// The regex requires three digits starting with 1, that is 100.0 to 199.9.
		assertTrue(Pattern.compile("health 1\\d\\d\\.\\d/250\\.0").matcher(out).find(), out);
		// the branded knight (it may have wandered before the cut) stands still afterwards
		Matcher cut = Pattern.compile("#" + knight + " akuma:holy_knight at \\([^)]*\\)").matcher(out);
		// The captured text holds the knight's exact listed position right after the cut.
		assertTrue(cut.find(), out);
		// Fifteen ticks later a fresh list must contain the same text, so the knight has not
		// moved.
		has(GameConsole.run("tick 15", "list"), cut.group());
	}

	@Test
	void tzitzimitlSlashPressedAgainWhileChargingIsCancelled() {
		String golem = spawn("iron_golem", 5700.5, -4991.5);
		String out = play("ak20", 5700, eq("akuma_devil_point", "glaive_of_god", "tzitzimitl_slash"), "press ak20 akuma_devil_point",
				"mode ak20 glaive_of_god sword", "press ak20 glaive_of_god", "press ak20 tzitzimitl_slash", "tick 10",
				"press ak20 tzitzimitl_slash", "tick 20", "show ak20", "show " + golem);
		// A second press while the slash charges ends it at cooldown 225, a quarter of the 900 a
		// full cut sets. The user stays where it started and the golem is not hurt.
		has(out, "used akuma:tzitzimitl_slash (cooldown 225)", "at (5700.50, 64.00, -4999.50)", "health 100.0/100.0");
	}

	@Test
	void glaiveOfGodTakesTheSwordFormOnlyInTheDevilPoint() {
		// Sword mode is asked for twice: before the devil point, when it is refused, and after it,
		// when it is taken. The final press of the glaive puts it away and leaves the hand empty.
		String out = play("ak9", 2400, eq("akuma_devil_point", "glaive_of_god"), "press ak9 glaive_of_god", "show ak9",
				"mode ak9 glaive_of_god sword", "press ak9 akuma_devil_point", "mode ak9 glaive_of_god sword", "show ak9",
				"press ak9 glaive_of_god", "show ak9");
		has(out, "hands: 1 akuma:glaive_of_god", "mode change refused: akuma:glaive_of_god (continuous 0, mode GLAIVE)",
				"shown as \"Sword of God\"", "hands: 1 akuma:blade_of_god", "hands: 0 minecraft:air");
	}

	@Test
	void omenApplicationHasFourModes() {
		// one user per mode, so that no mode waits for another's cooldown
		String golem = spawn("iron_golem", 2700.5, -4996.5);
		// The haki user starts 10 blocks west of ak10. After the guard is tested, the haki user
		// leaves and ak10 moves 20 blocks west, clearing the spot at x 2700.5 for the three mode
		// users.
		List<String> lines = new ArrayList<>(List.of("join hk10", "move hk10 2690.5 64 -4999.5", "unlock hk10 haoshoku_haki_infusion",
				"equip hk10 haoshoku_haki_infusion", "press hk10 haoshoku_haki_infusion",
				// Haoshoku Infusion gets through Immortality, but not through the Guard
				"hurt ak10 10 hk10", "press ak10 akuma_imp_point", "mode ak10 omen_application guard", "tick 20", "press ak10 omen_application",
				"hurt ak10 10 hk10", "tick 60", "abilities ak10", "leave hk10", "move ak10 2680.5 64 -4999.5"));
		for (String mode : List.of("point_blank", "omen_projectile", "bestow")) {
			// The name ends in the mode's last letter, so point_blank, omen_projectile and bestow
			// give ak10k, ak10t and ak10w.
			String user = "ak10" + mode.charAt(mode.length() - 1);
			lines.addAll(user(user, 2700, "akuma_imp_point", "omen_application"));
			// Each mode user aims at the same golem 3 blocks ahead and then leaves, so the next
			// one can join on the same spot. The golem's health adds up across the modes: 100,
			// then 60, then 28.
			lines.addAll(List.of("press " + user + " akuma_imp_point", "mode " + user + " omen_application " + mode, "aim " + user + " " + golem,
					"press " + user + " omen_application", "list", "tick 20", "show " + golem, "leave " + user));
		}
		// ak10's own join comes first in the script, so it exists before the haki user hurts it.
		String out = play("ak10", 2700, eq("akuma_imp_point", "omen_application"), lines.toArray(String[]::new));
		has(out, "ak10 hurt: health 10.0/20.0", "used akuma:omen_application (continuous 0, mode GUARD)", "ak10 hurt: health 10.0/45.0",
				"akuma:omen_application (cooldown 500, mode GUARD)", "shown as \"Omen Application: Point Blank\"",
				"used akuma:omen_application (cooldown 500, mode POINT_BLANK)", "health 60.0/100.0",
				"used akuma:omen_application (cooldown 300, mode OMEN_PROJECTILE)", "health 28.0/100.0", // the missile's 30, then a fall into its crater
				"used akuma:omen_application (cooldown 400, mode BESTOW)", "akuma:bestow_halo at");
	}

	@Test
	void omenmorphoseDoublesTheUserUntilTheNextLogin() {
		// The first press, without a point, is refused. The mode line names no mode and must be
		// refused too.
		String out = play("ak11", 3000, eq("akuma_imp_point", "omen_augmentation"), "press ak11 omen_augmentation",
				"press ak11 akuma_imp_point", "press ak11 omen_augmentation", "mode ak11 omen_augmentation", "tick 1", "show ak11",
				"leave ak11", "join ak11", "show ak11");
		// 1.50x4.50 is twice the imp size of 0.75x2.25. The eye height 4.05 is 1.62 times 1.25
		// times 2.
		has(out, "can't use akuma:omen_augmentation: You need Akuma Imp Point", "mode change refused: akuma:omen_augmentation",
				"size 1.50x4.50 eye 4.05", "armor 30.00", "visuals: 16 [OMENMORPHOSE]");
		// the login starts without the Omenmorphose (until the running ability puts it back on its next tick)
		has(out.substring(out.indexOf("joined:", out.indexOf("left:"))), "size 0.75x2.25", "visuals: 0 []");
	}

	@Test
	void limbExtensionPunchesWithTheAttackKey() {
		String golem = spawn("iron_golem", 3300.5, -4994.5);
		// The first attack key press comes before the ability starts. The second, aimed at the
		// golem 5 blocks ahead, punches it for 20. The last press ends the ability and sets its
		// cooldown.
		String out = play("ak12", 3300, eq("akuma_imp_point", "omen_augmentation"), "press ak12 akuma_imp_point",
				"mode ak12 omen_augmentation limb_extension", "connect ak12", "attackkey", "press ak12 omen_augmentation", "aim ak12 " + golem,
				"attackkey", "tick 5", "show " + golem, "press ak12 omen_augmentation");
		has(out, "shown as \"Omen Augmentation: Omen Limb Extension\"", "health 80.0/100.0",
				"used akuma:omen_augmentation (cooldown 400, mode LIMB_EXTENSION)");
	}

	@Test
	void omenStorageKeepsItemsAndDrawsThemBack() {
		// putin moves the held stack of 3 into storage slot 0. Draw mode then hands it back after
		// the press. The last press must be refused, whatever the reason text is.
		String out = play("ak13", 3600, eq("omen_storage"), "give ak13 akuma:noble_box 3", "connect ak13", "press ak13 omen_storage", "putin",
				"screen", "button Close", "show ak13", "mode ak13 omen_storage draw", "tick 10", "press ak13 omen_storage", "show ak13",
				"press ak13 omen_storage");
		has(out, "screen MenuScreen: Omen Storage", "put 3 akuma:noble_box in slot 0", "hands: 0 minecraft:air",
				"AkumaOmenStorageInventory=[{Slot=0, id=akuma:noble_box, Count=3}]", "used akuma:omen_storage (cooldown 40, mode DRAW)",
				"hands: 3 akuma:noble_box", "can't use akuma:omen_storage: ");
	}

	@Test
	void aKuwaruSealsAWeakenedTargetWhoCanNeitherBeHurtNorFightBack() {
		String golem = spawn("iron_golem", 3900.5, -4990.5);
		// The target is a second player 4 blocks ahead. After the seal, five checks follow: ak14's
		// hit does not hurt it, its own hit does not hurt the golem, its point is cancelled, its
		// move is undone, and ak14's last press ends the seal.
		String out = play("ak14", 3900, eq("akuma_imp_point", "a_kuwaru"), "join kb14", "move kb14 3900.5 64 -4995.5", "unlock kb14 akuma_imp_point",
				"equip kb14 akuma_imp_point", "press ak14 akuma_imp_point", "aim ak14 kb14", "press ak14 a_kuwaru", "abilities ak14",
				"hurt kb14 10", "press ak14 a_kuwaru", "tick 2", "show kb14", "hurt kb14 5 ak14", "hurt " + golem + " 5 kb14",
				"press kb14 akuma_imp_point", "move kb14 3905.5 64 -4995.5", "tick 1", "show kb14", "press ak14 a_kuwaru", "show kb14");
		// above half health the target is refused; at half it is sealed
		has(out, "equipped akuma:a_kuwaru (ready)", "used akuma:a_kuwaru (continuous 0)", "mineminenomi:paralysis 2",
				"akumaKuwaruSealedUntil=", "kb14 not hurt: health 10.0/20.0", "minecraft:iron_golem not hurt: health 100.0/100.0",
				"can't use akuma:akuma_imp_point: cancelled", "at (3900.50, 64.00, -4995.50)", "used akuma:a_kuwaru (cooldown 600)");
	}

	@Test
	void domiReversiFlipsTheSealedTargetIntoADemon() {
		String golem = spawn("iron_golem", 4200.5, -4993.5);
		// The golem is brought to 40 of 100 health first, below half, so A Kuwaru can seal it.
		String out = play("ak15", 4200, eq("akuma_imp_point", "a_kuwaru", "domi_reversi"), "press ak15 akuma_imp_point", "aim ak15 " + golem,
				"hurt " + golem + " 60", "press ak15 a_kuwaru", "press ak15 domi_reversi", "tick 20", "show " + golem, "tick 25",
				"show " + golem, "abilities ak15");
		// 2.80x5.40 is an iron golem's 1.4 by 2.7 doubled. The prefix matches on the two cooldowns
		// allow them to have counted down by any amount.
		has(out, "used akuma:domi_reversi (continuous 0)", "size 2.80x5.40", "visuals: 32 [DEMON]", "akumaDemonMaster=",
				"akuma:immortality (passive)", "akuma:a_kuwaru (cooldown 59", "akuma:domi_reversi (cooldown 119");
	}

	@Test
	void immortalityCancelsHarmAndHeals() {
		// The hurt lands before any point is active and still takes nothing. After the devil point
		// and 40 ticks, health has healed to 24 of the new maximum of 60.
		String out = play("ak16", 4500, eq("akuma_devil_point", "immortality"), "hurt ak16 10", "press ak16 akuma_devil_point", "tick 40", "show ak16",
				"give ak16 cod", "connect ak16", "hud", "use ak16", "hud");
		has(out, "ak16 hurt: health 20.0/20.0", "health 24.0/60.0", "akuma:immortality (passive)");
		// the HUD's gauge shows the energy: 100 less the heal's 5, plus a tick of recovery (95.05); a cod (nutrition 2,
		// saturation 0.1) gives back 0.4
		has(out, "gauge: akuma:textures/abilities/immortality.png 32x32", "text: 95.0\nused minecraft:cod: CONSUME", "text: 95.5");
	}

	@Test
	void abyssalGateOpensPortalsToTravelBetweenAndDelportalClosesThem() {
		// The portal at x 4820.5 lies 20 blocks east of the first. The wait of 100 ticks in
		// teleport mode lets the create cooldown of 100 run out. The press while sneaking picks
		// the destination, and the press that follows travels to it.
		String out = play("ak17", 4800, eq("abyssal_gate"), "press ak17 abyssal_gate", "tick 100", "press ak17 abyssal_gate",
				"move ak17 4820.5 64 -4999.5", "press ak17 abyssal_gate", "list", "mode ak17 abyssal_gate teleport", "tick 100", "sneak ak17 on",
				"press ak17 abyssal_gate", "sneak ak17 off", "messages ak17", "tick 5", "press ak17 abyssal_gate", "show ak17",
				"cmd ak17 delportal 2", "cmd ak17 delportal 2", "tick 1", "list");
		// a second pentagram is refused where one stands (no cooldown starts)
		has(out, "used akuma:abyssal_gate (mode CREATE)", "used akuma:abyssal_gate (cooldown 100, mode CREATE)", "Destination: Abyss Portal #1",
				"akuma:abyss_portal at (4800.50, 64.00, -4999.50)", "akuma:abyss_portal at (4820.50, 64.00, -4999.50)",
				"used akuma:abyssal_gate (cooldown 1200, mode TELEPORT)", "at (4800.50, 64.10, -4999.50)", "Abyss Portal #2 has been closed.",
				"Abyss Portal #2 does not exist.");
		// The text after the last "ticked 1;" comes from the final list, so portal #2 must no
		// longer be shown in it.
		assertTrue(!out.substring(out.lastIndexOf("ticked 1;")).contains("at (4820.50, 64.00"), out);
	}

	@Test
	void revocationProtocolExecutesABoundSoul() {
		// rb19 stands 2 blocks ahead. The covenant binds rb19 when ak19 hits it. The first revoke
		// press has no soul selected and starts no cooldown. After a select press, the next revoke
		// kills rb19.
		String out = play("ak19", 5400, eq("akuma_imp_point", "shallows_covenant", "revocation_protocol"), "join rb19",
				"move rb19 5402.5 64 -4999.5", "press ak19 akuma_imp_point", "press ak19 shallows_covenant", "attack ak19 rb19", "show rb19",
				"mode ak19 revocation_protocol revoke", "press ak19 revocation_protocol", "mode ak19 revocation_protocol select",
				"press ak19 revocation_protocol", "mode ak19 revocation_protocol revoke", "tick 10", "press ak19 revocation_protocol",
				"show rb19");
		has(out, "visuals: 2 [SHALLOWS_COVENANT]", "used akuma:revocation_protocol (mode REVOKE)",
				"used akuma:revocation_protocol (cooldown 100, mode REVOKE)", "health 0.0/20.0, dead");
	}

	@Test
	void stigmasBeamHitsAFarTargetThatTheSoulHit() {
		String golem = spawn("iron_golem", 6000.5, -4979.5);
		// The golem stands 20 blocks ahead, far past the 9 blocks the other stigma test uses.
		has(play("akFarBeam", 6000, eq("akuma_demon_point", "stigma"), "press akFarBeam akuma_demon_point", "press akFarBeam stigma", "tick 40",
				"show " + golem), "health 0.0/100.0, dead");
	}

	@Test
	void flightUnderFatigueStillGoesForwardOnlySlower() {
		// After 10 ticks under fatigue the flyer has moved 0.15 blocks along +z from -4999.5,
		// which is still forward.
		has(play("akFatigue", 6300, eq("akuma_devil_point", "akuma_flight"), "press akFatigue akuma_devil_point", "press akFatigue akuma_flight",
				"effect akFatigue mineminenomi:fatigue 200 1", "tick 10", "show akFatigue"), "at (6300.50, 64.00, -4999.35)");
	}

	@Test
	void omenStorageSpillsWhereItsUserDiesOrLosesTheFruit() {
		List<String> lines = new ArrayList<>();
		for (String p : List.of("akSpillDies", "akSpillLoses")) {
			// The two users stand 10 blocks apart, so each user's spill can be told apart by
			// position.
			lines.addAll(user(p, p.equals("akSpillDies") ? 6600 : 6610, "omen_storage"));
			lines.addAll(List.of("give " + p + " akuma:noble_box 3", "connect " + p, "press " + p + " omen_storage", "putin", "button Close"));
		}
		// the second user's storage screen is open again when it loses the fruit: the spill closes it, so it spills once
		lines.addAll(List.of("tick 10", "press akSpillLoses omen_storage", "kill akSpillDies", "removefruit akSpillLoses", "tick 1"));
		GameConsole.run(lines.toArray(String[]::new));
		// A second run reads the world that the first run left behind.
		String out = GameConsole.run("screen", "tick 1", "list", "show akSpillLoses");
		assertTrue(out.startsWith("(no screen open)"), out);
		has(out, "minecraft:item at (6600.50, 64.00, -4999.50), 3 akuma:noble_box", "abilities unlocked (0)");
		// split with limit -1 keeps a trailing empty piece, so the piece count minus one is the
		// number of matches even when the match ends the text. "a item at (…) b" gives 2 pieces,
		// one match.
		assertEquals(1, out.split("item at \\(6610.50, 64.00, -4999.50\\)", -1).length - 1, out);
		// The text after the last mention of akSpillLoses is its own show, which must no longer
		// carry the stored inventory.
		assertTrue(!out.substring(out.lastIndexOf("\"akSpillLoses\"")).contains("AkumaOmenStorageInventory"), out);
	}

	@Test
	void aDemonHuntsPastItsMastersBoundKnight() {
		String golem = spawn("iron_golem", 6900.5, -4993.5);
		// The knight starts 2 blocks east of the user, and the user's hit binds it through the
		// covenant.
		String knight = spawn("akuma:holy_knight", 6902.5, -4999.5);
		// The prey joins 10 blocks east of the golem on the golem's row. The knight is moved right
		// beside the golem, so the nearer creature is the one the demon must pass over.
		String out = play("akKnightMaster", 6900, eq("akuma_imp_point", "a_kuwaru", "domi_reversi", "shallows_covenant"),
				"press akKnightMaster akuma_imp_point", "press akKnightMaster shallows_covenant", "attack akKnightMaster " + knight,
				"aim akKnightMaster " + golem, "hurt " + golem + " 60", "press akKnightMaster a_kuwaru", "press akKnightMaster domi_reversi", "tick 45",
				"join akKnightPrey", "move akKnightPrey 6910.5 64 -4993.5", "move " + knight + " 6901.5 64 -4993.5", "tick 20", "mind " + golem);
		// the knight beside the demon is its master's, so the demon goes for the player 10 blocks away
		has(out, " akKnightPrey, last hurt by");
	}
}
