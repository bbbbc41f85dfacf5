/*
 * Doubles a player's size and eye height while the OMENMORPHOSE visual is present, and turns
 * morphose off when a player logs in on the server.
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.abilities.akuma.OmenAugmentationAbility;
import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "akuma")
public class OmenAugmentationHandler {

   /**
    * Lowest priority makes this listener run after the others, so the doubling applies to the size
    * they have already set.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public static void onSize(EntityEvent.Size event) {
      if (!(event.getEntity() instanceof Player player)) {
         return;
      }
      if (player.m_9236_() == null) {
         return;
      }

      if (AkumaVisuals.has(player, AkumaVisual.OMENMORPHOSE)) {
         float scale = 2.0F;
         event.setNewSize(event.getNewSize().m_20388_(scale));
         // Eye height is scaled by the same factor as the size, so a value of 1.62 becomes 3.24.
         event.setNewEyeHeight(event.getNewEyeHeight() * scale);
      }
   }

   @SubscribeEvent
   public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         // Resetting on each login means a player always starts the session with morphose off.
         OmenAugmentationAbility.setMorphose(player, false);
      }
   }

}
