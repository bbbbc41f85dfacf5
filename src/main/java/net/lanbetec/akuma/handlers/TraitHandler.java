/*
 * Gives players a trait, keeps it current and applies its bonuses. On a player's first login with
 * traits enabled, a roll may set Will of D or Celestial Dragon Blood. A 40-tick check can later
 * replace Celestial Dragon Blood with Heavenly Demon. Handlers for the host mod's pre-gain events
 * scale Haki experience, bounty and Belly by the player's active trait. TraitData holds all trait
 * state, and sync pushes the trait and family name to the player's client at login, respawn,
 * dimension change and awakening.
 */
package net.lanbetec.akuma.handlers;

import java.util.UUID;

import net.lanbetec.akuma.api.factions.WorldGovRank;
import net.lanbetec.akuma.api.traits.Trait;
import net.lanbetec.akuma.api.traits.TraitData;
import net.lanbetec.akuma.commands.FamilyNameCommand;
import net.lanbetec.akuma.commands.TraitChangeCommand;
import net.lanbetec.akuma.commands.VisualCommand;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.network.STraitSyncPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.api.enums.Currency;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.events.stats.BountyEvent;
import xyz.pixelatedw.mineminenomi.api.events.stats.CurrencyEvent;
import xyz.pixelatedw.mineminenomi.api.events.stats.HakiExpEvent;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;
import xyz.pixelatedw.mineminenomi.handlers.ability.ProgressionHandler;

@Mod.EventBusSubscriber(modid = "akuma")
public class TraitHandler {

    /**
     * Will of D boosts Haki experience and bounty by a quarter. Celestial Dragon Blood boosts only
     * Belly.
     */
    public static final float WILL_OF_D_HAKI_EXP_MULTIPLIER = 1.25F;
    public static final double WILL_OF_D_BOUNTY_MULTIPLIER = 1.25;
    public static final double CELESTIAL_BELLY_MULTIPLIER = 1.25;

    /**
     * Heavenly Demon gets smaller boosts to Haki experience and Belly, and no bounty boost.
     */
    public static final float HEAVENLY_DEMON_HAKI_EXP_MULTIPLIER = 1.15F;
    public static final double HEAVENLY_DEMON_BELLY_MULTIPLIER = 1.15;

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer instances pass; any other entity type leaves the handler here.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // setRolled runs before the chance test, so a failed roll is final and later logins never
        // roll again. While traits are disabled nothing is flagged, so enabling them later still
        // gives existing players their one roll.
        if (AkumaServerConfig.areTraitsEnabled() && !TraitData.hasRolled(player)) {
            TraitData.setRolled(player);
            // A trait is granted only when the call with bound 100 returns less than
            // getTraitChance(). The boolean call then chooses which of the two traits is set.
            if (player.m_217043_().m_188503_(100) < AkumaServerConfig.getTraitChance()) {
                TraitData.setTrait(player, player.m_217043_().m_188499_()
                        ? Trait.WILL_OF_D : Trait.CELESTIAL_DRAGON_BLOOD);
                // A new trait can change what the player qualifies for, so unlocks are
                // re-evaluated at once with the same flag used everywhere else in this code.
                ProgressionHandler.checkAllForNewUnlocks(player, true);
            }
        }
        // Runs on every login, rolled or not, so the client always gets the stored trait and
        // family name.
        sync(player);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Sends the same packet as login, so the client's view stays in step after a respawn.
        if (event.getEntity() instanceof ServerPlayer player) {
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Same re-send as on respawn, this time after a dimension change.
        if (event.getEntity() instanceof ServerPlayer player) {
            sync(player);
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        TraitChangeCommand.register(event.getDispatcher());
        FamilyNameCommand.register(event.getDispatcher());
        VisualCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onHakiExpGain(HakiExpEvent.Pre event) {
        // Losses, zero gains and command-set values pass through unscaled.
        if (event.getHakiExp() <= 0.0F || event.getSource() == StatChangeSource.COMMAND) {
            return;
        }
        // The branches are exclusive, and Will of D is checked first. For example, 10 experience
        // becomes 12.5 for Will of D or 11.5 for Heavenly Demon.
        if (TraitData.hasActiveTrait(event.getEntity(), Trait.WILL_OF_D)) {
            event.setHakiExp(event.getHakiExp() * WILL_OF_D_HAKI_EXP_MULTIPLIER);
        } else if (TraitData.hasActiveTrait(event.getEntity(), Trait.HEAVENLY_DEMON)) {
            event.setHakiExp(event.getHakiExp() * HEAVENLY_DEMON_HAKI_EXP_MULTIPLIER);
        }
    }

    @SubscribeEvent
    public static void onBountyGain(BountyEvent.Pre event) {
        // Only positive bounty gains not made by a command are scaled.
        if (event.getBounty() <= 0L || event.getSource() == StatChangeSource.COMMAND) {
            return;
        }
        if (TraitData.hasActiveTrait(event.getEntity(), Trait.WILL_OF_D)) {
            // The product is rounded to a whole bounty. For example, 1001 × 1.25 = 1251.25 becomes
            // 1251.
            event.setBounty(Math.round(event.getBounty() * WILL_OF_D_BOUNTY_MULTIPLIER));
        }
    }

    @SubscribeEvent
    public static void onBellyGain(CurrencyEvent.Pre event) {
        StatChangeSource source = event.getSource();
        // Only positive Belly gains are boosted. Other currencies, command changes and store
        // sources are left unchanged.
        if (event.getCurrency() != Currency.BELLY || event.getAmount() <= 0L
                || source == StatChangeSource.COMMAND || source == StatChangeSource.STORE) {
            return;
        }
        // Celestial Dragon Blood wins if both checks could match. For example, 100 Belly becomes
        // 125, or 115 for Heavenly Demon.
        if (TraitData.hasActiveTrait(event.getEntity(), Trait.CELESTIAL_DRAGON_BLOOD)) {
            event.setAmount(Math.round(event.getAmount() * CELESTIAL_BELLY_MULTIPLIER));
        } else if (TraitData.hasActiveTrait(event.getEntity(), Trait.HEAVENLY_DEMON)) {
            event.setAmount(Math.round(event.getAmount() * HEAVENLY_DEMON_BELLY_MULTIPLIER));
        }
    }

    /** Every 40 ticks, checks whether a former Celestial Dragon awakens as a Heavenly Demon. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase for server players is handled, so each tick is counted once.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (player.f_19797_ % 40 == 0) {
            checkHeavenlyDemon(player);
        }
    }

    /**
     * Awakening needs three things in turn. The player must have active Celestial Dragon Blood and
     * a stored record of holding the Celestial Dragon rank while in the World Government. The
     * player must then be outside the government, in a crew that either they captain as a pirate
     * with enough bounty, or whose captain is an online Will of D player.
     */
    private static void checkHeavenlyDemon(ServerPlayer player) {
        if (!TraitData.hasActiveTrait(player, Trait.CELESTIAL_DRAGON_BLOOD)) {
            return;
        }
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null) {
            return;
        }
        // While still in the government the method only records the rank; awakening cannot happen
        // until the player has left.
        if (props.isWorldGovernment()) {
            // Still in the World Government: remember having held the Celestial Dragon rank.
            if (props.hasRank(WorldGovRank.CELESTIAL_DRAGON) && !TraitData.wasCelestialDragon(player)) {
                TraitData.markCelestialDragon(player);
            }
            return;
        }
        // Without the mark set on an earlier tick, a former government player who never held the
        // rank cannot awaken.
        if (!TraitData.wasCelestialDragon(player)) {
            return;
        }
        FactionsWorldData factions = FactionsWorldData.get();
        // Missing faction data, no crew or a captainless crew all end the check without awakening.
        Crew crew = factions == null ? null : factions.getCrewWithMember(player.m_20148_());
        if (crew == null || crew.getCaptain() == null) {
            return;
        }
        UUID captainId = crew.getCaptain().getUUID();
        // Path one: the player is their own crew's captain, a pirate, and has a bounty at or above
        // getHeavenlyDemonBounty().
        boolean leadsOwnCrew = captainId.equals(player.m_20148_()) && props.isPirate()
                && props.getBounty() >= AkumaServerConfig.getHeavenlyDemonBounty();
        ServerPlayer captain = player.f_8924_.m_6846_().m_11259_(captainId);
        // Path two applies only to non-captains, and needs the captain to resolve to a
        // ServerPlayer that has Will of D.
        boolean followsWillOfD = !captainId.equals(player.m_20148_())
                && captain != null && isWillOfD(captain);
        if (leadsOwnCrew || followsWillOfD) {
            // Once the trait is Heavenly Demon, the first check fails on later ticks, so the
            // awakening happens at most once.
            TraitData.setTrait(player, Trait.HEAVENLY_DEMON);
            ProgressionHandler.checkAllForNewUnlocks(player, true);
            sync(player);
            player.m_213846_(AkumaI18n.HEAVENLY_DEMON_AWAKENED);
        }
    }

    /** Whether the player is the captain of their crew. */
    public static boolean isCrewCaptain(ServerPlayer player) {
        // Returns false when faction data, the crew or its captain is missing. WarlordHandler uses
        // this to double offer chances.
        FactionsWorldData factions = FactionsWorldData.get();
        Crew crew = factions == null ? null : factions.getCrewWithMember(player.m_20148_());
        return crew != null && crew.getCaptain() != null
                && crew.getCaptain().getUUID().equals(player.m_20148_());
    }

    public static void sync(ServerPlayer player) {
        // Trait and family name travel together in one packet, sent only to this player.
        AkumaNetwork.sendTo(
                new STraitSyncPacket(TraitData.getTrait(player), TraitData.getFamilyName(player)), player);
    }

    public static boolean isWillOfD(Player player) {
        // Shared Will of D test used by WillOfDHandler for both hunting and expulsion.
        return TraitData.hasActiveTrait(player, Trait.WILL_OF_D);
    }
}
