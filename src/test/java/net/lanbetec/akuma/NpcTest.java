package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The World Government NPCs spawned from the console: their setup, and a fight as the world ticks. */
class NpcTest {
	private static final List<String> ROKUSHIKI = List.of("soru", "shigan", "tekkai", "rankyaku", "geppo", "kamie", "rokuogan");

	private static String run(String... lines) {
		return GameConsole.run(lines);
	}

	private static void assertHolds(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + " missing from:\n" + out);
		}
	}

	private static String field(String out, String regex) {
		Matcher m = Pattern.compile(regex).matcher(out);
		assertTrue(m.find(), regex + " not in:\n" + out);
		return m.group(1);
	}

	/** Spawns the NPC at x 64 700 and lets it set up on its first tick; gives its id. */
	private static String spawn(String type, int x) {
		String id = ClientTest.spawn("akuma:" + type, x + " 64 700");
		run("tick");
		return id;
	}

	/** The ability goals of the NPC's setup, as "Kind ability". */
	private static List<String> abilityGoals(String npc) {
		return Arrays.asList(field(run("npc " + npc), "ability goals: (.*)").replace("*", "").split(", "));
	}

	private static long rokushiki(List<String> goals) {
		return goals.stream().filter(g -> ROKUSHIKI.contains(g.split(" ")[1])).count();
	}

	/** The player joins the blocks away from the NPC and hits it; for 100 ticks (the player must have been hurt), the blow and the NPC's abilities every 10 ticks. */
	private static String provoke(String player, String npc, int x, int away) {
		return provoke(player, npc, x, away, 100);
	}

	private static String provoke(String player, String npc, int x, int away, int ticks) {
		String fight = run("join " + player, "move " + player + " " + x + " 64 " + (700 + away), "attack " + player + " " + npc);
		for (int i = 0; i < ticks / 10; i++) {
			fight += run("tick 10", "abilities " + npc);
		}
		assertTrue(Float.parseFloat(field(run("show " + player), "health ([\\d.]+)/20.0")) < 20.0F, player + " not hurt");
		return fight;
	}

	/** The moves of the NPC's ability goals (its always-on ones aside) that the fight set running or cooling down. */
	private static List<String> movesUsed(String npc, String fight) {
		return abilityGoals(npc).stream().filter(g -> g.contains(" ") && !g.startsWith("AlwaysActive"))
				.filter(g -> Pattern.compile(":" + g.split(" ")[1] + " \\((continuous|cooldown)").matcher(fight).find()).toList();
	}

	/** An iron golem (100 health, no goals of its own) hits the NPC at x 64 700 from 5 blocks; the NPC is held there 150 ticks (its ranged moves reach), then closes in for 150 (its close ones); gives its abilities through the fight. */
	private static String golemFight(String npc, int x) {
		String fight = run("hurt " + npc + " 1 " + ClientTest.spawn("minecraft:iron_golem", x + " 64 705"));
		for (int i = 0; i < 150; i++) {
			fight += run("move " + npc + " " + x + " 64 700", "tick", "abilities " + npc);
		}
		for (int i = 0; i < 15; i++) {
			fight += run("tick 10", "abilities " + npc);
		}
		return fight;
	}

	/** The moves of the NPC's fighting style (neither haki nor rokushiki) that the fight set running or cooling down. */
	private static List<String> styleMovesUsed(String npc, String fight) {
		return movesUsed(npc, fight).stream().filter(m -> !m.startsWith("Haki ") && !ROKUSHIKI.contains(m.split(" ")[1])).toList();
	}

	@Test
	void cipherPolAgentRollsAStyleWithTwoRokushikiAndFights() {
		String agent = spawn("cipher_pol_agent", 600);
		String npc = run("npc " + agent);
		String style = field(npc, "style mineminenomi:(\\w+)");
		assertTrue(List.of("brawler", "black_leg", "swordsman", "sniper").contains(style), npc);
		assertTrue(field(npc, "texture (\\S+)").matches("akuma:textures/models/agent[1-5].png"), npc);
		// only the sniper and the swordsman are armed
		assertEquals(style.equals("sniper") || style.equals("swordsman"), npc.contains("mainhand"), npc);
		List<String> goals = abilityGoals(agent).stream().filter(g -> !g.startsWith("Haki ")).toList();
		// at normal difficulty: one style move and two rokushiki (besides a basic haki by chance)
		assertTrue(rokushiki(goals) == 2 && goals.size() == 3, goals.toString());
		assertHolds(run("show " + agent), "health 25.0/25.0", "follow_range 30.00", "mineminenomi:gcd 50.00",
				"stats: faction mineminenomi:world_government, race mineminenomi:human");
		// its style move answers an iron golem's blow
		assertFalse(styleMovesUsed(agent, golemFight(agent, 600)).isEmpty());
	}

	@Test
	void cipherPol0AgentFightsAsBrawlerOrBlackLegWithItsPassive() {
		String agent = spawn("cipher_pol_0_agent", 610);
		String npc = run("npc " + agent);
		String style = field(npc, "style mineminenomi:(brawler|black_leg)");
		assertTrue(field(npc, "texture (\\S+)").matches("akuma:textures/models/cp0[1-3].png"), npc);
		assertHolds(npc, "AlwaysActive " + style + "_passive_bonuses");
		assertTrue(rokushiki(abilityGoals(agent)) >= 1);
		assertHolds(run("show " + agent), "health 138.0/138.0", "mineminenomi:toughness 7.00", "mineminenomi:gcd 35.00");
		assertFalse(styleMovesUsed(agent, golemFight(agent, 610)).isEmpty());
	}

	/** Ticks (up to 60) until the NPC's setup shows the text, running the lines before each step; gives the setup. */
	private static String tickUntil(String npc, String text, String... each) {
		String out = run("npc " + npc);
		for (int i = 0; i < 6 && !out.contains(text); i++) {
			run(each);
			out = run("tick 10", "npc " + npc);
		}
		return out;
	}

	@Test
	void sniperSwitchesToMeleeUpCloseAndBackToRangeFarAway() {
		String sniper = spawn("cipher_pol_sniper", 620);
		assertHolds(run("npc " + sniper), "style mineminenomi:sniper", "gear: mainhand mineminenomi:senriku", "phase Range Phase");
		// an iron golem (100 health, no goals of its own) hits it and keeps beside it
		String golem = ClientTest.spawn("minecraft:iron_golem", "620 64 702");
		run("hurt " + sniper + " 1 " + golem);
		// the style is checked every second against the 5 blocks of the switch range
		assertHolds(tickUntil(sniper, "Melee Phase", "move " + golem + " " + sniper), "style mineminenomi:brawler", "phase Melee Phase");
		run("move " + golem + " 620 64 740");
		assertHolds(tickUntil(sniper, "Range Phase"), "style mineminenomi:sniper", "phase Range Phase");
		// from 20 blocks away it stays in its range phase and shoots with its projectile moves (a haki move may come first)
		String shooter = spawn("cipher_pol_sniper", 625);
		List<String> used = movesUsed(shooter, provoke("SniperFoe", shooter, 625, 20, 200));
		assertTrue(used.stream().anyMatch(m -> m.startsWith("Projectile ")), used.toString());
		assertHolds(run("npc " + shooter), "phase Range Phase");
	}

	@Test
	void sniperRestartedInItsBrawlerStyleSetsUpInTheMeleePhase() {
		String sniper = spawn("cipher_pol_sniper", 675);
		String golem = ClientTest.spawn("minecraft:iron_golem", "675 64 702");
		run("hurt " + sniper + " 1 " + golem);
		assertHolds(tickUntil(sniper, "Melee Phase", "move " + golem + " " + sniper), "style mineminenomi:brawler");
		String restarted = field(run("save", "load", "list"), "#(\\d+) akuma:cipher_pol_sniper at \\(67");
		assertHolds(run("tick", "npc " + restarted), "style mineminenomi:brawler", "phase Melee Phase");
	}

	@Test
	void notoriousAgentShowsItsBossBarAndEatsAFruitWithGoals() {
		String agent = spawn("notorious_cipher_pol_0_agent", 630);
		String npc = run("npc " + agent);
		assertTrue(field(npc, "gear: head ([\\w:]+)").matches("mineminenomi:(bastille_mask|whos_who_mask|mihawk_hat|tricorne)"), npc);
		// the fruit chance is 100 by default; the only fruit whose moves have NPC goals is the Gomu Gomu no Mi
		assertHolds(npc, "Projectile gomu_gomu_no_pistol");
		assertHolds(run("show " + agent), "devil fruit: mineminenomi:gomu_gomu_no_mi", "health 250.0/250.0");
		// its haki goals go on against the provoker
		List<String> used = movesUsed(agent, provoke("BossFoe", agent, 630, 10, 200));
		assertTrue(used.stream().anyMatch(m -> m.startsWith("Haki ")), used.toString());
		run("hurt " + agent + " 100", "tick");
		String bar = field(run("npc " + agent), "(boss bar .*)");
		assertTrue(bar.matches("boss bar \"Notorious Cipher Pol 0 Agent\" 0\\.[56]\\d seen by .*BossFoe.*"), bar);
		run("leave BossFoe");
		assertFalse(run("npc " + agent).contains("BossFoe"));
	}

	@Test
	void royalGuardWearsItsArmourAndFightsAsSwordsman() {
		String guard = spawn("royal_guard", 640);
		String npc = run("npc " + guard);
		assertHolds(npc, "style mineminenomi:swordsman", "texture akuma:textures/models/agent1.png", "feet akuma:royal_guard_boots",
				"legs akuma:royal_guard_leggings", "chest akuma:royal_guard_chestplate", "head akuma:royal_guard_helmet");
		assertTrue(field(npc, "mainhand ([\\w:]+)").matches("mineminenomi:(marine_sword|cutlass|shusui)"), npc);
		assertHolds(run("show " + guard), "health 92.0/92.0", "mineminenomi:toughness 4.60", "mineminenomi:gcd 52.00");
		assertFalse(styleMovesUsed(guard, golemFight(guard, 640)).isEmpty());
	}

	@Test
	void holyKnightIsNamedOnItsBossBarAndIsImmortal() {
		String knight = spawn("holy_knight", 650);
		String npc = run("npc " + knight);
		String name = field(npc, "boss bar \"(St\\. \\w+ \\w+)\"");
		assertHolds(run("show " + knight), "\"" + name + "\"", "health 300.0/300.0");
		assertHolds(npc, "style mineminenomi:swordsman", "AlwaysActive immortality", "chest akuma:holy_knight_chestplate",
				"legs akuma:holy_knight_leggings", "feet akuma:holy_knight_boots");
		// its code asks for seven distinct rokushiki (all of them) and every basic haki
		assertEquals(7, rokushiki(abilityGoals(knight)), npc);
		assertHolds(npc, "Haki busoshoku_haki_imbuing");
		// the provoker's blow takes nothing from it
		String fight = provoke("KnightFoe", knight, 650, 10);
		assertHolds(fight, "attacks #" + knight + " akuma:holy_knight: health 300.0/300.0");
		assertFalse(movesUsed(knight, fight).isEmpty());
		// the bubble helmet comes by config chance
		run("config holy_knights.bubbleHelmetChance 100");
		String bubbled = run("npc " + spawn("holy_knight", 655), "config holy_knights.bubbleHelmetChance 30");
		assertHolds(bubbled, "head mineminenomi:celestial_dragon_bubble");
	}

	@Test
	void recruiterStaysNearHomeAndFightsBack() {
		String recruiter = spawn("cipher_pol_recruiter", 660);
		String npc = run("npc " + recruiter);
		String style = field(npc, "style mineminenomi:(brawler|black_leg)");
		assertHolds(npc, "gear: head mineminenomi:tricorne", "AlwaysActive " + style + "_passive_bonuses");
		String mind = run("mind " + recruiter);
		assertHolds(mind, "RandomWalkingAroundHomeGoal");
		assertFalse(mind.contains("WaterAvoidingRandomStrollGoal"), mind);
		// no texture of its own: drawn with the default one (on the client of a player that joins)
		assertHolds(run("join RecruiterViewer", "render " + recruiter), "CipherPolRecruiterRenderer texture akuma:textures/models/cp03.png");
		assertFalse(styleMovesUsed(recruiter, golemFight(recruiter, 660)).isEmpty());
	}
}
