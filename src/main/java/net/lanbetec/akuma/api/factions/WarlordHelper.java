package net.lanbetec.akuma.api.factions;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.data.world.WarlordsWorldData;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;

/**
 * Warlord eligibility and role granting. Warlord seats are tracked in {@link WarlordsWorldData};
 * a pirate holding the role has {@code loyalty > 0}.
 */
public class WarlordHelper {

    /** Loyalty given on becoming a warlord. Not a rank threshold — rank is {@code loyalty > 0}. */
    public static final double STARTING_LOYALTY = 100.0;

    /**
     * This reads the entity's own loyalty, not the seat records in world data.
     */
    public static boolean isWarlord(LivingEntity entity) {
        return PirateRank.WARLORD.isUnlocked(entity);
    }

    /**
     * A player is protected if they are a warlord themselves or are in a crew with one.
     */
    public static boolean isProtected(ServerPlayer player) {
        if (isWarlord(player)) return true;

        FactionsWorldData factions = FactionsWorldData.get();
        if (factions == null) return false;
        Crew crew = factions.getCrewWithMember(player.m_20148_());
        if (crew == null) return false;

        // Crewmates are checked by UUID against the seat records, so this needs no loaded entity
        // for them, unlike the loyalty check on the player.
        WarlordsWorldData warlords = WarlordsWorldData.get(player.f_8924_);
        return crew.getMembers().stream().anyMatch(member -> warlords.isWarlord(member.getUUID()));
    }

    /** A non-warlord pirate within the configured bounty range, while a seat is free. */
    public static boolean isEligibleForOffer(ServerPlayer player) {
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null || !props.isPirate() || isWarlord(player)) return false;

        long bounty = props.getBounty();
        // Both bounds are inclusive, so a bounty exactly at the minimum or maximum qualifies.
        return bounty >= AkumaServerConfig.getWarlordMinBounty()
                && bounty <= AkumaServerConfig.getWarlordMaxBounty()
                && WarlordsWorldData.get(player.f_8924_).hasFreeSeat();
    }

    /** Grants the warlord role: claims a seat and sets the starting loyalty. */
    public static void grant(ServerPlayer player, Component message) {
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null) return;

        // The seat is claimed first. Setting loyalty above zero is what makes PirateRank report
        // WARLORD.
        WarlordsWorldData.get(player.f_8924_).claim(player.m_20148_(), System.currentTimeMillis());
        props.setLoyalty(STARTING_LOYALTY);
        sync(player);
        player.m_213846_(message);
    }

    /** Revokes the warlord role, vacating a seat. */
    public static void revoke(ServerPlayer player, Component message) {
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);

        // The seat is released even when stats are missing or the player is not a pirate.
        WarlordsWorldData.get(player.f_8924_).release(player.m_20148_());
        if (props != null && props.isPirate()) {
            // Zero is the highest loyalty that still reads as a plain PIRATE.
            props.setLoyalty(0D);
            sync(player);
        }
        player.m_213846_(message);
    }

    /** Pushes the changed entity stats to the client and to watching clients. */
    public static void sync(Player player) {
        ModNetwork.sendToAllTrackingAndSelf(new SSyncEntityStatsPacket(player), player);
    }
}
