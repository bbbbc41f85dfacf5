/*
 * Declares a hidden passive Bakotsu ability that grants immunity to the FROSTBITE and FROZEN
 * effects. The effect list lives in one static ImmunityInfo built when the class loads, and every
 * instance hands that same object to EffectImmunityAbility.
 */
package net.lanbetec.akuma.abilities.bakotsu;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.EffectImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class BakotsuImmunityAbility extends EffectImmunityAbility {

    /**
     * Shared by all instances, so adding an effect here changes every holder's immunities.
     */
    private static final ImmunityInfo IMMUNITY_INFO = new ImmunityInfo()
            .addImmunityEffects(ModEffects.FROSTBITE, ModEffects.FROZEN);

    public static final RegistryObject<AbilityCore<BakotsuImmunityAbility>> INSTANCE = AkumaModRegistry.registerAbility("bakotsu_immunities",
            "Bakotsu Immunities", (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, BakotsuImmunityAbility::new)
            .setHidden()
            .build("akuma"));

    public BakotsuImmunityAbility(AbilityCore<BakotsuImmunityAbility> core) {
        super(core, IMMUNITY_INFO);
    }
}
