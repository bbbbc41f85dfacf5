/*
 * Holds shared pieces for the Akuma abilities. One is a tooltip line naming the three morphs. The
 * others are can-use checks that call AbilityUseConditions.requiresMorph with one morph, or with
 * all of AKUMA_IMP, AKUMA_DEMON and AKUMA_DEVIL. The flight and tail jab abilities use
 * POINTS_TOOLTIP and requiresEitherPoint.
 */
package net.lanbetec.akuma.abilities.akuma;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class AkumaHelper {

	/**
	 * The registered text has three %s slots, which POINTS_TOOLTIP fills in Imp, Demon, Devil
	 * order.
	 */
	private static final String ANY_POINT_ACTIVE = AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "message.dependency_any_point_active", "Requires %s, %s or %s to be active.");

	/**
	 * Ignores its entity and ability arguments and looks up the morph names each time it is
	 * called, so the morph registry must be filled before a tooltip is built.
	 */
	public static final AbilityDescriptionLine.IDescriptionLine POINTS_TOOLTIP = (entity, ability) -> {
		return Component.m_237110_(ANY_POINT_ACTIVE, pointName(AkumaMorphs.AKUMA_IMP.get()), pointName(AkumaMorphs.AKUMA_DEMON.get()), pointName(AkumaMorphs.AKUMA_DEVIL.get()));
	};

	private static String pointName(MorphInfo morph) {
		// RESET after the name keeps the green from running into the rest of the message.
		return ChatFormatting.GREEN + morph.getDisplayName().getString() + ChatFormatting.RESET;
	}

	public static Result requiresImpPoint(LivingEntity entity, IAbility ability) {
		return AbilityUseConditions.requiresMorph(entity, ability, AkumaMorphs.AKUMA_IMP.get());
	}

	public static Result requiresDemonPoint(LivingEntity entity, IAbility ability) {
		return AbilityUseConditions.requiresMorph(entity, ability, AkumaMorphs.AKUMA_DEMON.get());
	}

	public static Result requiresDevilPoint(LivingEntity entity, IAbility ability) {
		return AbilityUseConditions.requiresMorph(entity, ability, AkumaMorphs.AKUMA_DEVIL.get());
	}

	/**
	 * Passes all three morphs in one call, the same set that POINTS_TOOLTIP names.
	 */
	public static Result requiresEitherPoint(LivingEntity entity, IAbility ability) {
		return AbilityUseConditions.requiresMorph(entity, ability, AkumaMorphs.AKUMA_IMP.get(), AkumaMorphs.AKUMA_DEMON.get(), AkumaMorphs.AKUMA_DEVIL.get());
	}
}
