/*
 * Passive ability that keeps MobEffects.f_19611_ on the user each time its passive event fires, as
 * long as the Sand Wyrm heavy morph is active and the level's m_46462_ check holds. The builder
 * marks it hidden and adds a required-morph line to its tooltip, and the constructor gates use on
 * SandWyrmHelper.requiresHeavyPoint.
 */
package net.lanbetec.akuma.abilities.sandwyrm;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class SandWyrmNightVisionAbility
        extends PassiveAbility {
    public static final RegistryObject<AbilityCore<SandWyrmNightVisionAbility>> INSTANCE =
            AkumaModRegistry.registerAbility("sand_wyrm_night_vision", "Night Vision",
                    (abilityName, registryName) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("akuma", abilityName,
                                ImmutablePair.of("Grants the user night vision.", null));
                        return new AbilityCore.Builder<SandWyrmNightVisionAbility>(abilityName, registryName, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, SandWyrmNightVisionAbility::new)
                                .addDescriptionLine(desc)
                                .addDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.SAND_WYRM_HEAVY)})
                                .setHidden()
                                .build("akuma");
                    });

    public SandWyrmNightVisionAbility(AbilityCore<SandWyrmNightVisionAbility> core) {
        super(core);
        // duringPassiveEvent repeats the morph test itself, so the event does nothing whenever
        // isInHeavyPoint is false, apart from what this can-use check decides.
        this.addCanUseCheck(SandWyrmHelper::requiresHeavyPoint);
        this.addDuringPassiveEvent(this::duringPassiveEvent);
    }

    private void duringPassiveEvent(LivingEntity entity) {
        if (!SandWyrmHelper.isInHeavyPoint(entity)) {
            return;
        }
        if (!entity.m_9236_().m_46462_()) {
            return;
        }
        MobEffectInstance current = entity.m_21124_(MobEffects.f_19611_);
        // Reapplies only when the effect is missing or the current instance's m_19557_ value is
        // 210 or less. An instance above that threshold is left alone instead of being replaced on
        // every call. The new instance uses 500, amplifier 0, and false for both ambient and
        // visible.
        if (current == null || current.m_19557_() <= 210) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, false, false));
        }
    }
}
