/*
 * Makes a physical projectile with fixed damage, a 30-tick life and a 2.5 collision size that, on
 * hitting a living entity, also applies DOKU_POISON at amplifier 0 for POISON_TIME ticks, credited
 * to the projectile's owner.
 */
package net.lanbetec.akuma.entities.projectiles.gyuki;

import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class GyukiLegProjectile extends NuProjectileEntity
{
   public static final float DAMAGE = 12F;
   /**
    * Duration in ticks for the MobEffectInstance; 20 ticks is one second at the standard tick
    * rate.
    */
   public static final int POISON_TIME = 20;

   public GyukiLegProjectile(EntityType<? extends GyukiLegProjectile> type, Level level)
   {
      super(type, level);
   }

   public GyukiLegProjectile(Level level, LivingEntity thrower, IAbility ability)
   {
      super(AkumaProjectiles.GYUKI_LEG.get(), level, thrower, ability);

      this.setDamage(DAMAGE);
      this.setMaxLife(30);
      this.setEntityCollisionSize(2.5D);
      this.setPhysical();
      this.addEntityHitEvent(100, this::onEntityHit);
   }

   private void onEntityHit(EntityHitResult hit)
   {
      // Non-living hits still take the base damage but get no poison.
      if (hit.m_82443_() instanceof LivingEntity target)
      {
         target.m_147207_(new MobEffectInstance(ModEffects.DOKU_POISON.get(), POISON_TIME, 0), this.getOwner());
      }
   }
}
