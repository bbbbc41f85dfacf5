// Stand-in for the host mod's HakiHelper: haki checks on entities.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class HakiHelper {
	/** Share of players born with Haoshoku when its unlock is chance based, in percent. */
	private static final int HAOSHOKU_BORN_PERCENT = 10;

	/** Emission Busoshoku: the entity's Internal Destruction stance is on. */
	public static boolean hasBusoEmissionActive(LivingEntity entity) {
		Ability ability = AbilityCapability.getEquippedAbility(entity, BusoshokuHakiInternalDestructionAbility.INSTANCE.get());
		return ability != null && ability.isContinuous();
	}

	/** Whether the player was born with Haoshoku: a fixed roll from the player's UUID. */
	public static boolean isHaoshokuBorn(Player player) {
		return Math.floorMod(player.m_20148_().hashCode(), 100) < HAOSHOKU_BORN_PERCENT;
	}
}
