/*
 * Registers two RubberEffect entries through AkumaModRegistry.registerEffect, each built from its
 * own int argument. NikaHandler checks both effects to cancel fall damage.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.effects.RubberEffect;
import net.minecraftforge.registries.RegistryObject;

public class AkumaEffects {

   public static final RegistryObject<RubberEffect> RUBBER_TANGIBILITY = AkumaModRegistry.registerEffect("Rubber Tangibility", () -> new RubberEffect(0xE8B07A));

   public static final RegistryObject<RubberEffect> RUBBER_GROUND = AkumaModRegistry.registerEffect("Rubber Ground", () -> new RubberEffect(0xF4D3A6));

   public static void init() {
   }

}
