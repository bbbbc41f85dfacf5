// Stand-in for the host mod's ProgressionHandler: unlocks the abilities whose unlock checks an entity now passes.
package xyz.pixelatedw.mineminenomi.handlers.ability;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

public class ProgressionHandler {
	/**
	 * Unlocks (by progression) every core with an unlock check the player passes and does not have
	 * yet; with sync, a server player whose unlocks changed is sent its ability data.
	 */
	public static void checkAllForNewUnlocks(Player player, boolean sync) {
		IAbilityData props = AbilityCapability.get(player).orElse(null);
		if (props == null) {
			return;
		}
		boolean changed = false;
		for (AbilityCore<?> core : AbilityCore.getAll()) {
			if (!props.hasUnlockedAbility(core) && core.canUnlock(player)) {
				changed |= props.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
			}
		}
		if (changed && sync && player instanceof ServerPlayer serverPlayer) {
			ModNetwork.sendTo(new SSyncAbilityDataPacket(serverPlayer), serverPlayer);
		}
	}
}
