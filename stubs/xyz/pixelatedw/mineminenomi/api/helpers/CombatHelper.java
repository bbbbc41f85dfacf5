// Stand-in for the host mod's CombatHelper: checks whether a target defends against an attacker.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;

public class CombatHelper {
	/** The target is blocking the attacker with a shield; the stand-in game has no shields, so never. */
	public static boolean isTargetBlocking(LivingEntity attacker, LivingEntity target) {
		return false;
	}

	/** The target's haki outweighs the attacker's (busoshoku plus kenbunshoku experience). */
	public static boolean isHakiBlocking(LivingEntity attacker, LivingEntity target) {
		float targetHaki = HakiCapability.get(target).map(h -> h.getBusoshokuHakiExp() + h.getKenbunshokuHakiExp()).orElse(0.0F);
		float attackerHaki = HakiCapability.get(attacker).map(h -> h.getBusoshokuHakiExp() + h.getKenbunshokuHakiExp()).orElse(0.0F);
		return targetHaki > 0.0F && targetHaki > attackerHaki;
	}
}
