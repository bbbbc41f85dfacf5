/*
 * Keeps World Government ranks tied to limited seats stored in WorldGovRanksWorldData, based on
 * each player's loyalty. onLoyaltyChange trims a loyalty gain before it applies, so it cannot
 * climb past a full rank. The loyalty Post event, login and a player tick every 20 ticks all lead
 * into updateSeat, which claims, moves or releases the seat and lowers loyalty when a rank's seats
 * are taken. onServerTick flags offline inactive holders, and updateSeat ends their term the next
 * time it runs for them.
 */
package net.lanbetec.akuma.handlers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.lanbetec.akuma.api.factions.WorldGovRank;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.data.world.WorldGovRanksWorldData;
import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.events.stats.LoyaltyEvent;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;

@Mod.EventBusSubscriber(modid = "akuma")
public class WorldGovRankHandler {

    /**
     * Loyalty a player is set to when a pending term reset is consumed in updateSeat; the message
     * shows it as the integer 40.
     */
    public static final double TERM_RESET_LOYALTY = 40.0D;

    @SubscribeEvent
    public static void onLoyaltyChange(LoyaltyEvent.Pre event) {
        LivingEntity entity = event.getEntity();

        if (!(entity instanceof ServerPlayer player)) return;

        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        // Only World Government members are limited; everyone else gets the change unchanged.
        if (props == null || !props.isWorldGovernment()) return;

        double currentLoyalty = props.getLoyalty();
        // The loyalty this change would produce, bounded by -5 and 100, used only to find the rank
        // it would reach.
        double newLoyalty = Mth.m_14008_(currentLoyalty + event.getLoyalty(), -5D, 100D);

        WorldGovRank currentRank = WorldGovRank.fromLoyalty(currentLoyalty);
        WorldGovRank targetRank = WorldGovRank.fromLoyalty(newLoyalty);
        // Ranks are compared by ordinal, so only a change that reaches a higher ordinal needs a
        // seat check; an equal or lower rank passes untouched.
        if (targetRank.ordinal() <= currentRank.ordinal()) return;

        WorldGovRanksWorldData data = WorldGovRanksWorldData.get(player.f_8924_);

        // Walks up one rank at a time from the rank above the current one, and allowed keeps the
        // last rank with a free seat. Example: current ordinal 1, target 3, with 2 holdable and 3
        // full, gives allowed = 2, and the message names rank 3.
        WorldGovRank allowed = currentRank;
        for (int i = currentRank.ordinal() + 1; i <= targetRank.ordinal(); i++) {
            WorldGovRank candidate = WorldGovRank.values()[i];
            if (data.canHold(player.m_20148_(), candidate)) {
                allowed = candidate;
                continue;
            }
            player.m_213846_(Component.m_237110_(AkumaI18n.WORLD_GOV_RANK_FULL, candidate.getLocalizedName()));
            // Stops at the first full rank, so a free rank beyond a full one is never reached.
            break;
        }

        if (allowed != targetRank) {
            // Rewrites the change so loyalty lands on the allowed rank's required loyalty. For
            // example, current 30 with a required 40 gives a change of 10. A gain never turns
            // into a loss: when the allowed rank is the current one, loyalty stays where it is.
            event.setLoyalty(Math.max(0, allowed.getRequiredLoyalty() - currentLoyalty));
        }
    }

    /**
     * Brings the seat in line with whatever loyalty the player has once the change has gone
     * through.
     */
    @SubscribeEvent
    public static void onLoyaltyChanged(LoyaltyEvent.Post event) {
        LivingEntity entity = event.getEntity();

        if (!(entity instanceof ServerPlayer player)) return;

        updateSeat(player);
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player p = event.getEntity();

        if (!(p instanceof ServerPlayer player)) return;

        updateSeat(player);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player p = event.getEntity();

        if (!(p instanceof ServerPlayer player)) return;

        WorldGovRanksWorldData data = WorldGovRanksWorldData.get(player.f_8924_);
        WorldGovRanksWorldData.Seat seat = data.getSeat(player.m_20148_());
        // Only a held seat gets lastSeen stamped with the logout time, and the data is then
        // flagged through m_77762_.
        if (seat != null) {
            seat.lastSeen = System.currentTimeMillis();
            data.m_77762_();
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player p = event.player;
        if (!(p instanceof ServerPlayer player)) return;
        // Skips unless f_19797_ is a multiple of 20, so updateSeat runs on one tick in twenty,
        // such as 0, 20 and 40.
        if (player.f_19797_ % 20 != 0) return;

        updateSeat(player);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        MinecraftServer server = event.getServer();
        if (event.phase != TickEvent.Phase.END || server == null) return;
        // Same throttle, but at multiples of 1200 of m_129921_.
        if (server.m_129921_() % 1200 != 0) return;

        WorldGovRanksWorldData data = WorldGovRanksWorldData.get(server);
        long now = System.currentTimeMillis();
        // Walks a list copy of the entries rather than the live entry set while markPendingReset
        // is being called.
        List<Map.Entry<UUID, WorldGovRanksWorldData.Seat>> snapshot = new ArrayList<>(data.getSeats().entrySet());
        for (Map.Entry<UUID, WorldGovRanksWorldData.Seat> entry : snapshot) {
            // A seat is flagged only when it is inactive and m_11259_ finds no player for that
            // UUID. The flag takes effect in updateSeat the next time it runs for that player.
            if (entry.getValue().isInactive(now) && server.m_6846_().m_11259_(entry.getKey()) == null) {
                data.markPendingReset(entry.getKey());
            }
        }
    }

    /**
     * Matches the player's seat to their loyalty rank, and sends a stats sync packet only if
     * loyalty was rewritten here.
     */
    private static void updateSeat(ServerPlayer player) {
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null) return;

        UUID uuid = player.m_20148_();
        WorldGovRanksWorldData data = WorldGovRanksWorldData.get(player.f_8924_);
        long now = System.currentTimeMillis();
        boolean loyaltyChanged = false;

        // Leaving the World Government frees any seat and drops a pending reset, so the reset
        // cannot fire if the player rejoins.
        if (!props.isWorldGovernment()) {
            data.release(uuid);
            data.consumePendingReset(uuid);
            return;
        }

        WorldGovRanksWorldData.Seat seat = data.getSeat(uuid);
        data.markSeen(uuid, now);

        // The term ended while the player was away. The seat is freed, loyalty drops to
        // TERM_RESET_LOYALTY, and seat is set to null so a rank is claimed again below.
        if (data.consumePendingReset(uuid)) {
            data.release(uuid);
            seat = null;
            props.setLoyalty(TERM_RESET_LOYALTY);
            player.m_213846_(Component.m_237110_(AkumaI18n.WORLD_GOV_TERM_ENDED, (int) TERM_RESET_LOYALTY));
            loyaltyChanged = true;
        }

        WorldGovRank loyaltyRank = WorldGovRank.fromLoyalty(props.getLoyalty());

        // Seat work happens only when there is no seat or the stored rank differs from the loyalty
        // rank.
        if (seat == null || seat.rank != loyaltyRank) {
            // Step down to the highest rank that still has a free seat
            WorldGovRank allowed = loyaltyRank;
            // Steps down through previous() until canHold accepts the rank.
            while (!data.canHold(uuid, allowed)) {
                allowed = allowed.previous();
            }

            if (allowed != loyaltyRank) {
                // Loyalty drops to the granted rank's required loyalty so it matches the seat; the
                // message names the full rank, not the one granted.
                props.setLoyalty(allowed.getRequiredLoyalty());
                player.m_213846_(Component.m_237110_(AkumaI18n.WORLD_GOV_RANK_FULL, loyaltyRank.getLocalizedName()));
                loyaltyChanged = true;
            }

            // Ranks the config does not limit hold no seat, so any earlier claim is released.
            if (AkumaServerConfig.isWorldGovRankLimited(allowed)) {
                data.claim(uuid, allowed, now);
            } else {
                data.release(uuid);
            }
        }

        // Loyalty set here bypasses the loyalty events, so the packet pushes the new value to the
        // player.
        if (loyaltyChanged) ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
    }
}
