// Stand-in for the host mod's own ability registration, with the plain behaviours its abilities share.
package xyz.pixelatedw.mineminenomi.abilities;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.AntiMannerKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.BlackLegPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ConcasseAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.ExtraHachisAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.PartyTableKickCourseAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.BrawlerPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.ChargedPunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.GenkotsuMeteorAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.HakaiHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.JishinHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.PunchRushAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.SpinningBrawlAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.SuplexAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearFifthAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearFourthAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearSecondAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearThirdAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoBazookaAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGatlingAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoPistolAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoRocketAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiImbuingAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.BusoshokuHakiInternalDestructionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.HaoshokuHakiInfusionAbility;
import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiFutureSightAbility;
import xyz.pixelatedw.mineminenomi.abilities.hie.FrostWalkerAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.HiryuKaenAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.abilities.ittoryu.YakkodoriAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.GeppoAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.KamieAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.RankyakuAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.RokuoganAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.ShiganAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.SoruAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.TekkaiAbility;
import xyz.pixelatedw.mineminenomi.abilities.santoryu.OTatsumakiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.KaenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.KemuriBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.SakuretsuSabotenBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TetsuBoshiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sniper.TokuyoAburaBoshiAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public final class HostAbilities {
	/** The host's ability registry entries, in the "mineminenomi" namespace. */
	public static final DeferredRegister<AbilityCore<?>> ABILITIES = DeferredRegister.create(ResourceLocation.parse("mineminenomi:abilities"), "mineminenomi");

	private HostAbilities() {
	}

	/**
	 * For the start, before the registry events: loads every host ability class (so each has put
	 * its entry in) and attaches the register to the mod bus.
	 */
	public static void register(IEventBus modBus) {
		List.of(CommandAbility.INSTANCE, SlamAbility.INSTANCE, AntiMannerKickCourseAbility.INSTANCE,
				BlackLegPassiveBonusesAbility.INSTANCE, ConcasseAbility.INSTANCE, ExtraHachisAbility.INSTANCE,
				PartyTableKickCourseAbility.INSTANCE, BrawlerPassiveBonusesAbility.INSTANCE, ChargedPunchAbility.INSTANCE,
				GenkotsuMeteorAbility.INSTANCE, HakaiHoAbility.INSTANCE, JishinHoAbility.INSTANCE, PunchRushAbility.INSTANCE,
				SpinningBrawlAbility.INSTANCE, SuplexAbility.INSTANCE, GearFourthAbility.INSTANCE, GearFifthAbility.INSTANCE,
				GearSecondAbility.INSTANCE, GearThirdAbility.INSTANCE, GomuGomuNoBazookaAbility.INSTANCE,
				GomuGomuNoGatlingAbility.INSTANCE, GomuGomuNoPistolAbility.INSTANCE, GomuGomuNoRocketAbility.INSTANCE,
				BusoshokuHakiInternalDestructionAbility.INSTANCE, BusoshokuHakiImbuingAbility.INSTANCE, HaoshokuHakiInfusionAbility.INSTANCE,
				KenbunshokuHakiFutureSightAbility.INSTANCE, FrostWalkerAbility.INSTANCE, HiryuKaenAbility.INSTANCE,
				ShiShishiSonsonAbility.INSTANCE, YakkodoriAbility.INSTANCE, GeppoAbility.INSTANCE, KamieAbility.INSTANCE,
				RankyakuAbility.INSTANCE, RokuoganAbility.INSTANCE, ShiganAbility.INSTANCE, SoruAbility.INSTANCE,
				TekkaiAbility.INSTANCE, OTatsumakiAbility.INSTANCE, KaenBoshiAbility.INSTANCE, KemuriBoshiAbility.INSTANCE,
				SakuretsuSabotenBoshiAbility.INSTANCE, TetsuBoshiAbility.INSTANCE, TokuyoAburaBoshiAbility.INSTANCE);
		ABILITIES.register(modBus);
	}

	public static <A extends IAbility> RegistryObject<AbilityCore<A>> register(String id, String name, AbilityCategory category, AbilityCore.IFactory<A> factory) {
		return register(id, name, category, AbilityType.ACTION, factory);
	}

	public static <A extends IAbility> RegistryObject<AbilityCore<A>> register(String id, String name, AbilityCategory category, AbilityType type, AbilityCore.IFactory<A> factory) {
		return register(id, name, new AbilityCore.Builder<>(id, name, category, type, factory));
	}

	/** As register, with the goal by which an NPC that holds the ability uses it (NPCs given a fruit take these). */
	public static <A extends IAbility> RegistryObject<AbilityCore<A>> register(String id, String name, AbilityCategory category, AbilityCore.IFactory<A> factory,
			java.util.function.Function<net.minecraft.world.entity.Mob, net.minecraft.world.entity.ai.goal.Goal> goal) {
		ModRegistry.registerName("ability.mineminenomi." + id, name);
		return ABILITIES.register(id, () -> {
			AbilityCore<A> core = new AbilityCore.Builder<>(id, name, category, AbilityType.ACTION, factory).build("mineminenomi");
			core.addGoalWrapper(goal);
			return core;
		});
	}

	/** Names the ability in the translation table; the core is built when the registry fills. */
	public static <A extends IAbility> RegistryObject<AbilityCore<A>> register(String id, String name, AbilityCore.Builder<A> builder) {
		ModRegistry.registerName("ability.mineminenomi." + id, name);
		return ABILITIES.register(id, () -> builder.build("mineminenomi"));
	}

	/** On use: hurts every living entity along the user's look up to range blocks, then cools down. */
	public static void strike(Ability ability, float range, float damage, float cooldown) {
		RangeComponent range0 = new RangeComponent(ability);
		DealDamageComponent damage0 = new DealDamageComponent(ability);
		ability.addComponents(range0, damage0);
		ability.addUseEvent((entity, a) -> {
			if (!entity.m_9236_().m_5776_()) {
				for (LivingEntity target : range0.getTargetsInLine(entity, range, 2.0F)) {
					damage0.hurtTarget(entity, target, damage);
				}
			}
			cooldown(ability, entity, cooldown);
		});
	}

	/** On use: turns a stance on or off; the cooldown starts when it ends. */
	public static ContinuousComponent stance(Ability ability, float cooldown) {
		ContinuousComponent stance = new ContinuousComponent(ability)
				.addEndEvent((entity, a) -> cooldown(ability, entity, cooldown));
		ability.addComponents(stance);
		ability.addUseEvent((entity, a) -> stance.triggerContinuity(entity));
		return stance;
	}

	/** A stance that also gives an attribute bonus while on. */
	public static ContinuousComponent stance(Ability ability, float cooldown, Attribute attribute, String name, double amount, AttributeModifier.Operation operation) {
		ChangeStatsComponent stats = new ChangeStatsComponent(ability);
		stats.addAttributeModifier(attribute, new AttributeModifier(UUID.nameUUIDFromBytes(name.getBytes()), name, amount, operation));
		ability.addComponents(stats);
		return stance(ability, cooldown)
				.addStartEvent((entity, a) -> stats.applyModifiers(entity))
				.addEndEvent((entity, a) -> stats.removeModifiers(entity));
	}

	private static void cooldown(Ability ability, LivingEntity entity, float ticks) {
		ability.getComponent(ModAbilityComponents.COOLDOWN.get())
				.ifPresent(c -> c.startCooldown(entity, ticks));
	}
}
