package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.api.possession.PossessionHelper;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityCanUseEvent;

@Mod.EventBusSubscriber(modid = "akuma")
public class PossessionHandler
{
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
    {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Clear leftover possession state, then sync the player's state.
        PossessionHelper.cleanup(player);
        // The sync comes after cleanup so the client receives the cleared state.
        PossessionHelper.sync(player);
    }

    /** Show an existing possession to a player who starts tracking the user later. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event)
    {
        // The target is the possession user and the viewer is the player who started tracking
        // them. Both must be server players.
        if (event.getTarget() instanceof ServerPlayer target && event.getEntity() instanceof ServerPlayer viewer)
            PossessionHelper.syncTo(target, viewer);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event)
    {
        // State is cleared on logout as well as on login, so none of it lingers between sessions.
        if (event.getEntity() instanceof ServerPlayer player)
            PossessionHelper.cleanup(player);
    }

    /** A user who dies while inside a host is released from it. */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event)
    {
        // Release only happens while a host is set, so a death outside a host changes nothing.
        if (event.getEntity() instanceof ServerPlayer player && PossessionHelper.getHost(player) != null)
            PossessionHelper.releaseUser(player);
    }

    /**
     * Invincibility: a possessed player can't be hurt — cancel incoming damage
     * entirely, except for damage sources in the exempt damage type tag.
     */
    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event)
    {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (!PossessionHelper.isPossessed(player)) return;

        // Only sources in this damage type tag still reach a possessed player; every other attack
        // is cancelled.
        if (!event.getSource().m_269533_(DamageTypeTags.f_268738_))
            event.setCanceled(true);
    }

    /** Immobility: a possessed player can't use abilities. */
    @SubscribeEvent
    public static void onAbilityCanUse(AbilityCanUseEvent event)
    {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (!PossessionHelper.isPossessed(player)) return;

        // Every ability is blocked while possessed, with no exceptions.
        event.setCanceled(true);
    }
}
