// Stand-in for the host mod's MobsHelper: shared setup of the host's NPCs (goals, haki, weapons, textures).
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.item.Item;

import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiImbuingAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiInternalDestructionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiFutureSightAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModWeapons;

public class MobsHelper {
	public static final ResourceLocation[] CELESTIAL_DRAGONS_TEXTURES = {
			ResourceLocation.fromNamespaceAndPath("mineminenomi", "textures/entity/npc/celestial_dragon_1.png"),
			ResourceLocation.fromNamespaceAndPath("mineminenomi", "textures/entity/npc/celestial_dragon_2.png") };

	public static final List<Supplier<Item>> MARINE_SWORDS = List.of(ModWeapons.MARINE_SWORD, ModWeapons.CUTLASS);
	public static final List<Supplier<Item>> MARINE_CAPTAIN_SWORDS = List.of(ModWeapons.MARINE_SWORD, ModWeapons.CUTLASS, ModWeapons.SHUSUI);

	/** Most threatening first: the higher max health, then the higher current health. */
	public static final Comparator<LivingEntity> ENTITY_THREAT = Comparator.comparingDouble((LivingEntity e) -> e.m_21233_())
			.thenComparingDouble(e -> e.m_21223_()).reversed();

	/** Wandering about, and striking back at whoever hurt it last. */
	public static void addBasicNPCGoals(PathfinderMob mob) {
		mob.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(mob, 1.0));
		mob.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(mob, LivingEntity.class, 10, true, false,
				target -> target == mob.m_21188_()));
	}

	/** The basic haki abilities (of the stand-in host: imbuing), each kept with chance percent. */
	public static List<AbilityCore<?>> getBasicHakiAbilities(Mob mob, int chance) {
		return roll(mob, List.of(BusoshokuHakiImbuingAbility.INSTANCE.get()), chance);
	}

	/** The advanced haki abilities (internal destruction, future sight, infusion), each kept with chance percent. */
	public static List<AbilityCore<?>> getAdvancedHakiAbilities(Mob mob, int chance) {
		return roll(mob, List.of(BusoshokuHakiInternalDestructionAbility.INSTANCE.get(),
				KenbunshokuHakiFutureSightAbility.INSTANCE.get(), HaoshokuHakiInfusionAbility.INSTANCE.get()), chance);
	}

	private static List<AbilityCore<?>> roll(Mob mob, List<AbilityCore<?>> cores, int chance) {
		List<AbilityCore<?>> kept = new ArrayList<>();
		for (AbilityCore<?> core : cores) {
			if (mob.m_217043_().m_188503_(100) < chance) kept.add(core);
		}
		return kept;
	}
}
