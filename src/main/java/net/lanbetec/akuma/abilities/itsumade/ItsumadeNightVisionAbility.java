/*
 * Hidden passive ability that keeps MobEffects.f_19611_ on the user while the user is in the
 * ITSUMADE_FLY morph and the world check in duringPassiveEvent passes. The can-use check blocks
 * the ability outside the morph. The passive event repeats that test before it touches the effect,
 * then tops the effect up with a fresh 500-tick instance.
 */
package net.lanbetec.akuma.abilities.itsumade;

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

public class ItsumadeNightVisionAbility extends PassiveAbility {

    public static final RegistryObject<AbilityCore<ItsumadeNightVisionAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "itsumade_night_vision",
            "Night Vision",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, Pair.of("Grants the user night vision.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, ItsumadeNightVisionAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.ITSUMADE_FLY))
                        .setHidden()
                        .build("akuma");
            }
    );

    public ItsumadeNightVisionAbility(AbilityCore<ItsumadeNightVisionAbility> core) {
        super(core);
        // The ability cannot be used unless ITSUMADE_FLY is active.
        this.addCanUseCheck(ItsumadeHelper::requiresFlyPoint);
        this.addDuringPassiveEvent(this::duringPassiveEvent);
    }

    private void duringPassiveEvent(LivingEntity entity) {
        // The morph is checked again on each passive call, so nothing is applied once the morph is
        // inactive.
        if (!ItsumadeHelper.isInFlyPoint(entity)) return;
        // The call also does nothing when entity.m_9236_().m_46462_() is false; an effect that is
        // already applied is left to run out.
        if (!entity.m_9236_().m_46462_()) return;

        // Refresh the effect before it runs low enough to start flickering
        MobEffectInstance current = entity.m_21124_(MobEffects.f_19611_);
        // A new instance with duration 500, amplifier 0, and the ambient and visible flags both
        // false is added when none exists or when m_19557_() is 210 or less. An instance above 210
        // is left alone, so repeated calls do not replace it each time.
        if (current == null || current.m_19557_() <= 210)
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, false, false));
    }
}
