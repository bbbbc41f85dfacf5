/*
 * Runs the warlord seat system. It zeroes warlords' bounty gains, stops government mobs from
 * pursuing protected warlords, and drains loyalty when a warlord kills government forces, revoking
 * the seat at zero. A per-player check every 20 ticks reconciles the seat stored in
 * WarlordsWorldData with the player's pirate status and loyalty. Logout records a claim time, a
 * once-a-minute sweep marks long-inactive offline seats for reset, and the next login applies that
 * reset. A static tick counter periodically rolls warlord offers, each delivered by spawning a
 * CipherPolRecruiterEntity near an eligible player.
 */
package net.lanbetec.akuma.handlers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.lanbetec.akuma.api.factions.WarlordHelper;
import net.lanbetec.akuma.api.traits.Trait;
import net.lanbetec.akuma.api.traits.TraitData;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.data.world.WarlordsWorldData;
import net.lanbetec.akuma.entities.AbstractCipherPolEntity;
import net.lanbetec.akuma.entities.CipherPolRecruiterEntity;
import net.lanbetec.akuma.init.AkumaMobs;
import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.events.stats.BountyEvent;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModMobs;

@Mod.EventBusSubscriber(modid = "akuma")
public class WarlordHandler {

    /**
     * Loyalty lost per kill. With 120 loyalty, one Celestial Dragon kill leaves 20 and a second
     * revokes the seat.
     */
    private static final double CELESTIAL_DRAGON_LOSS = 100.0;
    private static final double VICE_ADMIRAL_LOSS = 50.0;
    private static final double SOLDIER_LOSS = 1.0;
    /** Radius in which government mobs stop targeting a protected warlord. */
    private static final double CALM_RANGE = 48.0;
    /**
     * Size of the box searched for an existing recruiter, so a player never gets a second offer
     * while one is nearby.
     */
    private static final double OFFER_SEARCH_RANGE = 128.0;

    /**
     * Counts server END ticks between offer rolls. It lives only in memory and starts from zero on
     * each run.
     */
    private static int offerTicks;

    /**
     * Lowest priority makes this run after higher-priority listeners, so their adjustments are
     * overwritten with zero.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBountyChange(BountyEvent.Pre event) {
        if (event.getSource() == StatChangeSource.COMMAND) {
            return;
        }
        // Commands can still set a warlord's bounty; every other source is forced to zero.
        if (WarlordHelper.isWarlord(event.getEntity())) {
            event.setBounty(0L);
        }
    }

    /** Government units lose interest in a protected warlord. */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().m_5776_()) {
            return;
        }
        if (!(event.getNewTarget() instanceof ServerPlayer player)) {
            return;
        }
        if (mob.m_21188_() == player) {
            return; // self-defence always allowed
        }
        // A recruiter holding an offer for this player never targets them, whether or not they are
        // protected.
        if (mob instanceof CipherPolRecruiterEntity recruiter && recruiter.isOfferFor(player)) {
            event.setCanceled(true);
            return;
        }
        // Government-side mobs drop a new target only if WarlordHelper says the player is
        // protected.
        if (isGovernmentSide(mob) && WarlordHelper.isProtected(player)) {
            event.setCanceled(true);
        }
    }

    /** Killing government forces reduces loyalty; zero revokes the seat. */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        // Kills of players and client-side deaths are ignored.
        if (victim.m_9236_().m_5776_() || victim instanceof Player) {
            return;
        }
        if (!(event.getSource().m_7639_() instanceof ServerPlayer killer)) {
            return;
        }
        // Kills in challenge dimensions and kills by non-warlords never cost loyalty.
        if (NuWorld.isChallengeDimension(victim.m_9236_()) || !WarlordHelper.isWarlord(killer)) {
            return;
        }
        double loss = getLoyaltyLoss(victim);
        IEntityStats props = EntityStatsCapability.get(killer).orElse(null);
        // Victims outside the government scale give zero loss and stop here.
        if (loss <= 0.0 || props == null) {
            return;
        }
        // For example, 60 loyalty minus 50 for a vice admiral leaves 10, which is saved. At
        // exactly 50 the result is 0, which revokes the seat.
        double loyalty = props.getLoyalty() - loss;
        if (loyalty <= 0.0) {
            WarlordHelper.revoke(killer, AkumaI18n.WARLORD_REVOKED);
            return;
        }
        // The new value is saved and synced before the message. The message shows the value cut to
        // an int, so 10.7 displays as 10.
        props.setLoyalty(loyalty);
        WarlordHelper.sync(killer);
        killer.m_5661_(
                Component.m_237110_(AkumaI18n.WARLORD_LOYALTY_LOST, (int) loyalty), true);
    }

    /** Keeps seats in line with faction and loyalty, and calms government mobs around protected warlords. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        // Reconciliation runs on one call in 20, when the counter is a multiple of 20.
        if (player.f_19797_ % 20 != 0) {
            return;
        }
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null) {
            return;
        }
        WarlordsWorldData data = WarlordsWorldData.get(player.f_8924_);
        boolean seated = data.isWarlord(player.m_20148_());
        // A seat is released as soon as its holder stops being a pirate or runs out of loyalty.
        if (seated && (!props.isPirate() || props.getLoyalty() <= 0.0)) {
            data.release(player.m_20148_());
            seated = false;
        } else if (!seated && props.isPirate() && props.getLoyalty() > 0.0) {
            props.setLoyalty(0.0);
            WarlordHelper.sync(player);
        }
        if (seated) {
            // Wall-clock time is used, so inactivity is measured in real time even across
            // restarts.
            data.markSeen(player.m_20148_(), System.currentTimeMillis());
        }
        // Calming runs for any protected player, checked after the seat state has been settled.
        if (WarlordHelper.isProtected(player)) {
            calmNearbyGovernment(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // A reset marked while the player was offline is applied here, revoking the seat with the
        // term-ended message.
        if (WarlordsWorldData.get(player.f_8924_).consumePendingReset(player.m_20148_())) {
            WarlordHelper.revoke(player, AkumaI18n.WARLORD_TERM_ENDED);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        WarlordsWorldData data = WarlordsWorldData.get(player.f_8924_);
        // Only seated players get a claim stamped with their logout time.
        if (data.isWarlord(player.m_20148_())) {
            data.claim(player.m_20148_(), System.currentTimeMillis());
        }
    }

    /** Seat expiry and the periodic warlord offer roll. */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        MinecraftServer server = event.getServer();
        if (event.phase != TickEvent.Phase.END || server == null) {
            return;
        }
        if (server.m_129921_() % 1200 == 0) { // once a minute
            // Inactivity sweep; offers are counted separately below.
            expireInactiveSeats(server);
        }
        // The counter increases once per END tick. With an interval of 6000, offers are rolled on
        // every 6000th tick and the counter goes back to zero.
        if (++offerTicks >= AkumaServerConfig.getWarlordOfferInterval()) {
            offerTicks = 0;
            rollOffers(server);
        }
    }

    /** Marine or World Government. */
    private static boolean isGovernmentSide(LivingEntity entity) {
        // Entities without the stats capability count as not government.
        IEntityStats props = EntityStatsCapability.get(entity).orElse(null);
        return props != null && (props.isMarine() || props.isWorldGovernment());
    }

    /**
     * Celestial Dragons and vice admirals are checked by type before the general rule, so their
     * larger loss takes priority.
     */
    private static double getLoyaltyLoss(LivingEntity victim) {
        EntityType<?> type = victim.m_6095_();
        if (type == ModMobs.CELESTIAL_DRAGON.get()) {
            return CELESTIAL_DRAGON_LOSS;
        }
        if (type == ModMobs.MARINE_VICE_ADMIRAL.get()) {
            return VICE_ADMIRAL_LOSS;
        }
        if (victim instanceof AbstractCipherPolEntity || isGovernmentSide(victim)) {
            return SOLDIER_LOSS;
        }
        return 0.0;
    }

    private static void calmNearbyGovernment(ServerPlayer player) {
        // Works like onChangeTarget for mobs already pursuing the player. It applies the same
        // self-defence exclusion and government check within CALM_RANGE, then clears each match's
        // target with null.
        List<Mob> hunters = player.m_9236_().m_6443_(Mob.class,
                player.m_20191_().m_82400_(CALM_RANGE),
                mob -> mob.m_5448_() == player && mob.m_21188_() != player
                        && isGovernmentSide(mob));
        hunters.forEach(mob -> mob.m_6710_(null));
    }

    private static void expireInactiveSeats(MinecraftServer server) {
        WarlordsWorldData data = WarlordsWorldData.get(server);
        long now = System.currentTimeMillis();
        // The loop walks a copy of the list, so changes made to the data during the sweep cannot
        // disturb it.
        for (UUID uuid : new ArrayList<>(data.getWarlords())) {
            // Only seats that are inactive and whose holder is offline are marked. The reset
            // itself waits for the holder's next login.
            if (data.isInactive(uuid, now) && server.m_6846_().m_11259_(uuid) == null) {
                data.markPendingReset(uuid);
            }
        }
    }

    private static void rollOffers(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Challenge dimensions, ineligible players and players who already have a recruiter
            // nearby are skipped this round.
            if (NuWorld.isChallengeDimension(player.m_9236_())
                    || !WarlordHelper.isEligibleForOffer(player) || hasPendingOffer(player)) {
                continue;
            }
            int chance = AkumaServerConfig.getWarlordOfferChance();
            // Heavenly Demon crew captains get double odds. A configured chance of 10 becomes 20.
            if (TraitData.hasActiveTrait(player, Trait.HEAVENLY_DEMON) && TraitHandler.isCrewCaptain(player)) {
                chance *= 2;
            }
            if (player.m_217043_().m_188503_(100) < chance) {
                spawnOffer(player);
            }
        }
    }

    private static boolean hasPendingOffer(ServerPlayer player) {
        // Any recruiter within OFFER_SEARCH_RANGE whose offer targets this player counts as a
        // pending offer.
        return !player.m_9236_().m_6443_(CipherPolRecruiterEntity.class,
                player.m_20191_().m_82400_(OFFER_SEARCH_RANGE),
                recruiter -> recruiter.isOfferFor(player)).isEmpty();
    }

    private static void spawnOffer(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        EntityType<CipherPolRecruiterEntity> type = AkumaMobs.CIPHER_POL_RECRUITER.get();
        // If no ground spot is found, the offer is silently skipped until a later roll.
        BlockPos pos = WyHelper.findOnGroundSpawnLocation(level, type, player.m_20183_(), 20, 5);
        if (pos == null) {
            return;
        }
        CipherPolRecruiterEntity recruiter = type.m_20615_(level);
        if (recruiter == null) {
            return;
        }
        // Centres the recruiter on the found block and gives it a random yaw.
        recruiter.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                level.m_213780_().m_188501_() * 360.0F, 0.0F);
        // The recruiter is set up as an EVENT spawn and bound to the player before it is added to
        // the level, then the player is notified.
        recruiter.m_6518_(level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
        recruiter.setOfferTarget(player);
        level.m_7967_(recruiter);
        player.m_5661_(AkumaI18n.WARLORD_OFFER_ARRIVED, true);
    }
}
