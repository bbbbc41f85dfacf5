/*
 * Gives Bakotsu users night vision while they are in the walk or heavy point. Use is gated by
 * BakotsuHelper.requiresEitherPoint. Each passive event also re-checks the point and a level
 * condition before topping up the effect, so leaving both points stops the refresh and the effect
 * runs out.
 */
package net.lanbetec.akuma.abilities.bakotsu;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;

public class BakotsuNightVisionAbility extends PassiveAbility {

    public static final RegistryObject<AbilityCore<BakotsuNightVisionAbility>> INSTANCE = AkumaModRegistry.registerAbility("bakotsu_night_vision",
            "Night Vision", (id, name) -> {
                Component[] description = AbilityHelper.registerDescriptionText("akuma", id,
                        Pair.of("Grants the user night vision.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, BakotsuNightVisionAbility::new)
                        .addDescriptionLine(description)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.BAKOTSU_WALK, AkumaMorphs.BAKOTSU_HEAVY))
                        .setHidden()
                        .build("akuma");
            });

    public BakotsuNightVisionAbility(AbilityCore<BakotsuNightVisionAbility> core) {
        super(core);

        this.addCanUseCheck(BakotsuHelper::requiresEitherPoint);
        this.addDuringPassiveEvent(this::duringPassiveEvent);
    }

    private void duringPassiveEvent(LivingEntity entity) {
        // Both conditions must hold; failing either one leaves any existing effect in place rather
        // than removing it.
        if(!BakotsuHelper.isInEitherPoint(entity) || !entity.m_9236_().m_46462_()) {
            return;
        }
        // Refresh before the effect gets low enough to start flickering
        MobEffectInstance current = entity.m_21124_(MobEffects.f_19611_);
        // Example: with 211 left nothing happens; at 210 or below, or with no effect at all, a new
        // 500 instance replaces it, so while active the effect cycles between 500 and about 210.
        // The two false flags make it non-ambient and hide its particles.
        if(current == null || current.m_19557_() <= 210) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, false, false));
        }
    }
}
