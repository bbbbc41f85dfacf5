/*
 * Drives the game through console scripts given to GameConsole.run and checks the text it prints,
 * covering covenant pacts, their passives, Omen Blessing, the visual mask and possession. Game
 * state carries over from one run call to the next: akumaUser, player and pact each issue their
 * own calls, and later lines name the players and entities those calls made. Helpers build an
 * Akuma no Mi user, punch a target under a pact stance, and pull entity ids, x positions and
 * health out of the replies. The tests keep apart by giving their players their own names and x
 * positions.
 */
package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Covenant pacts and passives, Omen Blessing, visual masks and possession. */
class CovenantDemonTest {

	/**
	 * Only passes the lines on; the shared state is why helpers can make a player in one call and
	 * act on it in another.
	 */
	static String run(String... lines) {
		return GameConsole.run(lines);
	}

	static void assertHas(String text, String... parts) {
		for (String part : parts) assertTrue(text.contains(part), "missing \"" + part + "\" in:\n" + text);
	}

	static void assertHasNot(String text, String... parts) {
		for (String part : parts) assertFalse(text.contains(part), "unexpected \"" + part + "\" in:\n" + text);
	}

	/** A player joined and moved to (x, 64, z). */
	static void player(String name, double x, double z) {
		run("join " + name, "move " + name + " " + x + " 64 " + z);
	}

	/** An Akuma no Mi user at (x, 64, 0) in Imp Point, with these akuma abilities equipped. */
	static void akumaUser(String name, double x, String... abilities) {
		// The user stands at z 0; the give, use, equip and press lines that follow make them eat
		// the fruit and enter Imp Point before any other ability is equipped.
		player(name, x, 0);
		List<String> lines = new ArrayList<>(List.of("give " + name + " akuma:akuma_no_mi", "use " + name,
				"equip " + name + " akuma:akuma_imp_point", "press " + name + " akuma:akuma_imp_point"));
		// Ability names are given without the namespace, and each one gets the akuma: prefix here.
		for (String ability : abilities) lines.add("equip " + name + " akuma:" + ability);
		run(lines.toArray(String[]::new));
	}

	/** The master opens a pact stance and punches the target; returns the master's new messages. */
	static String pact(String master, String level, String target) {
		// The messages line reports only messages the master has not yet seen, so a pact that
		// succeeds without a reply yields "(no new messages)".
		return run("press " + master + " akuma:" + level + "_covenant", "attack " + master + " " + target, "messages " + master);
	}

	/** Spawns an entity and returns its id. */
	static String spawn(String type, double x, double z) {
		return id(run("spawn " + type + " " + x + " 64 " + z), "spawned #(\\d+)");
	}

	/** The id of the entity of the type listed nearest to x. */
	static String idNear(String type, double x) {
		// Group 1 is the entity id and group 2 its x coordinate from each "#id type at (x," line
		// of the listing.
		Matcher m = Pattern.compile("#(\\d+) " + type + " at \\(([-\\d.]+),").matcher(run("list"));
		String best = null;
		double distance = Double.MAX_VALUE;
		while (m.find()) {
			// The closest x wins, and a tie keeps the earlier line. For x 4502, entries at 4502.3
			// and 4510 give the first one, and no match at all returns null.
			double d = Math.abs(Double.parseDouble(m.group(2)) - x);
			if (d < distance) {
				distance = d;
				best = m.group(1);
			}
		}
		return best;
	}

	static String id(String reply, String regex) {
		Matcher m = Pattern.compile(regex).matcher(reply);
		// Fails the test with the pattern and the whole reply, so a missing id shows what the game
		// printed.
		assertTrue(m.find(), regex + " not in:\n" + reply);
		return m.group(1);
	}

	static double health(String entity) {
		// A reply containing "health 25.0/25.0" yields 25.0, the current value before the slash.
		return Double.parseDouble(id(run("show " + entity), "health ([\\d.]+)/"));
	}

	@Test
	void aPactIsMadeByPunchAndRefusedWhenTheSoulDoesNotFit() {
		akumaUser("CovAsh", 2000, "shallows_covenant", "depths_covenant");
		player("CovBea", 2001, 0);
		// The Depths can only take a soul already in the Shallows, so punching CovBea into the
		// Depths first is refused.
		assertHas(pact("CovAsh", "depths", "CovBea"), "Only those in the Shallows of your pact can be drawn into the Depths.");
		pact("CovAsh", "shallows", "CovBea");
		assertHas(run("show CovBea"), "visuals: 2 [SHALLOWS_COVENANT]", "akuma:shallows_passive (passive)", "akuma:immortality (passive)");
		assertHas(run("worlddata akuma_covenants"), "level=SHALLOWS, name=CovBea");
		run("tick 200");
		// The second Shallows punch comes 200 ticks later, so the refusal comes from CovBea
		// already being bound.
		assertHas(pact("CovAsh", "shallows", "CovBea"), "Their soul is already bound by a pact.");
	}

	@Test
	void theShallowsOfAPactHoldSixSouls() {
		akumaUser("CovGus", 2500, "shallows_covenant");
		// Six souls at z 1 to 6 are each bound without a reply to the master, which sets the cap
		// the seventh meets.
		for (int i = 1; i <= 6; i++) {
			player("CovSoul" + i, 2501, i);
			assertHas(pact("CovGus", "shallows", "CovSoul" + i), "(no new messages)");
			run("tick 200");
		}
		player("CovSoul7", 2501, 7);
		assertHas(pact("CovGus", "shallows", "CovSoul7"), "Your pact can hold no more souls in the Shallows.");
		// The refused soul gets no mark: the mask stays 0.
		assertHas(run("show CovSoul7"), "visuals: 0 []");
	}

	@Test
	void anAbyssalSoulBindsNewSoulsIntoItsMastersShallows() {
		akumaUser("CovDan", 10000, "shallows_covenant", "depths_covenant", "abyssal_covenant");
		player("CovEd", 10001, 0);
		player("CovFlo", 10002, 0);
		pact("CovDan", "shallows", "CovEd");
		pact("CovDan", "depths", "CovEd");
		pact("CovDan", "abyssal", "CovEd");
		// The mask is a bit set: Shallows 2, Depths 4, Abyssal 8, and Friendly Omen 1, so Friendly
		// Omen with Shallows prints 3. The abyssal soul also holds shallows_covenant, which the
		// next line equips.
		assertHas(run("tick 1", "show CovEd"), "visuals: 8 [ABYSSAL_COVENANT]", "Abyssal Regen Rate ADDITION 0.05", "akuma:shallows_covenant");
		run("equip CovEd akuma:shallows_covenant");
		// An abyssal soul cannot bind its own master.
		assertHas(pact("CovEd", "shallows", "CovDan"), "You cannot bind yourself to your own pact.");
		run("tick 20");
		pact("CovEd", "shallows", "CovFlo");
		// the new soul is in the master's Shallows, so the master can draw it deeper
		run("tick 200");
		pact("CovDan", "depths", "CovFlo");
		assertHas(run("show CovFlo"), "visuals: 4 [DEPTHS_COVENANT]");
	}

	@Test
	void thePassiveModifiersFollowThePactLevelAndLeaveWithThePact() {
		akumaUser("CovCal", 3000, "shallows_covenant", "depths_covenant");
		player("CovDot", 3001, 0);
		pact("CovCal", "shallows", "CovDot");
		// The Shallows passive adds 5 to a base of 20, giving 25 max health, along with 1 punch
		// damage and 1 toughness.
		assertHas(run("tick 1", "show CovDot"), "max_health 25.00 (base 20.00; Shallows Health ADDITION 5.0)",
				"punch_damage 1.00 (base 0.00; Shallows Punch ADDITION 1.0)", "toughness 1.00 (base 0.00; Shallows Toughness ADDITION 1.0)");
		pact("CovCal", "depths", "CovDot");
		String deeper = run("tick 1", "show CovDot");
		assertHas(deeper, "visuals: 4 [DEPTHS_COVENANT]", "max_health 30.00 (base 20.00; Depths Health ADDITION 10.0)", "Depths Punch ADDITION 2.0");
		// Moving to the Depths replaces the Shallows modifiers and passive rather than adding to
		// them.
		assertHasNot(deeper, "Shallows", "shallows_passive");
		// A non-operator does not see covenantremoval.
		assertHas(run("cmd CovDot covenantremoval CovDot"), "Unknown or incomplete command");
		// Running the removal twice shows both replies: the first removes, the second finds no
		// pact.
		assertHas(run("cmd server covenantremoval CovDot", "cmd server covenantremoval CovDot"), "Removed CovDot from their pact",
				"CovDot is not bound by a pact");
		String left = run("show CovDot");
		assertHas(left, "attributes: all default", "visuals: 0 []", "health 20.0/20.0");
		assertHasNot(left, "immortality", "abyssal_gate");
	}

	@Test
	void thePactIsUpheldAtLoginAndItsBreakCostsTheMaster() {
		akumaUser("CovEli", 3500, "shallows_covenant");
		player("CovFay", 3501, 0);
		pact("CovEli", "shallows", "CovFay");
		// removed while offline: the login refresh takes the passive away
		run("leave CovFay");
		// The removal happens while CovFay is offline, so only the check at login can take the
		// passive away.
		assertHas(run("cmd server covenantremoval CovFay"), "Removed CovFay from their pact");
		String back = run("join CovFay", "show CovFay");
		assertHas(back, "visuals: 0 []");
		assertHasNot(back, "shallows_passive");
		// a bound soul's death strikes the master with the pact's death damage (20, through Imp Point armour)
		player("CovGil", 3502, 0);
		run("tick 200");
		pact("CovEli", "shallows", "CovGil");
		// its mark hidden by command stays hidden through ticks and a level change
		run("cmd server akumavisual shallows_covenant CovGil false", "tick 20", "dimension CovGil the_nether", "tick 20");
		assertHas(run("show CovGil"), "visuals: 0 []");
		double before = health("CovEli");
		run("kill CovGil");
		// The master must lose exactly 12 of the health printed before the kill.
		assertEquals(before - 12.0, health("CovEli"));
		// the soul respawns with its passive, and the refresh shows its mark again, on the server and on the client
		String respawned = run("respawn CovGil", "tick 1", "show CovGil");
		assertHas(respawned, "akuma:shallows_passive (passive)", "Shallows Health ADDITION 5.0", "visuals: 2 [SHALLOWS_COVENANT]", "visuals 2 [SHALLOWS_COVENANT]");
		// The [1-9] requires the client copy to list at least one unlocked ability after the
		// respawn, and (?s) lets the match run across lines.
		assertTrue(respawned.matches("(?s).*client copy #.*abilities unlocked [1-9].*"), respawned);
	}

	@Test
	void omenBlessingIsBestowedOnPactMembersAndRevokedOutOfRange() {
		akumaUser("CovHal", 4000, "shallows_covenant", "omen_application");
		player("CovIda", 4001, 0);
		player("CovJon", 4002, 0);
		pact("CovHal", "shallows", "CovIda");
		run("mode CovHal akuma:omen_application bestow", "press CovHal akuma:omen_application", "tick 1");
		// 45 max health is the base 20, plus 5 from the Shallows, plus 20 from the blessing.
		assertHas(run("show CovIda"), "visuals: 3 [FRIENDLY_OMEN, SHALLOWS_COVENANT]", "akuma:omen_blessing (passive)",
				"max_health 45.00 (base 20.00; ", "Omen Blessing Health ADDITION 20.0");
		// CovJon stands close by but has no pact, so the bestowal passes them over.
		assertHas(run("show CovJon"), "visuals: 0 []");
		// With the bestower 300 blocks away, the blessing is taken back and max health falls to
		// 25, leaving only the Shallows mark.
		run("move CovHal 4300 64 0", "tick 20");
		String revoked = run("show CovIda");
		assertHas(revoked, "visuals: 2 [SHALLOWS_COVENANT]", "max_health 25.00");
		assertHasNot(revoked, "omen_blessing", "Omen Blessing");
	}

	@Test
	void theBestowHaloBlessesCovenantNpcsUntilTheBestowerFalls() {
		akumaUser("CovKim", 4500, "shallows_covenant", "omen_application");
		String dragon = spawn("mineminenomi:celestial_dragon", 4502, 0);
		String chicken = spawn("minecraft:chicken", 4502, 3);
		pact("CovKim", "shallows", dragon);
		// After the pact with the dragon, the holy knight listed nearest x 4502 is the entity
		// expected to get the Shallows mark and the blessing.
		String knight = idNear("akuma:holy_knight", 4502);
		run("tick 20", "mode CovKim akuma:omen_application bestow", "press CovKim akuma:omen_application");
		assertHas(run("show " + knight), "visuals: 3 [FRIENDLY_OMEN, SHALLOWS_COVENANT]", "Omen Blessing Health ADDITION 20.0");
		assertHas(run("show " + chicken), "visuals: 0 []");
		// The blessing ends with the bestower's death, even though the knight has not moved.
		run("kill CovKim", "tick 20");
		String revoked = run("show " + knight);
		assertHas(revoked, "visuals: 2 [SHALLOWS_COVENANT]");
		assertHasNot(revoked, "Omen Blessing");
	}

	@Test
	void aPlayerWhoStartsTrackingLateReceivesTheVisualMask() {
		String first = run("join CovLea");
		// The target is whichever player is not the client's own, so the client can leave and join
		// again as an observer of that player.
		String target = first.contains("client's player") ? "CovMel" : "CovLea";
		if (target.equals("CovMel")) run("join CovMel");
		String client = id(run("client"), "#\\d+ (\\S+)");
		// the mask changes while the client is away; it learns of it when it tracks the player again
		run("leave " + client, "cmd server akumavisual demon " + target + " true", "join " + client);
		assertHas(run("show " + target), "visuals: 32 [DEMON]", "client copy #", "visuals 32 [DEMON], possession");
		// Turns the demon mask back off at the end.
		run("cmd server akumavisual demon " + target + " false");
	}

	@Test
	void possessionTakesOverADepthsSoulAndGivesItBack() {
		akumaUser("CovNed", 5000, "shallows_covenant", "depths_covenant", "possession");
		player("CovOla", 5020, 0);
		// The master stands beside CovOla to punch, then goes back to 5000, so the possession's
		// jump to x 5020 shows in the position.
		run("move CovNed 5019 64 0");
		pact("CovNed", "shallows", "CovOla");
		pact("CovNed", "depths", "CovOla");
		run("move CovNed 5000 64 0", "press CovNed akuma:possession", "tick 12", "mode CovNed akuma:possession possess",
				"press CovNed akuma:possession", "tick 1");
		String user = run("show CovNed");
		// Possession puts the user at the soul's position and names the soul by the id that uuid
		// builds.
		assertHas(user, "at (5020.00, 64.00, 0.00)", "Akuma Possession Share ADDITION 15.0", "possession " + uuid("CovOla"));
		assertHas(run("show CovOla"), "movement_speed 0.00", "akumaPossessedBy");
		// While possessed, the soul is refused even an ability just unlocked and equipped.
		assertHas(run("unlock CovOla mineminenomi:haoshoku_haki_infusion", "equip CovOla mineminenomi:haoshoku_haki_infusion",
				"press CovOla mineminenomi:haoshoku_haki_infusion"), "can't use mineminenomi:haoshoku_haki_infusion");
		run("press CovNed akuma:possession", "tick 1");
		String released = run("show CovNed");
		assertHas(released, "at (5000.00, 64.00, 0.00)", "possession none");
		assertHasNot(released, "Possession Share");
		assertHasNot(run("show CovOla"), "akumaPossessedBy", "Suppression");
	}

	/** A player's id, as the game makes it for a name. */
	static String uuid(String player) {
		// Builds the offline-mode id from "OfflinePlayer:" and the name, in the usual hyphenated
		// text form that show prints.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8)).toString();
	}
}
