package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The mod's commands run from the console (covenantremoval: CovenantDemonTest), its five world-data stores across a
 * save and a load (a restart), and its server and client configs changed in their files. Players are named
 * cd*, placed around x -9200 to -9640, z -9000.
 */
class CommandsDataConfigTest {

	static void has(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), "missing \"" + part + "\" in:\n" + out);
	}

	/** The NBT int array of the UUID the game gives a player of that name (offline-mode UUID), as world data prints it. */
	static String ints(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
		return "[" + (int) (m >> 32) + ", " + (int) m + ", " + (int) (l >> 32) + ", " + (int) l + "]";
	}

	/** The numbers of the player's abyss portals in the saved world data. */
	static List<Integer> portals(String out, String owner) {
		List<Integer> numbers = new ArrayList<>();
		Matcher m = Pattern.compile("owner=" + Pattern.quote(ints(owner)) + ", number=(\\d+)").matcher(out);
		while (m.find()) numbers.add(Integer.parseInt(m.group(1)));
		return numbers;
	}

	/** Lines: the player joins at (x, 64, -9000), eats the Akuma no Mi, equips Imp Point, Shallows Covenant and Abyssal Gate; then the lines. */
	static String[] akuma(String master, int x, String... lines) {
		List<String> all = new ArrayList<>(List.of("join " + master, "move " + master + " " + x + ".5 64 -8999.5",
				"give " + master + " akuma:akuma_no_mi", "use " + master, "equip " + master + " akuma_imp_point",
				"equip " + master + " shallows_covenant", "equip " + master + " abyssal_gate"));
		all.addAll(List.of(lines));
		return all.toArray(String[]::new);
	}

	/** Runs {@link #akuma} for the master; a member (if any) joins beside them and is bound into the Shallows of the pact (Imp Point, a punch). */
	static String play(String master, int x, String member, String... lines) {
		List<String> all = new ArrayList<>(List.of(akuma(master, x)));
		if (member != null) all.addAll(List.of("join " + member, "move " + member + " " + x + ".5 64 -8999.5", "press " + master + " akuma_imp_point",
				"press " + master + " shallows_covenant", "attack " + master + " " + member));
		all.addAll(List.of(lines));
		return GameConsole.run(all.toArray(String[]::new));
	}

	// ---- the commands ----

	@Test
	void traitChangeSetsTheTraitThenRunsProgressionAndNeedsOperatorOrATarget() {
		String out = GameConsole.run("join cdTrait", "cmd server traitchange celestial cdTrait", "show cdTrait",
				"cmd server traitchange will cdTrait", "show cdTrait", "cmd server traitchange none", "cmd cdTrait traitchange none");
		// Celestial Dragon Blood rolls a family name that the reply shows; Will of D drops it and
		// the progression check then unlocks Haoshoku haki (the Will of D mixin makes the player Haoshoku-born)
		assertTrue(Pattern.compile("Set the trait of cdTrait to Celestial Dragon Blood \\((\\w+)\\)[\\s\\S]*trait=CELESTIAL_DRAGON_BLOOD, familyName=\\1")
				.matcher(out).find(), out);
		has(out, "Set the trait of cdTrait to Will of D.", "akumaTrait={rolled=1, trait=WILL_OF_D}", "mineminenomi:haoshoku_haki_infusion");
		// the console is no player to default to, and a non-operator does not see the command
		has(out, "A player is required to run this command here", "Unknown or incomplete command, see below for error\ntraitchange none<--[HERE]");
	}

	@Test
	void familyNameMatchesTheListIgnoringCaseAndRefusesOtherNames() {
		String out = GameConsole.run("join cdFamily", "cmd server familyname set cdFamily NERONA", "cmd server familyname set cdFamily Smith",
				"show cdFamily", "cmd server familyname set cdNobody Nerona");
		has(out, "Set the family name of cdFamily to Nerona", "That is not one of the Celestial Dragon family names",
				"familyName=Nerona}", "No player was found");
	}

	@Test
	void akumaVisualShowsAndHidesAVisualOnServerAndClient() {
		String out = GameConsole.run("join cdVisual", "cmd server akumavisual omenmorphose cdVisual true", "show cdVisual",
				"cmd server akumavisual omenmorphose cdVisual yes", "cmd server akumavisual omenmorphose cdVisual false", "show cdVisual");
		has(out, "Showing omenmorphose on cdVisual", "visuals: 16 [OMENMORPHOSE]", "visuals 16 [OMENMORPHOSE]",
				"Invalid bool, expected true or false but found 'yes'", "Hiding omenmorphose on cdVisual");
		assertTrue(out.substring(out.indexOf("Hiding")).contains("visuals: 0 []"), out);
	}

	@Test
	void delPortalClosesTheUsersPortalAndRefusesOthersMissingNumbersAndTheConsole() {
		String out = play("cdDelMaster", -9200, null, "press cdDelMaster abyssal_gate", "list", "join cdDelStranger",
				"cmd cdDelStranger delportal 1", "cmd server delportal 1", "cmd cdDelMaster delportal 101", "cmd cdDelMaster delportal 2",
				"cmd cdDelMaster delportal 1", "tick", "list", "worlddata akuma_abyss_portals");
		String portal = "akuma:abyss_portal at (-9200.50, 64.00, -8999.50)";
		has(out, portal, "Only the Akuma no Mi user and those of the Abyss can close abyss portals.",
				"Unknown or incomplete command, see below for error\ndelportal 1<--[HERE]", "Integer must not be more than 100",
				"Abyss Portal #2 does not exist.", "Abyss Portal #1 has been closed.");
		assertFalse(out.substring(out.indexOf("has been closed")).contains(portal), out);
		assertEquals(List.of(), portals(out.substring(out.lastIndexOf("akuma_abyss_portals")), "cdDelMaster"));
	}

	// ---- the world data across a save and a load ----

	@Test
	void covenantsSurviveARestart() {
		String out = play("cdCovMaster", -9250, "cdCovMember", "save", "load", "show cdCovMember");
		// at login the pact is re-applied from the world data: without it the passive and the mark would be taken away
		String after = out.substring(out.indexOf("loaded "));
		has(after, "akuma:shallows_passive", "visuals: 2 [SHALLOWS_COVENANT]");
	}

	@Test
	void abyssPortalsSurviveARestart() {
		String out = play("cdGate", -9300, null, "press cdGate abyssal_gate", "tick 101", "move cdGate -9300.5 64 -8980.5", "save", "load",
				"press cdGate abyssal_gate", "worlddata akuma_abyss_portals");
		// portal 1 is still recorded after the load, so the next one gets number 2
		assertEquals(List.of(1, 2), portals(out.substring(out.lastIndexOf("akuma_abyss_portals")), "cdGate").stream().sorted().toList());
	}

	@Test
	void warlordSeatsSurviveARestart() {
		String out = GameConsole.run("join cdWarlord", "connect cdWarlord", "move cdWarlord -9350.5 64 -8999.5", "stat cdWarlord faction pirate",
				"stat cdWarlord bounty 200000", "config warlords.offerChance 100", "config warlords.offerInterval 20", "tick 21",
				"config warlords.offerChance 15", "config warlords.offerInterval 36000", "list");
		Matcher recruiter = Pattern.compile("#(\\d+) akuma:cipher_pol_recruiter at \\(-93").matcher(out);
		assertTrue(recruiter.find(), out);
		out = GameConsole.run("move " + recruiter.group(1) + " -9350.5 64 -9001.5", "interact cdWarlord " + recruiter.group(1), "button Accept",
				"save", "load", "tick 20", "show cdWarlord", "stat cdWarlord faction none", "tick 20");
		has(out, "A wise choice. Do not make the World Government regret it.");
		// a pirate with loyalty but no seat has the loyalty taken away on the next player tick
		has(out.substring(out.indexOf("loaded ")), "rank WARLORD, doriki 0.0, loyalty 100.0");
		// (no longer a pirate, the player gives the seat up, leaving the seats as they were)
	}

	@Test
	void worldGovernmentSeatsSurviveARestart() {
		String out = GameConsole.run("join cdGov", "stat cdGov faction world_government", "gain cdGov loyalty 100", "worlddata akuma_world_gov_ranks",
				"save", "load", "worlddata akuma_world_gov_ranks");
		Matcher seat = Pattern.compile("\\{uuid=" + Pattern.quote(ints("cdGov")) + ", rank=\\w+, lastSeen=\\d+}").matcher(out);
		assertTrue(seat.find(), out);
		assertTrue(out.substring(out.indexOf("loaded ")).contains(seat.group()), out);
	}

	@Test
	void recruiterSpawnRollsSurviveARestart() {
		String base = "structure mineminenomi:marine/small_base -9640 60 -9040 -9600 80 -9000";
		String out = GameConsole.run("join cdBase", "config cipher_pol_recruiter.spawnChance 100", base, "spawn mineminenomi:marine_grunt -9620 64 -9020",
				"tick 2", "list", "save", "load", base, "spawn mineminenomi:marine_grunt -9618 64 -9018", "tick 2", "list",
				"config cipher_pol_recruiter.spawnChance 25");
		has(out, "akuma:cipher_pol_recruiter at (-9620.00, 64.00, -9020.00)");
		// the base was rolled before the restart, so a marine added after it brings no one
		assertFalse(out.contains("akuma:cipher_pol_recruiter at (-9618.00"), out);
	}

	// ---- the configs ----

	@Test
	void serverConfigPortalLimitChangedInTheFileIsReadOnRestart() throws IOException {
		Path file = Path.of("target", "test-game", "serverconfig", "akuma-server.toml");
		String out = GameConsole.run(akuma("cdLimit", -9450, "press cdLimit abyssal_gate", "tick 101", "move cdLimit -9450.5 64 -8980.5"));
		has(Files.readString(file), "[abyss_portals]", "maxPortals = ");
		Files.writeString(file, Files.readString(file).replaceAll("maxPortals = \\d+", "maxPortals = 1"));
		out = GameConsole.run("save", "load", "press cdLimit abyssal_gate", "worlddata akuma_abyss_portals", "config abyss_portals.maxPortals 6");
		// with a limit of 1 the second portal is refused (a limit of 6 numbers it 2: abyssPortalsSurviveARestart)
		assertEquals(List.of(1), portals(out, "cdLimit"));
		has(out, "akuma-server.toml abyss_portals.maxPortals = 6");
	}

	@Test
	void akumalibFormSizesAreDeclaredAtTheStartAndClearedWhenTheServerConfigTurnsThemOff() {
		String out = GameConsole.run("akumalib", "config compat.akumalibSizedForms false", "akumalib", "config compat.akumalibSizedForms true");
		// Bakotsu's Walk Point stands 9 high: a scale of 9 / 1.8
		int on = out.indexOf("akuma:bakotsu_walk_point 5.0\n"), off = out.indexOf("akuma:bakotsu_walk_point 1.0\n");
		assertTrue(on >= 0 && off > on, out);
	}

	@Test
	void clientConfigAkumaEyesTurnsTheEyesLayerOff() throws IOException {
		Path file = Path.of("target", "test-game", "config", "akuma-client.toml");
		String on = GameConsole.run("join cdEyes", "give cdEyes akuma:akuma_no_mi", "use cdEyes", "render cdEyes");
		has(on, "AkumaEyesLayer[akuma_eyes.png]");
		Files.writeString(file, Files.readString(file).replace("akumaEyes = true", "akumaEyes = false"));
		String off = GameConsole.run("reloadconfig client", "render cdEyes", "config visuals.akumaEyes true");
		has(off, "reloaded ", "PlayerRenderer[", "akuma-client.toml visuals.akumaEyes = true");
		assertFalse(off.contains("AkumaEyesLayer"), off);
	}
}
