/*
 * Hooks three events. It refuses a non-continuous Gear Fifth ability while Nika is active, sends a
 * newly tracking player the Nika drums state of a target already in Nika, and zeroes fall damage
 * under either rubber effect.
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.abilities.gomu.NikaHelper;
import net.lanbetec.akuma.init.AkumaEffects;
import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.network.SNikaDrumsPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityCanUseEvent;

@Mod.EventBusSubscriber(modid = "akuma")
public class NikaHandler {

   @SubscribeEvent
   public static void onAbilityCanUse(AbilityCanUseEvent event) {
      if (NikaHelper.isGearFifth(event.getAbility()) == true &&
            event.getAbility() instanceof Ability gearFifth &&
            gearFifth.isContinuous() == false &&
            NikaHelper.isNikaActive(event.getEntity()) == true) {
         // The use is refused only when all four checks pass; a continuous Gear Fifth, or any use
         // while Nika is not active, goes through.
         event.setCanceled(true);
      }
   }

   @SubscribeEvent
   public static void onStartTracking(PlayerEvent.StartTracking event) {
      if (event.getTarget() instanceof LivingEntity target &&
            event.getEntity() instanceof ServerPlayer player &&
            NikaHelper.isNikaActive(target)) {
         // The packet carries the target's id and true, so a player who starts tracking only after
         // Nika began still receives that state.
         AkumaNetwork.sendTo(new SNikaDrumsPacket(target.m_19879_(), true), player);
      }
   }

   // Either rubber effect cancels all fall damage
   @SubscribeEvent
   public static void onFall(LivingFallEvent event) {
      LivingEntity entity = event.getEntity();
      if (entity.m_21023_((MobEffect) AkumaEffects.RUBBER_TANGIBILITY.get()) || entity.m_21023_((MobEffect) AkumaEffects.RUBBER_GROUND.get())) {
         event.setDamageMultiplier(0.0F);
      }
   }
}
