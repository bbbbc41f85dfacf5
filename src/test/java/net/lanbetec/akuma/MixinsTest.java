/*
 * Checks the mod's mixins against host behaviour by sending console lines straight to
 * GameConsole.run and asserting on substrings of the replies. The number helper pulls ids and
 * values out of replies for later lines. Tests that change a config value set it back afterwards.
 */
package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The mod's mixins change host behaviour in the running game (each player name is used by one test only). */
class MixinsTest {

	/**
	 * Plain pass-through to the game console.
	 */
	private static String run(String... lines) {
		return GameConsole.run(lines);
	}

	/** The first number in the reply after the pattern's group (e.g. the id of a spawned entity). */
	private static int number(String reply, String regex) {
		// If the pattern is missing, the assertion fails with the whole reply as its message.
		// Otherwise group 1 must parse as an int.
		Matcher m = Pattern.compile(regex).matcher(reply);
		assertTrue(m.find(), reply);
		return Integer.parseInt(m.group(1));
	}

	@Test
	void abilityGroupsAreAddedUnderALock() {
		assertTrue(run("groups add 20000 8").contains("20000 listed"));
	}

	@Test
	void tuskBladesLetSwordAbilitiesBeUsed() {
		run("join Tusk", "give Tusk akuma:buta_buta_no_mi_model_feng_xi", "use Tusk", "unlock Tusk shi_shishi_sonson",
				"equip Tusk shi_shishi_sonson", "equip Tusk feng_xi_heavy_point", "equip Tusk tusk_blades");
		// Without the Feng Xi heavy point and tusk blades active, the sword ability asks for a
		// sword.
		assertTrue(run("press Tusk shi_shishi_sonson").contains("You need a sword"));
		run("press Tusk feng_xi_heavy_point", "press Tusk tusk_blades");
		assertTrue(run("press Tusk shi_shishi_sonson").startsWith("used mineminenomi:shi_shishi_sonson"));
	}

	@Test
	void akumaFruitUsersMayUnlockCommand() {
		// After the Akuma fruit and 20 ticks, Akuma lists command, while Box, who ate nothing,
		// does not.
		run("join Akuma", "join Box", "give Akuma akuma:akuma_no_mi", "use Akuma", "tick 20");
		assertTrue(run("abilities Akuma").contains("mineminenomi:command"));
		assertFalse(run("abilities Box").contains("mineminenomi:command"));
	}

	@Test
	void possessedPlayerIsSpectatorAndPossessorIsDrawnWithHostSkin() {
		// Builds the possession: imp point, a Shallows covenant hit on Possessed, 201 ticks, a
		// Depths covenant hit, then possession set to POSSESS.
		run("join Possessor", "join Possessed", "give Possessor akuma:akuma_no_mi", "use Possessor", "equip Possessor akuma_imp_point",
				"press Possessor akuma_imp_point", "equip Possessor shallows_covenant", "press Possessor shallows_covenant",
				"attack Possessor Possessed", "tick 201", "equip Possessor depths_covenant", "press Possessor depths_covenant",
				"attack Possessor Possessed", "equip Possessor possession", "press Possessor possession", "tick 11",
				"mode Possessor possession POSSESS");
		assertTrue(run("spectator Possessed").contains("is not a spectator"));
		assertTrue(run("skin Possessor").contains("slim model"));
		run("press Possessor possession");
		assertTrue(run("spectator Possessed").contains("is a spectator"));
		assertTrue(run("spectator Possessor").contains("is not a spectator"));
		// Compares the text after " is drawn" in both skin replies: the possessor must be drawn
		// with the possessed player's skin.
		assertEquals(run("skin Possessed").split(" is drawn")[1], run("skin Possessor").split(" is drawn")[1]);
		// A second press of possession ends it after the checks.
		run("press Possessor possession");
	}

	@Test
	void celestialDragonBloodUpgradesTheBoxTier() {
		// The upgrade chance is set to 100 for these rolls and put back to 20 in the same batch.
		run("join Celestial", "join Plain", "cmd server traitchange celestial Celestial", "cmd server traitchange none Plain",
				"config traits.celestialDragonBoxUpgradeChance 100", "give Celestial mineminenomi:iron_box", "use Celestial",
				"give Plain mineminenomi:iron_box", "use Plain", "config traits.celestialDragonBoxUpgradeChance 20");
		// The iron box rolls tier 2 (no fruit of that tier here); the upgrade rolls tier 3.
		assertTrue(run("inventory Celestial").contains("mineminenomi:gomu_gomu_no_mi"));
		// Plain, without the trait, gets an empty inventory from the same box.
		assertTrue(run("inventory Plain").contains("inventory: empty"));
	}

	@Test
	void worldGovernmentLootsMarineBasesWithoutLoyaltyLoss() {
		run("structure mineminenomi:marine/small_base 1000 60 1000 1020 80 1020", "join Loot", "join Thief", "move Loot 1010 64 1010",
				"move Thief 1010 64 1010", "stat Loot faction world_government", "stat Loot loyalty 15", "stat Thief faction pirate");
		// A World Government player loots without losing loyalty, and a pirate drops from 0 to -1.
		assertTrue(run("loot Loot").contains("loyalty 15.0 -> 15.0"));
		assertTrue(run("loot Thief").contains("loyalty 0.0 -> -1.0"));
		run("stat Loot rogue true");
		// Once rogue, the same World Government player loses one loyalty like anyone else.
		assertTrue(run("loot Loot").contains("loyalty 15.0 -> 14.0"));
	}

	@Test
	void worldGovernmentIsInTheBookPerConfig() {
		assertFalse(run("config world_government.selectableInCharacterCreator false", "book", "screen").contains("World Government"));
		assertTrue(run("config world_government.selectableInCharacterCreator true", "book", "screen").contains("World Government"));
		// Puts the option back to false.
		run("config world_government.selectableInCharacterCreator false");
	}

	@Test
	void willOfDMakesAPlayerHaoshokuBorn() {
		run("join Haki", "cmd server traitchange none Haki");
		assertFalse(run("abilities Haki").contains("haoshoku_haki_infusion"));
		run("cmd server traitchange will Haki");
		assertTrue(run("abilities Haki").contains("haoshoku_haki_infusion"));
	}

	@Test
	void worldGovernmentRanksCommandMarines() {
		// Spawns the grunt and keeps its numeric id for the mind queries.
		int grunt = number(run("spawn mineminenomi:marine_grunt 2000 64 2000"), "spawned #(\\d+)");
		run("join Commander", "join Recruit", "move Commander 2000 64 2001", "move Recruit 2000 64 2001",
				"stat Commander faction world_government", "stat Commander loyalty 15", "stat Recruit faction world_government",
				"unlock Commander command", "equip Commander command", "mode Commander command FOLLOW",
				"unlock Recruit command", "equip Recruit command", "mode Recruit command STAY");
		run("press Recruit command");
		// Recruit, who has no loyalty set, leaves the grunt IDLE despite commanding STAY.
		assertTrue(run("mind " + grunt).contains("command: MarineCommand IDLE"));
		run("press Commander command");
		// Commander, with loyalty 15, sets the grunt to FOLLOW.
		assertTrue(run("mind " + grunt).contains("command: MarineCommand FOLLOW"));
	}

	@Test
	void worldGovernmentAndWarlordsTradeWithMarineTraders() {
		int trader = number(run("spawn mineminenomi:marine_trader 3000 64 3000"), "spawned #(\\d+)");
		run("join Trader", "join Warlord", "join Pirate", "stat Trader faction world_government", "stat Warlord faction pirate",
				"stat Warlord loyalty 5", "stat Pirate faction pirate");
		// GameConsole.run ends every reply with a newline, hence the trailing \n. The World
		// Government player and the pirate with loyalty 5 can trade; the plain pirate gets FAIL.
		assertTrue(run("interact Trader " + trader).endsWith("CONSUME\n"));
		assertTrue(run("interact Warlord " + trader).endsWith("CONSUME\n"));
		assertTrue(run("interact Pirate " + trader).endsWith("FAIL\n"));
	}

	@Test
	void willOfDRecoversHakiOveruseFaster() {
		run("join Overuse", "join Slow", "cmd server traitchange will Overuse", "cmd server traitchange none Slow",
				"unlock Slow haoshoku_haki_infusion");
		for (String p : new String[] { "Overuse", "Slow" }) {
			// Each player presses haoshoku, waits 40 ticks and presses again, which builds up
			// overuse.
			run("equip " + p + " haoshoku_haki_infusion", "press " + p + " haoshoku_haki_infusion", "tick 40",
					"press " + p + " haoshoku_haki_infusion");
		}
		// Both overuse values are read before the same 20-tick wait, so the two drops are measured
		// over one shared second.
		int will = number(run("show Overuse"), "overuse=(\\d+)"), plain = number(run("show Slow"), "overuse=(\\d+)");
		run("tick 20");
		// One passive recovery a second: 4 overuse, or 5 with the Will of D.
		assertEquals(5, will - number(run("show Overuse"), "overuse=(\\d+)"));
		assertEquals(4, plain - number(run("show Slow"), "overuse=(\\d+)"));
	}
}
