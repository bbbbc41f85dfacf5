/*
 * Gives passive propelled flight by overriding the speed, acceleration and height hooks of
 * PropelledFlightAbility. Max speed and acceleration are zero unless the ITSUMADE_FLY morph is
 * active and are higher when m_20142_ is true. Both the max speed and the inherited speed are
 * divided by a fatigue factor capped at 4.
 */
package net.lanbetec.akuma.abilities.itsumade;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.PropelledFlightAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * ItsumadeFlightAbility — passive propelled flight while the Itsumade flying morph is active. Speed and
 * acceleration rise while sprinting and are reduced by fatigue.
 */
public class ItsumadeFlightAbility extends PropelledFlightAbility
{
    /**
     * Registered as a PASSIVE ability; its only tooltip line names the required ITSUMADE_FLY
     * morph.
     */
    public static final RegistryObject<AbilityCore<ItsumadeFlightAbility>> INSTANCE = AkumaModRegistry.registerAbility("itsumade_flight", "Itsumade Flight",
            (id, name) -> new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, ItsumadeFlightAbility::new)
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.ITSUMADE_FLY))
                    .build("akuma"));

    public ItsumadeFlightAbility(AbilityCore<ItsumadeFlightAbility> core)
    {
        super(core);
        this.addCanUseCheck(ItsumadeHelper::requiresFlyPoint);
    }

    @Override
    public float getMaxSpeed(LivingEntity entity)
    {
        // Stays 0 when the morph is inactive, so fatigue scaling below leaves it at 0.
        float maxSpeed = 0f;
        MorphInfo morph = AkumaMorphs.ITSUMADE_FLY.get();

        if (morph.isActive(entity))
            maxSpeed = entity.m_20142_() ? 0.95f : 0.5f;

        MobEffectInstance fatigue = entity.m_21124_(ModEffects.FATIGUE_EFFECT.get());

        // Divides by 1 + min(m_19564_(), 3). In the 0.95 case with m_19564_ 1 the cap becomes
        // 0.475; from 3 upward the divisor stops at 4, giving 0.2375.
        if (fatigue != null)
            maxSpeed /= 1 + Math.min(fatigue.m_19564_(), 3);

        return maxSpeed;
    }

    @Override
    protected float getAcceleration(LivingEntity entity)
    {
        MorphInfo morph = AkumaMorphs.ITSUMADE_FLY.get();

        // Uses the same morph and m_20142_ split as getMaxSpeed, but fatigue does not affect it.
        if (morph.isActive(entity))
            return entity.m_20142_() ? 0.008f : 0.004f;

        return 0f;
    }

    @Override
    protected int getHeightDifference(LivingEntity entity)
    {
        // Constant 128 whatever the entity passed.
        return 128;
    }

    @Override
    public float getSpeed(LivingEntity entity)
    {
        MobEffectInstance fatigue = entity.m_21124_(ModEffects.FATIGUE_EFFECT.get());
        // Applies the getMaxSpeed fatigue divisor, with the same cap of 4, to the inherited speed
        // field. Without fatigue the field is returned unchanged.
        return fatigue != null ? speed / (1f + Math.min(fatigue.m_19564_(), 3f)) : speed;
    }

}
