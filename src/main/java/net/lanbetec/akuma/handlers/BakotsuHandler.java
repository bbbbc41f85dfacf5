/*
 * Adds 5 damage and applies frost when a living entity hits another living entity with one of two
 * damage types while its equipped FrostImbuementAbility reports isImbued().
 */
package net.lanbetec.akuma.handlers;

import net.lanbetec.akuma.abilities.bakotsu.FrostImbuementAbility;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

@Mod.EventBusSubscriber(modid = "akuma")
public class BakotsuHandler
{
   @SubscribeEvent
   public static void onLivingHurt(LivingHurtEvent event)
   {
      LivingEntity target = event.getEntity();

      if (target.m_9236_().m_5776_())
      {
         return;
      }

      DamageSource source = event.getSource();

      // Skips damage with no living m_7639_, damage whose m_7640_ is a different entity from
      // m_7639_, and self-inflicted damage.
      if (!(source.m_7639_() instanceof LivingEntity attacker) || source.m_7640_() != attacker || attacker == target)
      {
         return;
      }

      // Only the two listed DamageTypes qualify; any other type leaves the amount unchanged.
      if (!source.m_276093_(DamageTypes.f_268464_) && !source.m_276093_(DamageTypes.f_268566_))
      {
         return;
      }

      // getEquippedAbility can return null when the ability is not equipped, which the check below
      // handles.
      FrostImbuementAbility imbuement = (FrostImbuementAbility) AbilityCapability.getEquippedAbility(attacker, (AbilityCore) FrostImbuementAbility.INSTANCE.get());

      if (imbuement != null && imbuement.isImbued())
      {
         // An incoming amount of 6 becomes 11; the frost is applied after the amount is raised.
         event.setAmount(event.getAmount() + 5.0F);
         FrostImbuementAbility.applyFrost(attacker, target);
      }
   }
}
