// Stand-in for the host mod's StatsRestoreHandler: stats that recover by themselves over time (haki overuse).
package xyz.pixelatedw.mineminenomi.handlers.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.IHakiData;

public class StatsRestoreHandler {
	/** Overuse recovered each second. */
	public static final int OVERUSE_RECOVERY = 4;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
		if (event.player.f_19797_ % 20 == 0) {
			restoreHakiPassively(event.player);
		}
	}

	/** Lowers the player's haki overuse by OVERUSE_RECOVERY while it has any. */
	public static void restoreHakiPassively(Player player) {
		IHakiData props = HakiCapability.get(player).orElse(null);
		if (props == null || props.getHakiOveruse() <= 0) return;
		props.alterHakiOveruse(-OVERUSE_RECOVERY);
	}
}
