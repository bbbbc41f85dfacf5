package net.lanbetec.akuma.abilities.akuma;

import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

/**
 * Helper for Omen blessings: stores the bestower's id in the player's persisted data,
 * toggles the FRIENDLY_OMEN visual and grants or revokes the {@link OmenBlessingAbility} passive.
 */
public class OmenBlessingHelper {
    public static final double RANGE = 250.0;

    private static final String BESTOWER_TAG = "akumaOmenBestower";

    /**
     * Whether the player has any covenant or is a demon.
     */
    public static boolean hasCovenant(Player player) {
        return AkumaVisuals.has(player, AkumaVisual.SHALLOWS_COVENANT)
                || AkumaVisuals.has(player, AkumaVisual.DEPTHS_COVENANT)
                || AkumaVisuals.has(player, AkumaVisual.ABYSSAL_COVENANT)
                || AkumaVisuals.has(player, AkumaVisual.DEMON);
    }

    /** Stores id of bestower and grants the passive */
    public static void bestow(ServerPlayer player, ServerPlayer bestower) {
        // A later bestow overwrites the stored id, so only the most recent bestower is kept.
        getData(player).m_128362_(BESTOWER_TAG, bestower.m_20148_());
        AkumaVisuals.set(player, AkumaVisual.FRIENDLY_OMEN, true);
        grantPassive(player);
    }

    /**
     * Revokes the Omen blessing: clears the bestower id and visual, removes the passive if unlocked,
     * and always clears its modifiers, even when the passive was not unlocked.
     */
    public static void revoke(ServerPlayer player) {
        getData(player).m_128473_(BESTOWER_TAG);
        AkumaVisuals.set(player, AkumaVisual.FRIENDLY_OMEN, false);
        // A player without an ability capability still has the tag and visual cleared.
        IAbilityData props = AbilityCapability.get(player).orElse(null);
        // Removal and the sync packet happen only if the passive was unlocked.
        if (props != null && props.hasUnlockedAbility(OmenBlessingAbility.INSTANCE.get())) {
            props.removeUnlockedAbility(OmenBlessingAbility.INSTANCE.get());
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
        }
        // This runs unconditionally, so modifiers left on the entity are cleared even when the
        // passive was never unlocked.
        OmenBlessingAbility.clearModifiers(player);
    }

    public static void grantPassive(ServerPlayer player) {
        IAbilityData props = AbilityCapability.get(player).orElse(null);
        // If there is no capability or the passive is already unlocked, nothing happens and no
        // packet is sent, so repeated bestows do not resync.
        if (props == null || props.hasUnlockedAbility(OmenBlessingAbility.INSTANCE.get())) return;
        props.addUnlockedAbility(OmenBlessingAbility.INSTANCE.get(), AbilityUnlock.COMMAND);
        ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
    }

    /** Returns the id of the player who bestowed the blessing, or null if none is stored. */
    @Nullable
    public static UUID getBestower(Player player) {
        CompoundTag data = getData(player);
        // The presence check keeps a missing tag from being read as an id.
        return data.m_128403_(BESTOWER_TAG) ? data.m_128342_(BESTOWER_TAG) : null;
    }

    /**
     * Returns the "PlayerPersisted" sub-compound of the player's persistent data,
     * storing it back so a newly created compound is kept.
     */
    private static CompoundTag getData(Player player) {
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        // The compound is written back so that a freshly created empty compound is attached and
        // later writes to it persist.
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);

        return persisted;
    }
}
