package net.lanbetec.akuma.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** Client-side, cosmetic preferences for the Akuma no Mi addon. */
public class AkumaClientConfig {

   public static final ForgeConfigSpec SPEC;

   private static final ForgeConfigSpec.BooleanValue AKUMA_EYES;

   static {
      ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
      builder.push("visuals");
      // Stored under visuals.akumaEyes because of the push and pop around it. The default is true.
      AKUMA_EYES = builder.comment("Whether the glowing Akuma eyes are drawn on players who have eaten the Akuma no Mi, in every form").define("akumaEyes", true);
      builder.pop();
      SPEC = builder.build();
   }

   /** Whether the Akuma eyes should be drawn. Reads as enabled until the client config has loaded. */
   public static boolean areAkumaEyesEnabled() {
      return !SPEC.isLoaded() || AKUMA_EYES.get();
   }
}
