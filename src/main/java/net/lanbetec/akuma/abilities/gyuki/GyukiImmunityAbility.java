/*
 * A hidden passive ability that gives EffectImmunityAbility a fixed set of two effects,
 * MobEffects.f_19614_ and DOKU_POISON. The parent class holds all the behaviour; this class only
 * supplies the effect list and registers the ability.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.EffectImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class GyukiImmunityAbility extends EffectImmunityAbility {

    /**
     * Built once in a static field and passed to every instance through the constructor.
     */
    private static final ImmunityInfo IMMUNITY_INFO = new ImmunityInfo()
            .addImmunityEffects(MobEffects.f_19614_)
            .addImmunityEffects(ModEffects.DOKU_POISON);

    /**
     * Registered as PASSIVE under the id "gyuki_immunities" and marked with setHidden; it has no
     * description lines.
     */
    public static final RegistryObject<AbilityCore<GyukiImmunityAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "gyuki_immunities", "Gyuki Immunities",
            (abilityId, registryName) -> new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, GyukiImmunityAbility::new)
                    .setHidden()
                    .build("akuma")
    );

    public GyukiImmunityAbility(AbilityCore<GyukiImmunityAbility> core) {
        super(core, IMMUNITY_INFO);
    }
}
