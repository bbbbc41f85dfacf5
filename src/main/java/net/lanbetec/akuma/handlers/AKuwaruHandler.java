/*
 * Cancels attacks where the victim or the attacker is sealed according to AKuwaruHelper.isSealed,
 * and stops sealed players from using abilities. Both handlers act only when m_5776_() is false.
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.abilities.akuma.AKuwaruHelper;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityCanUseEvent;

@Mod.EventBusSubscriber(modid = "akuma")
public class AKuwaruHandler
{
   @SubscribeEvent
   public static void onAttack(LivingAttackEvent event)
   {
      // Only the side where m_5776_() is false decides cancellation, so the check is not repeated
      // on the other side.
      if (event.getEntity().m_9236_().m_5776_())
      {
         return;
      }

      // A sealed victim is still hit by damage whose source carries the DamageTypeTags.f_268738_
      // tag.
      boolean victimSealed = AKuwaruHelper.isSealed(event.getEntity())
            && !event.getSource().m_269533_(DamageTypeTags.f_268738_);
      // If m_7639_ is null or not living, the instanceof test fails and the attacker does not
      // count as sealed.
      boolean attackerSealed = event.getSource().m_7639_() instanceof LivingEntity attacker
            && AKuwaruHelper.isSealed(attacker);

      if (victimSealed || attackerSealed)
      {
         event.setCanceled(true);
      }
   }

   @SubscribeEvent
   public static void onAbilityCanUse(AbilityCanUseEvent event)
   {
      if (event.getEntity() instanceof Player player)
      {
         if (!player.m_9236_().m_5776_() && AKuwaruHelper.isSealed(player))
         {
            event.setCanceled(true);
         }
      }
   }
}
