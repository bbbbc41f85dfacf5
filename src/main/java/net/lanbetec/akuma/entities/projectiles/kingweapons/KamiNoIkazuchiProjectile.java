/*
 * Builds a single horizontal lightning strike that hits once for 40 damage with armour piercing
 * set to 1, passes through entities, lives 20 ticks and is drawn as one thin yellow segment
 * starting from the thrower's hand.
 */
package net.lanbetec.akuma.entities.projectiles.kingweapons;

import java.awt.Color;

import net.lanbetec.akuma.init.AkumaKingWeapons;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuHorizontalLightningEntity;

public class KamiNoIkazuchiProjectile extends NuHorizontalLightningEntity
{
   /**
    * Public and static so the same yellow can be reused wherever this beam's colour is needed.
    */
   public static final Color BEAM_COLOR = new Color(255, 236, 60);

   public KamiNoIkazuchiProjectile(EntityType<? extends KamiNoIkazuchiProjectile> type, Level world)
   {
      super(type, world);
   }

   public KamiNoIkazuchiProjectile(Level world, LivingEntity thrower, IAbility ability)
   {
      super(AkumaKingWeapons.KAMI_NO_IKAZUCHI.get(), thrower, 128F, 12F, ability);

      this.setMaxLife(20);
      this.setDamage(40F);
      this.setArmorPiercing(1F);
      this.setSize(0.08F);
      this.setColor(BEAM_COLOR, 255);
      this.setAngle(100);
      this.setOneTimeHit();
      this.setBranches(1);
      this.setSegments(1);
      this.setPassThroughEntities();
      // Runs after all other settings, so the beam is placed at the hand only once it is fully
      // configured.
      this.offsetToHand(thrower);
   }
}
