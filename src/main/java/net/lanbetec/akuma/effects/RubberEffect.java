package net.lanbetec.akuma.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker effect for rubber bodies. It does nothing on its own each tick; NikaHandler, Swell and
 * Immortality check for it. Neutral, since it both helps (no fall damage) and exposes (Swell can
 * grab the target).
 */
public class RubberEffect extends MobEffect {

   public RubberEffect(int color) {
      super(MobEffectCategory.NEUTRAL, color);
   }

}
