/*
 * Gathers the mod's ability entries in one init step, handing each RegistryObject of an
 * AbilityCore to registerAbility in a fixed order. It also offers a helper that files an
 * AbilitySet under a standalone group id in the akuma namespace.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.abilities.akuma.OmenBlessingAbility;
import net.lanbetec.akuma.abilities.akuma.abyss.ImmortalityAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.AbyssalPassiveAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.DepthsPassiveAbility;
import net.lanbetec.akuma.abilities.akuma.covenants.ShallowsPassiveAbility;
import net.lanbetec.akuma.abilities.gomu.NikaBeastPointAbility;
import net.lanbetec.akuma.abilities.gomu.RubberTangibilityAbility;
import net.lanbetec.akuma.abilities.gomu.SwellAbility;
import net.lanbetec.akuma.abilities.worldgovloyalty.AgentBackUpAbility;
import net.lanbetec.akuma.abilities.worldgovloyalty.HeavenlyGuardAbility;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilitySet;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityGroups;

public class AkumaAbilities {

   public static void init() {
      registerAbility(AgentBackUpAbility.INSTANCE);
      registerAbility(HeavenlyGuardAbility.INSTANCE);
      registerAbility(OmenBlessingAbility.INSTANCE);
      registerAbility(ImmortalityAbility.INSTANCE);
      registerAbility(ShallowsPassiveAbility.INSTANCE);
      registerAbility(DepthsPassiveAbility.INSTANCE);
      registerAbility(AbyssalPassiveAbility.INSTANCE);
      registerAbility(NikaBeastPointAbility.INSTANCE);
      registerAbility(SwellAbility.INSTANCE);
      registerAbility(RubberTangibilityAbility.INSTANCE);
   }

   private static void addAbilityGroup(String name, AbilitySet set) {
      // The id joins the fixed akuma namespace to name, so name must be a valid resource path,
      // lowercase and without spaces, or ResourceLocation rejects it.
      AbilityGroups.addStandaloneGroup(ResourceLocation.fromNamespaceAndPath("akuma", name), set);
   }

   /**
    * A ties the entry to the ability type of its core, so any core whose ability implements
    * IAbility is accepted here.
    */
   private static <A extends IAbility> void registerAbility(RegistryObject<AbilityCore<A>> entry) {
   }
}
