// Stand-in for the host mod's AbilityUseConditions: common can-use checks of abilities.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;
import xyz.pixelatedw.mineminenomi.items.weapons.ModSwordItem;

public class AbilityUseConditions {
	private static final String NEED_SWORD = ModRegistry.registerName("ability.mineminenomi.message.need_sword", "You need a sword to use this ability!");
	private static final String NEED_EMPTY_HAND = ModRegistry.registerName("ability.mineminenomi.message.need_empty_hand", "You need an empty hand to use this ability!");
	private static final String NEED_MORPH = ModRegistry.registerName("ability.mineminenomi.message.need_morph", "You need %s active to use this ability!");
	private static final String CANT_MOVE = ModRegistry.registerName("ability.mineminenomi.message.cant_move", "You can't move right now!");

	/** Passes while one of the morphs is active. */
	public static Result requiresMorph(LivingEntity entity, IAbility ability, MorphInfo... morphs) {
		List<String> names = new ArrayList<>();
		for (MorphInfo morph : morphs) {
			if (morph.isActive(entity)) return Result.success();
			names.add(morph.getDisplayName().getString());
		}
		return Result.fail(Component.m_237110_(NEED_MORPH, String.join(" or ", names)));
	}

	/** Passes while the main hand holds a sword. */
	public static Result requiresSword(LivingEntity entity, IAbility ability) {
		Item item = entity.m_21205_().m_41720_();
		if (!entity.m_21205_().m_41619_() && (item instanceof SwordItem || item instanceof ModSwordItem)) return Result.success();
		return Result.fail(Component.m_237115_(NEED_SWORD));
	}

	/** Passes while the main hand is empty. */
	public static Result requiresEmptyHand(LivingEntity entity, IAbility ability) {
		return entity.m_21205_().m_41619_() ? Result.success() : Result.fail(Component.m_237115_(NEED_EMPTY_HAND));
	}

	/** Passes unless the entity is held in place (movement-stopping effects). */
	public static Result canUseMomentumAbilities(LivingEntity entity, IAbility ability) {
		return canUseMomentumAbilities(entity);
	}

	public static Result canUseMomentumAbilities(LivingEntity entity) {
		boolean held = entity.m_21023_(ModEffects.MOVEMENT_BLOCKED.get()) || entity.m_21023_(ModEffects.PARALYSIS.get())
				|| entity.m_21023_(ModEffects.FROZEN.get()) || entity.m_21023_(ModEffects.UNCONSCIOUS.get())
				|| entity.m_21023_(ModEffects.GRABBED.get());
		return held ? Result.fail(Component.m_237115_(CANT_MOVE)) : Result.success();
	}
}
