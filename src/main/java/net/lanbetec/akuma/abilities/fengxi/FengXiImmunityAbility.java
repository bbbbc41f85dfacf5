/*
 * Gives Feng Xi a hidden passive that grants immunity to DIZZY and BLEEDING. One shared
 * ImmunityInfo is built statically and handed to EffectImmunityAbility through the constructor.
 */
package net.lanbetec.akuma.abilities.fengxi;

import java.util.function.Supplier;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.EffectImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class FengXiImmunityAbility extends EffectImmunityAbility {
    /**
     * The effect list is built once and shared by every instance, so editing it changes the
     * immunity for all holders.
     */
    private static final ImmunityInfo IMMUNITY_INFO = new ImmunityInfo()
            .addImmunityEffects(new Supplier[]{ModEffects.DIZZY, ModEffects.BLEEDING});

    /**
     * The ability is registered as PASSIVE and hidden, and with no description lines.
     */
    public static final RegistryObject<AbilityCore<FengXiImmunityAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "feng_xi_immunities",
            "Feng Xi Immunities",
            (abId, name) -> new AbilityCore.Builder<FengXiImmunityAbility>(abId, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, FengXiImmunityAbility::new)
                    .setHidden()
                    .build("akuma"));

    public FengXiImmunityAbility(AbilityCore<FengXiImmunityAbility> core) {
        // IMMUNITY_INFO is declared above INSTANCE, but it is only read here at construction, so
        // the order of the two fields does not matter for this call.
        super(core, IMMUNITY_INFO);
    }
}
