/*
 * Keeps a player's abilities and marks in line with the covenant membership stored in world data.
 * getLevel reads the stored tier, and refresh turns it into unlocked abilities and visible marks
 * through the grant and revoke helpers. refresh sends a single ability sync packet when anything
 * changed, so it can be called again without extra traffic.
 */
package net.lanbetec.akuma.api.covenants;

import javax.annotation.Nullable;

import net.lanbetec.akuma.abilities.akuma.abyss.AbyssalGateAbility;
import net.lanbetec.akuma.abilities.akuma.abyss.ImmortalityAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.CovenantPassiveAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.ShallowsCovenantAbility;
import net.lanbetec.akuma.api.demons.DemonHelper;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

public class CovenantHelper {

	public static final ResourceKey<DamageType> BROKEN_PACT = ResourceKey.m_135785_(
			Registries.f_268580_,
			ResourceLocation.fromNamespaceAndPath("akuma", "broken_pact"));

	/**
	 * Returns null when the player is not recorded as a covenant member.
	 */
	@Nullable
	public static CovenantLevel getLevel(ServerPlayer player) {
		CovenantsWorldData.Member member = CovenantsWorldData.get(player.f_8924_).getMember(player.m_20148_());
		return member == null ? null : member.level();
	}

	/**
	 * Applies a player's covenant: grants its passive, drops every other one's, sets the visible
	 * mark and grants the covenant gate to members and loses it on leaving.
	 */
	public static void refresh(ServerPlayer player) {
		CovenantLevel level = getLevel(player);
		IAbilityData props = AbilityCapability.get(player).orElse(null);

		// Marks are set before the null check on ability data, so they update even when that data
		// is missing.
		for (CovenantLevel each : CovenantLevel.values()) {
			AkumaVisuals.set(player, each.getMark(), each == level);
		}
		if (props == null) {
			return;
		}

		boolean changed = false;
		for (CovenantLevel each : CovenantLevel.values()) {
			if (each == level) {
				// Passing a compound |= still evaluates grant and revoke every time, so no step is
				// skipped once changed is true.
				changed |= grant(props, each.getPassive());
			} else if (revoke(props, each.getPassive())) {
				// Only a passive that was actually removed has its attribute modifiers cleared.
				CovenantPassiveAbility.clearModifiers(player, each.getModifiers());
				changed = true;
			}
		}

		// Demons keep this ability even without a covenant.
		changed |= level != null || DemonHelper.isDemon(player)
				? grant(props, ImmortalityAbility.INSTANCE.get())
				: revoke(props, ImmortalityAbility.INSTANCE.get());

		changed |= level != null
				? grant(props, AbyssalGateAbility.INSTANCE.get())
				: revoke(props, AbyssalGateAbility.INSTANCE.get());

		// Only the ABYSSAL tier gets this ability; for example, a DEPTHS member has it revoked
		// here.
		changed |= level == CovenantLevel.ABYSSAL
				? grant(props, ShallowsCovenantAbility.INSTANCE.get())
				: revoke(props, ShallowsCovenantAbility.INSTANCE.get());

		if (changed) {
			ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
		}
	}

	/**
	 * Reports true only when the ability was newly added.
	 */
	private static boolean grant(IAbilityData props, AbilityCore<?> core) {
		return !props.hasUnlockedAbility(core) && props.addUnlockedAbility(core, AbilityUnlock.COMMAND);
	}

	/**
	 * Only abilities unlocked with COMMAND are removed, so the same ability unlocked another way
	 * survives leaving.
	 */
	private static boolean revoke(IAbilityData props, AbilityCore<?> core) {
		return props.hasUnlockedAbility(core) && props.getUnlockTypeForAbility(core) == AbilityUnlock.COMMAND
				&& props.removeUnlockedAbility(core);
	}

	/** Damage source for a broken covenant pact. */
	public static DamageSource brokenPact(LivingEntity entity) {
		// Resolves the BROKEN_PACT type through the entity level's damage type registry.
		return new DamageSource(entity.m_9236_().m_9598_()
				.m_175515_(Registries.f_268580_).m_246971_(BROKEN_PACT));
	}

}
