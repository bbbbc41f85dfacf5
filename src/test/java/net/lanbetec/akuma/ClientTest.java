/*
 * Checks the client side through the same console as the game tests. "renderers" lists each entity
 * type with its renderer class, and "render" returns the text of a frame or one entity's line: its
 * scale, layers, models, particles and sounds. Each test first drives a player through server-side
 * steps, then searches that text. Helpers wrap GameConsole.run, pull a spawned id out of the reply
 * and parse the scale from a render line. Each test uses its own player name and x position.
 */
package net.lanbetec.akuma;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The client side: renderers and layers built at the start, and one frame of the stand-in renderer (which draws nothing). */
class ClientTest {

	private static String run(String... lines) {
		// Every line goes in one call, and the combined reply is returned for searching.
		return GameConsole.run(lines);
	}

	private static void assertHolds(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + " missing from:\n" + out);
		}
	}

	/** Spawns the entity and gives its id. */
	static String spawn(String type, String at) {
		String out = run("spawn " + type + " " + at);
		// A failed spawn fails here, not later with a bad id.
		assertTrue(out.startsWith("spawned #"), out);
		// The id is the text between "spawned #" and the next space, so the reply must have a
		// space after the id.
		return out.substring("spawned #".length(), out.indexOf(' ', "spawned #".length()));
	}

	/** The scale the Pre listeners set: x, y, z. */
	private static float[] scale(String frame) {
		// Takes the text after the first "scale " up to the next comma and splits it on 'x';
		// "scale 2.00x2.00x2.00, ..." gives {2, 2, 2}. A line without "scale " throws.
		String[] xyz = frame.split("scale ")[1].split(",")[0].split("x");
		return new float[] { Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]) };
	}

	/** The render line of one entity. */
	private static String render(String entity) {
		return run("render " + entity);
	}

	@Test
	void everyEntityOfTheModHasARendererThatDrawsItsFrame() {
		String types = run("renderers akuma");
		// A type listed with " none" has no renderer.
		assertFalse(types.contains(" none"), types);
		assertHolds(types, "akuma:holy_knight CipherPolRecruiterRenderer", "akuma:omen_limb OmenLimbRenderer", "akuma:abyss_portal AbyssPortalRenderer",
				"akuma:kami_no_ikazuchi NuLightningEntityRenderer", "akuma:akuma_tail_jab TailJabRenderer");
		StringBuilder spawn = new StringBuilder("join Painter");
		// The first word of each listed line is the type. All types are spawned at the same spot,
		// after a player has joined.
		for (String type : types.lines().map(l -> l.split(" ")[0]).toList()) {
			spawn.append("\nspawn ").append(type).append(" 300 64 300");
		}
		run(spawn.toString().split("\n"));
		String frame = run("render");
		for (String type : types.lines().map(l -> l.split(" ")[0]).toList()) {
			// Each type needs a frame line containing " <type>: " together with " texture ".
			assertTrue(frame.lines().anyMatch(l -> l.contains(" " + type + ": ") && l.contains(" texture ")), type + " not drawn:\n" + frame);
		}
		// "pose left pushed" is among the markers that fail the frame.
		assertFalse(frame.contains("failed") || frame.contains("no renderer") || frame.contains("pose left pushed"), frame);
		// the NPCs' armour comes through Forge's armour model hook of the mod's items
		assertHolds(frame, "HumanoidArmorLayer[royal_guard_armor.png]", "HumanoidArmorLayer[holy_knight.png]");
	}

	@Test
	void demonsAreDrawnAtTwiceTheirSizeWithWings() {
		run("join Demon", "move Demon 310 64 300", "cmd server akumavisual demon Demon true");
		assertHolds(render("Demon"), "scale 2.00x2.00x2.00", "DemonLayer[domi_reverse.png]");
		// Turning the visual off must bring the scale back to 1 and drop the wing layer.
		run("cmd server akumavisual demon Demon false");
		String plain = render("Demon");
		assertHolds(plain, "scale 1.00x1.00x1.00");
		assertFalse(plain.contains("DemonLayer"), plain);
	}

	@Test
	void akumaFruitUsersGetEyesAndTheDevilFormReddensTheSkin() {
		run("join Devil", "move Devil 320 64 300", "give Devil akuma:akuma_no_mi", "use Devil");
		String eyes = render("Devil");
		assertHolds(eyes, "AkumaEyesLayer[akuma_eyes.png]");
		// Eating the fruit gives the eye layer only; the reddened skin appears only once the devil
		// point is active.
		assertFalse(eyes.contains("DevilSkinLayer"), eyes);
		run("equip Devil akuma_devil_point", "press Devil akuma_devil_point", "tick");
		assertHolds(render("Devil"), "morph akuma:akuma_devil_point", "AkumaEyesLayer[akuma_eyes.png]", "DevilSkinLayer[",
				"AkumaDevilPointModel[akuma_devil_point.png]");
	}

	@Test
	void aPossessingPlayerGrowsWingsAndItsHostShowsTheCovenantMark() {
		run("join Haunter", "join Haunted", "move Haunter 330 64 300", "move Haunted 331 64 300", "give Haunter akuma:akuma_no_mi", "use Haunter",
				"equip Haunter akuma_imp_point", "press Haunter akuma_imp_point", "equip Haunter shallows_covenant",
				"press Haunter shallows_covenant", "attack Haunter Haunted", "tick 201", "equip Haunter depths_covenant",
				"press Haunter depths_covenant", "attack Haunter Haunted", "equip Haunter possession", "press Haunter possession", "tick 11",
				"mode Haunter possession POSSESS");
		// The host takes both covenants, the second after 201 ticks. While the possession mode is
		// set but not pressed, the player has no wings.
		assertFalse(render("Haunter").contains("DemonLayer"));
		run("press Haunter possession");
		assertHolds(render("Haunter"), "morph akuma:akuma_imp_point", "DemonLayer[domi_reverse.png]", "AkumaImpPointModel[");
		assertHolds(render("Haunted"), "AkumaVisualsLayer[depths_covenant.png]");
	}

	@Test
	void aHolyKnightBoundByPactWearsThePactsMark() {
		run("join Pactor", "move Pactor 390 64 298", "give Pactor akuma:akuma_no_mi", "use Pactor", "equip Pactor akuma_imp_point",
				"press Pactor akuma_imp_point", "equip Pactor shallows_covenant", "press Pactor shallows_covenant");
		String knight = spawn("akuma:holy_knight", "390 64 300");
		// The knight shows no covenant mark until the pact holder attacks it and 20 ticks pass.
		assertFalse(render(knight).contains("AkumaVisualsLayer"));
		run("attack Pactor " + knight, "tick 20");
		assertHolds(render(knight), "AkumaVisualsLayer[shallows_covenant.png]");
	}

	@Test
	void theGyukiLegFormGrowsHorns() {
		run("join Horned", "move Horned 340 64 300", "give Horned akuma:kumo_kumo_no_mi_model_gyuki", "use Horned");
		// The horns appear only after the leg point is active.
		assertFalse(render("Horned").contains("GyukiHornLayer"));
		run("equip Horned gyuki_leg_point", "press Horned gyuki_leg_point", "tick");
		assertHolds(render("Horned"), "GyukiHornLayer[gyuki_horns.png]", "GyukiLegPointModel[gyuki_leg_point.png]");
	}

	@Test
	void nikaIsDrawnByItsMorphRendererWhileTheDrumsPlay() {
		run("join Drummer", "move Drummer 350 64 300", "give Drummer mineminenomi:gomu_gomu_no_mi", "use Drummer", "awaken Drummer", "hurt Drummer 15",
				"equip Drummer nika_beast_point", "press Drummer nika_beast_point", "tick 36");
		String frame = render("Drummer");
		assertHolds(frame, "morph akuma:nika_beast_point, MorphRenderer texture akuma:textures/models/morphs/nika_beast_form.png", "NikaSmokeLayer[");
		// the intro fades in over 72 ticks (36 of them: 0.4), the loop only after 60
		assertHolds(frame, "NikaDrumsSound mineminenomi:drums_of_liberation_1 volume 0.40", "NikaDrumsSound mineminenomi:drums_of_liberation_2 volume 0.00");
	}

	@Test
	void swellInflatesTheGrabbedTargetThenPopsIt() {
		run("join Blower", "move Blower 360 64 300", "give Blower mineminenomi:gomu_gomu_no_mi", "use Blower", "awaken Blower", "hurt Blower 15",
				"equip Blower nika_beast_point", "press Blower nika_beast_point");
		// The chicken is one block from the user and gets 400 ticks of rubber_tangibility before
		// the swell.
		String chicken = spawn("minecraft:chicken", "360 64 301");
		run("effect " + chicken + " akuma:rubber_tangibility 400", "equip Blower swell", "press Blower swell", "tick 10");
		// a third of the way through the 30-tick swell (with a slight wobble), then shrunk thin after the pop
		float[] swollen = scale(render(chicken));
		// x must equal z, so the swelling is the same in both horizontal directions.
		assertTrue(swollen[0] > 1.3F && swollen[1] > 1.2F && swollen[0] == swollen[2], render(chicken));
		run("tick 30");
		float[] popped = scale(render(chicken));
		assertTrue(popped[0] < 0.7F && popped[1] < 0.9F, render(chicken));
	}

	@Test
	void imbuedSwordsShowTheHakiPropertyAndFlameWeaponsBurn() {
		run("join Blade", "move Blade 370 64 300", "give Blade akuma:yakuza_kasen", "unlock Blade mineminenomi:busoshoku_haki_imbuing",
				"equip Blade mineminenomi:busoshoku_haki_imbuing", "unlock Blade mineminenomi:shi_shishi_sonson", "equip Blade mineminenomi:shi_shishi_sonson");
		// With nothing active, both sword properties read 0.0.
		assertHolds(render("Blade"), "akuma:yakuza_kasen haki 0.0, akuma:yakuza_kasen sheathed 0.0");
		// a held sword is drawn sheathed while Shi Shishi Sonson charges
		run("press Blade mineminenomi:shi_shishi_sonson");
		assertHolds(render("Blade"), "akuma:yakuza_kasen sheathed 1.0");
		// Releasing the charge and moving back to the same spot ends the sheathing before imbuing
		// is tested.
		run("release Blade mineminenomi:shi_shishi_sonson", "move Blade 370 64 300");
		run("press Blade mineminenomi:busoshoku_haki_imbuing", "tick 4");
		String sword = render("Blade");
		// Yakuza Kasen is not a flame weapon: no flames
		assertHolds(sword, "akuma:yakuza_kasen haki 1.0, akuma:yakuza_kasen sheathed 0.0", "particles: 0 []");
		// The imbuing is switched off, the sword swapped for a flame weapon, and imbuing pressed
		// again after 20 ticks.
		run("press Blade mineminenomi:busoshoku_haki_imbuing", "wear Blade mainhand akuma:gram", "tick 20", "render Blade",
				"press Blade mineminenomi:busoshoku_haki_imbuing", "tick 4");
		// every other client tick, three flames along the arm and three along the blade
		assertHolds(render("Blade"), "particles: 12 [akuma:immortality]");
	}

	@Test
	void theRendererFallbackPutsBackTheHolyKnightsAndRefusesEntitiesWithout() {
		// Only the holy knight's renderer is dropped; the fallback must bring it back with its
		// celestial dragon texture.
		run("join Fallback", "renderers drop akuma:holy_knight");
		String knight = spawn("akuma:holy_knight", "380 64 300");
		assertHolds(run("renderers akuma"), "akuma:holy_knight CipherPolRecruiterRenderer");
		assertHolds(render(knight), "CipherPolRecruiterRenderer texture mineminenomi:textures/entity/npc/celestial_dragon_");
		run("renderers drop akuma:cipher_pol_recruiter");
		String recruiter = spawn("akuma:cipher_pol_recruiter", "382 64 300");
		// The recruiter is shown with no renderer and no client copy. The closing "renderers
		// restore" puts the full set back for the other tests.
		String refused = run("renderers akuma", "show " + recruiter, "renderers restore");
		assertHolds(refused, "akuma:cipher_pol_recruiter none", "client: no copy");
	}

	@Test
	void aChargingKamiNoIkazuchiSendsItsCircleAndSoundToTheClient() {
		// The player connects as a client and wears the spear for 20 ticks before equipping. Five
		// ticks into the charge, the circle particles and the charge sound must reach it.
		run("join Thunderer", "connect Thunderer", "move Thunderer 450 64 330", "wear Thunderer mainhand akuma:spear_of_longinus", "tick 20",
				"equip Thunderer kami_no_ikazuchi", "press Thunderer kami_no_ikazuchi", "tick 5");
		assertHolds(render("Thunderer"), "[akuma:longinus_circle, mineminenomi:pika]\nsounds: [SimpleSoundInstance mineminenomi:pika_charge_sfx volume 1.50]");
	}

	@Test
	void tzitzimitlSlashSweepsTheSwordArmOnceReleased() {
		run("join Sweeper", "move Sweeper 420 64 310", "give Sweeper akuma:akuma_no_mi", "use Sweeper", "equip Sweeper akuma_devil_point",
				"equip Sweeper glaive_of_god", "equip Sweeper tzitzimitl_slash", "press Sweeper akuma_devil_point", "mode Sweeper glaive_of_god sword",
				"press Sweeper glaive_of_god", "press Sweeper tzitzimitl_slash", "tick 26");
		// the 20-tick wind-up, then the sweep's end pose six ticks into the slash
		assertHolds(render("Sweeper"), "animation akuma:wide_slash (right arm -85 -80 10)");
	}

	@Test
	void aPlayerWearingACosmeticIsDrawnWithItsModel() {
		run("join Dresser", "move Dresser 430 64 310", "wear Dresser head akuma:impel_guard_helmet");
		// Each worn piece is listed with slot, item id, model part and texture.
		assertHolds(render("Dresser"), "armour [head akuma:impel_guard_helmet#main impel_guard.png]");
		// dyed red, the Gorosei suit is drawn in red; undyed, the Holy Knight suit white (no tint); the Impel Guard's hat takes no dye
		assertHolds(run("give Dresser akuma:gorosei_tie_suit", "dye Dresser red", "use Dresser", "render Dresser", "wear Dresser chest akuma:holy_knight_chestplate",
				"render Dresser", "give Dresser akuma:impel_guard_helmet", "dye Dresser red"), "[chest akuma:gorosei_tie_suit#main gorosei.png tint #b02e26,",
				"[chest akuma:holy_knight_chestplate#main holy_knight.png,", "akuma:impel_guard_helmet takes no dye");
	}
}
