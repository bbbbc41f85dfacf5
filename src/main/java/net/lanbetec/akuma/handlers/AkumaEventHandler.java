package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/**
 * Called first while the mod is constructed. The handlers in this package subscribe themselves
 * through their @Mod.EventBusSubscriber annotations; any listener that no annotation covers
 * belongs in init.
 */
public class AkumaEventHandler {

    public static void init() {
        // A player who starts tracking an entity, or logs in again, receives its visual mask.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, PlayerEvent.StartTracking.class, event -> {
            if (event.getTarget() instanceof LivingEntity target && event.getEntity() instanceof ServerPlayer viewer)
                AkumaVisuals.syncTo(target, viewer);
        });
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, PlayerEvent.PlayerLoggedInEvent.class, event -> {
            if (event.getEntity() instanceof ServerPlayer player)
                AkumaVisuals.syncTo(player, player);
        });
    }
}
