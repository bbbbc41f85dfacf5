package net.lanbetec.akuma.recruiter;

import net.lanbetec.akuma.api.factions.WarlordHelper;
import net.lanbetec.akuma.api.factions.WorldGovRank;
import net.lanbetec.akuma.api.traits.Trait;
import net.lanbetec.akuma.api.traits.TraitData;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.entities.CipherPolRecruiterEntity;
import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.factions.MarineRank;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.handlers.ability.ProgressionHandler;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;
import xyz.pixelatedw.mineminenomi.packets.server.ui.dialogues.SDialogueResponsePacket;

/**
 * Core logic for the CipherPol recruiter.
 *
 * <p>Handles the talk gate (marine / World Government / Warlord / Celestial Dragon Blood),
 * answers to a pending Warlord offer, joining the World Government (Marines of Commander
 * rank, or Celestial Dragon Blood), the quest gate and selling boxes at the belly prices
 * set in the server config.</p>
 */
public class RecruiterLogic {

    /**
     * Maximum distance (blocks squared) the player may be from the recruiter for an action
     * to be handled.
     */
    private static final double MAX_DISTANCE_SQR = 8.0 * 8.0;

    public enum Action {
        QUESTS,
        JOIN,
        SELL_WOODEN_BOX,
        SELL_IRON_BOX,
        SELL_GOLDEN_BOX,
        ACCEPT_WARLORD,
        DECLINE_WARLORD
    }

    public static boolean canTalk(Player player) {
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null) return false;
        // Any one of the four grants talk. Missing stats always refuse.
        return props.isMarine()
                || props.isWorldGovernment()
                || WarlordHelper.isWarlord(player)
                || TraitData.hasActiveTrait(player, Trait.CELESTIAL_DRAGON_BLOOD);
    }

    public static boolean canTakeQuests(Player player) {
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        return props != null
                && props.isWorldGovernment()
                && !props.hasRank(WorldGovRank.CELESTIAL_DRAGON);
    }

    public static void refuseTalk(ServerPlayer player) {
        player.m_213846_(AkumaI18n.RECRUITER_REFUSE_TALK);
    }

    /**
     * Warlord answers skip canTalk because the offered player may not pass it.
     * handleWarlordOffer's own liveness, owner and range checks stand in for it.
     */
    public static void handle(ServerPlayer player, CipherPolRecruiterEntity recruiter, Action action) {
        // Answers to the Warlord offer are handled before the talk gate in canTalk().
        if (action == Action.ACCEPT_WARLORD || action == Action.DECLINE_WARLORD) {
            handleWarlordOffer(player, recruiter, action == Action.ACCEPT_WARLORD);
            return;
        }

        // The talk gate runs only after the range check. Both failures drop the action with no
        // reply; unlike handleWarlordOffer, nothing is sent back to the player.
        if (!recruiter.m_6084_() || player.m_20280_(recruiter) > MAX_DISTANCE_SQR) return;
        if (!canTalk(player)) return;

        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null) return;

        // Warlord actions never reach this switch because they returned above.
        switch (action) {
            case QUESTS -> handleQuests(player, props);
            case JOIN -> handleJoin(player, props);
            case SELL_WOODEN_BOX -> sellBox(player, props, ModItems.TIER_1_BOX.get(), AkumaServerConfig.getWoodenBoxPrice());
            case SELL_IRON_BOX -> sellBox(player, props, ModItems.TIER_2_BOX.get(), AkumaServerConfig.getIronBoxPrice());
            case SELL_GOLDEN_BOX -> sellBox(player, props, ModItems.TIER_3_BOX.get(), AkumaServerConfig.getGoldenBoxPrice());
        }
    }

    private static void handleQuests(ServerPlayer player, IEntityStats props) {
        // Both branches only reply; no quest is started here.
        if (props.isWorldGovernment() && props.hasRank(WorldGovRank.CELESTIAL_DRAGON)) {
            say(player, AkumaI18n.RECRUITER_SORRY_EXCELLENCE);
        } else {
            say(player, AkumaI18n.RECRUITER_NO_QUESTS);
        }
    }

    private static void handleJoin(ServerPlayer player, IEntityStats props) {
        if (props.isWorldGovernment()) {
            say(player, AkumaI18n.RECRUITER_ALREADY_MEMBER);
            return;
        }
        if (WarlordHelper.isWarlord(player)) {
            say(player, AkumaI18n.RECRUITER_JOIN_WARLORD);
            return;
        }
        // The order of refusals matters. A player with both Will of D and Celestial Dragon Blood
        // is refused here before reaching the Celestial branch.
        if (TraitData.hasActiveTrait(player, Trait.WILL_OF_D)) {
            say(player, AkumaI18n.RECRUITER_JOIN_WILL_OF_D);
            return;
        }
        if (TraitData.hasActiveTrait(player, Trait.CELESTIAL_DRAGON_BLOOD)) {
            // Celestial Dragon Blood joins straight at the Celestial Dragon rank.
            props.setFaction(ModFactions.WORLD_GOVERNMENT.get());
            // The Celestial rank is given only through loyalty, set to exactly that rank's
            // required value.
            props.setLoyalty(WorldGovRank.CELESTIAL_DRAGON.getRequiredLoyalty());
            say(player, AkumaI18n.RECRUITER_JOIN_CELESTIAL);
        } else {
            // Only Marines holding the Commander rank may join.
            if (!props.isMarine() || !props.hasRank(MarineRank.COMMANDER)) {
                say(player, AkumaI18n.RECRUITER_JOIN_DENIED);
                return;
            }
            props.setFaction(ModFactions.WORLD_GOVERNMENT.get());
            props.setLoyalty(0.0);
            say(player, AkumaI18n.RECRUITER_JOIN_SUCCESS);
        }

        // Every refusal above returns early, so sync and unlock checks run only after a real
        // faction change. They come after setFaction and setLoyalty so both see the new values.
        ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
        ProgressionHandler.checkAllForNewUnlocks(player, true);
    }

    /**
     * Resolves the pending Warlord offer. Accepting re-checks eligibility before granting
     * the rank through {@link WarlordHelper#grant}. Either answer resolves the offer.
     */
    private static void handleWarlordOffer(ServerPlayer player, CipherPolRecruiterEntity recruiter,
                                           boolean accepted) {
        // Only the player the offer was made to may answer it, while it is pending and in
        // range; other clicks leave the offer untouched.
        if (!recruiter.m_6084_() || !recruiter.isOfferFor(player)
                || !recruiter.isOfferPending()
                || player.m_20280_(recruiter) > MAX_DISTANCE_SQR) {
            return;
        }

        if (!accepted) {
            say(player, AkumaI18n.RECRUITER_WARLORD_DECLINED);
        } else if (WarlordHelper.isEligibleForOffer(player)) {
            WarlordHelper.grant(player, AkumaI18n.WARLORD_GRANTED);
            say(player, AkumaI18n.RECRUITER_WARLORD_ACCEPTED);
        } else {
            say(player, AkumaI18n.RECRUITER_WARLORD_UNAVAILABLE);
        }

        // This runs for a decline, a granted accept and an ineligible accept alike, so the offer
        // cannot be answered twice. An accept that fails eligibility still uses up the offer.
        recruiter.resolveOffer();
    }

    private static void sellBox(ServerPlayer player, IEntityStats props, Item box, int price) {
        // The box is taken before belly is added. If no box is found, nothing is paid and the
        // stats are not synced.
        if (!removeOne(player, box)) {
            say(player, AkumaI18n.RECRUITER_NO_BOX);
            return;
        }
        props.alterBelly(price, StatChangeSource.STORE);
        ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
        say(player, Component.m_237110_(AkumaI18n.RECRUITER_BOX_SOLD, price));
    }

    /** Removes a single item of the given type from the player's inventory. */
    private static boolean removeOne(Player player, Item item) {
        // Slots are scanned in index order, and only the first matching non-empty stack shrinks by
        // one. A stack of 1 is left empty.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_() && stack.m_41720_() == item) {
                stack.m_41774_(1);
                return true;
            }
        }
        return false;
    }

    private static void say(ServerPlayer player, Component message) {
        ModNetwork.sendTo(SDialogueResponsePacket.setMessage(message), player);
    }
}
