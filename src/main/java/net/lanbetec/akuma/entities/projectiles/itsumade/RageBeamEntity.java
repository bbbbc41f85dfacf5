/*
 * Builds a visual-only lightning beam with zero damage and a six-tick life, whose look is chosen
 * by the inner flag: inner beams are thinner, yellow-orange, narrower in angle and have two
 * branches, while outer ones are wider, red-orange and have four.
 */
package net.lanbetec.akuma.entities.projectiles.itsumade;

import java.awt.Color;

import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntity;

public class RageBeamEntity extends NuLightningEntity
{
   public RageBeamEntity(EntityType<? extends RageBeamEntity> type, Level world)
   {
      super(type, world);
   }

   public RageBeamEntity(LivingEntity thrower, double x, double y, double z, float yaw, float pitch, float length, IAbility ability, boolean inner)
   {
      super(AkumaProjectiles.RAGE_BEAM.get(), thrower, x, y, z, yaw, pitch, length, 20F, ability);

      this.setMaxLife(6);
      this.setDamage(0F);
      this.setVisualOnly();
      this.setSize(inner ? 0.35F : 0.5F);
      this.setColor(inner ? new Color(255, 190, 40) : new Color(220, 60, 0));
      this.setAngle(inner ? 85 : 100);
      this.setBranches(inner ? 2 : 4);
      // Segment count scales with length and is truncated: length 20 gives 12 segments, and any
      // length below about 1.67 gives 0.
      this.setSegments((int) (length * 0.6F));
   }
}
