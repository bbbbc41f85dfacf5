/*
 * Makes a Will of D player an enemy of the World Government. Each government PathfinderMob joining
 * a server level gets an extra targeting goal aimed at Will of D players who are not Marines. Once
 * a second, a Will of D player in the World Government is moved to the Marine faction with zero
 * loyalty and synced. Both paths rely on TraitHandler.isWillOfD.
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.handlers.ability.ProgressionHandler;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;

@Mod.EventBusSubscriber(modid = "akuma")
public class WillOfDHandler {

    /** World Government mobs hunt Will of D players who are not Marines. */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Only server-side PathfinderMob entities get the goal.
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof PathfinderMob mob)) {
            return;
        }
        // Mobs without the stats capability count as not government, so they get no goal.
        boolean isWorldGov = EntityStatsCapability.get(mob).map(IEntityStats::isWorldGovernment).orElse(false);
        if (isWorldGov) {
            // The goal is registered at priority 2 and only accepts players for whom
            // isHuntedByWorldGov returns true.
            mob.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<Player>(mob, Player.class, 10,
                    true, true, WillOfDHandler::isHuntedByWorldGov));
        }
    }

    /** Once a second, expels a Will of D from the World Government. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        // The expulsion check runs on one call in 20.
        if (player.f_19797_ % 20 != 0) {
            return;
        }
        expelFromWorldGov(player);
    }
    
    public static boolean isHuntedByWorldGov(LivingEntity target) {
        if (target instanceof Player player && TraitHandler.isWillOfD(player)) {
            // Will of D Marines are spared. A missing capability counts as not Marine, so such a
            // player is hunted.
            return !EntityStatsCapability.get(player).map(IEntityStats::isMarine).orElse(false);
        }
        return false;
    }
    
    /**
     * Public so that other code can force the same expulsion. It does nothing unless the player
     * has Will of D and is currently in the World Government.
     */
    public static void expelFromWorldGov(ServerPlayer player) {
        if (!TraitHandler.isWillOfD(player)) {
            return;
        }
        IEntityStats props = EntityStatsCapability.get(player).orElse(null);
        if (props == null || !props.isWorldGovernment()) {
            return;
        }
        // The faction change and loyalty reset are sent to tracking clients and the player
        // together, before unlocks are re-evaluated for the new faction.
        props.setFaction(ModFactions.MARINE.get());
        props.setLoyalty(0.0);
        player.m_213846_(AkumaI18n.WILL_OF_D_EXPELLED);
        ModNetwork.sendToAllTrackingAndSelf(new SSyncEntityStatsPacket(player), player);
        ProgressionHandler.checkAllForNewUnlocks(player, true);
    }
}
