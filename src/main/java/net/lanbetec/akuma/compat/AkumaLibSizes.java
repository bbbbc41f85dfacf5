package net.lanbetec.akuma.compat;

import java.lang.reflect.Method;

import net.lanbetec.akuma.AkumaModMain;
import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

/**
 * Optional bridge to AkumaLib's {@code FormSizes}. When the mod is present, each Akuma form is declared with a size
 * scale.
 * <p>
 * All AkumaLib references are reflective and only made when {@code akumalib} is loaded, so the addon jar is not needed
 * at compile time or at runtime.
 * <p>
 * The value given is a <em>scale</em> derived from the form's standing height. It is recomputed and re-declared
 * whenever the server config loads or reloads.
 */
@Mod.EventBusSubscriber(modid = "akuma", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class AkumaLibSizes {

   private static final String MOD_ID = "akumalib";
   private static final String FORM_SIZES = "com.inovactio.akumalib.api.morph.FormSizes";
   /** Default human height used to derive a proportional scale for a form. */
   private static final float MAN_HEIGHT = 1.8F;

   /**
    * Null means not yet checked. After the first call the answer is kept, and a failed refresh
    * sets it to false.
    */
   private static Boolean present;
   /**
    * Null until a refresh completes. It then holds the last config value applied, so a repeat with
    * the same value is skipped.
    */
   private static Boolean declared;

   private AkumaLibSizes() {
   }

   public static boolean present() {
      if (present == null) {
         present = ModList.get() != null && ModList.get().isLoaded(MOD_ID);
      }
      return present;
   }

   @SubscribeEvent
   public static void onConfigLoad(ModConfigEvent.Loading event) {
      // Only the server spec triggers a refresh, so client config events are ignored.
      if (event.getConfig().getSpec() == AkumaServerConfig.SPEC) {
         refresh();
      }
   }

   @SubscribeEvent
   public static void onConfigReload(ModConfigEvent.Reloading event) {
      if (event.getConfig().getSpec() == AkumaServerConfig.SPEC) {
         refresh();
      }
   }

   /** Re-applies (or clears) the form-size scales according to the current config and the registered forms. */
   public static void refresh() {
      if (!present()) return;
      boolean want = AkumaServerConfig.akumalibSizedForms();
      // The null check guards the unboxing and ensures the first refresh always runs.
      if (declared != null && declared == want) return;
      try {
         Class<?> formSizes = Class.forName(FORM_SIZES);
         Method declare = formSizes.getMethod("declare", ResourceLocation.class, float.class);
         int count = 0;
         for (RegistryObject<MorphInfo> entry : AkumaModRegistry.morphEntries()) {
            MorphInfo info = entry.get();
            // Partial forms and forms without sizes are skipped; when disabled every form is declared with a scale of 1.0.
            if (info.isPartial() || info.getSizes() == null) continue;
            EntityDimensions standing = info.getSizes().get(Pose.STANDING);
            if (standing == null) continue;
            // For example, a standing height of 2.7 gives 2.7 / 1.8 = 1.5, and a 1.8-tall form
            // gives 1.0.
            float scale = want ? standing.f_20378_ / MAN_HEIGHT : 1.0F;
            declare.invoke(null, entry.getId(), scale);
            count++;
         }
         // Set only after the loop finishes without an exception.
         declared = want;
         AkumaModMain.LOGGER.info("{} size compat {} {} Akuma forms", MOD_ID, want ? "declared" : "cleared", count);
      } catch (ReflectiveOperationException | LinkageError exception) {
         // The addon is present but this version's API differs — disable the compat rather than fail.
         AkumaModMain.LOGGER.warn("{} size compat is unavailable for this akumalib version: {}", MOD_ID, exception.toString());
         // Every later refresh returns at the first check, so an incompatible API is reported only
         // once.
         present = false;
      }
   }
}
