// Stand-in for the host mod's FactionHandler: faction rules on hits, and the loyalty penalty for stealing from the Marines.
package xyz.pixelatedw.mineminenomi.handlers.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.helpers.StructuresHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public class FactionHandler {
	/** Loyalty lost for each theft inside a Marine structure. */
	public static final double STEALING_LOYALTY_LOSS = 1.0D;

	/** A hit is stopped when the attacker's faction rules forbid hurting the target. */
	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;
		Faction faction = EntityStatsCapability.get(attacker).flatMap(IEntityStats::getFaction).orElse(null);
		if (faction != null && !faction.canHurt(attacker, event.getEntity())) {
			event.setCanceled(true);
		}
	}

	/** Called when a player takes from a container: inside a Marine structure it costs loyalty. */
	public static void tryLowerLoyaltyFromStealing(Player player) {
		if (!(player instanceof ServerPlayer serverPlayer)) return;
		IEntityStats props = EntityStatsCapability.get(player).orElse(null);
		if (props == null || !StructuresHelper.isInsideMarineStructure(serverPlayer)) return;
		props.alterLoyalty(-STEALING_LOYALTY_LOSS, StatChangeSource.NATURAL);
	}
}
