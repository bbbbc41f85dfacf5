package net.lanbetec.akuma.abilities.sandwyrm;

import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/**
 * Shared use conditions + state queries for the Sand Wyrm moveset.
 */
public class SandWyrmHelper {

    /** Use-check: blocks the ability unless the user is in HeavyPoint. */
    public static Result requiresHeavyPoint(LivingEntity entity, IAbility ability) {
        // Used as the can-use check by the night vision and tunneling abilities. A failed Result
        // blocks the use.
        return AbilityUseConditions.requiresMorph(entity, ability, AkumaMorphs.SAND_WYRM_HEAVY.get());
    }

    /**
     * A plain boolean for checks made while an ability is already running, where no Result is
     * wanted.
     */
    public static boolean isInHeavyPoint(LivingEntity entity) {
        return AkumaMorphs.SAND_WYRM_HEAVY.get().isActive(entity);
    }

    /** True while Great Drill is drilling and the user is moving downward. */
    public static boolean isDrillDiving(LivingEntity entity) {
        // getEquippedAbility can give null when Great Drill is not equipped. The null check below
        // covers that case.
        GreatDrillAbility drill = (GreatDrillAbility) AbilityCapability.getEquippedAbility(entity, GreatDrillAbility.INSTANCE.get());
        // The strict < 0.0 means standing still or rising never counts as diving.
        return drill != null && drill.isDrilling() && entity.m_20184_().f_82480_ < 0.0;
    }

    /** True while the mouth is wide open (inhaling or mid-consume). */
    public static boolean isMouthOpen(LivingEntity entity) {
        InhaleAbility inhale = (InhaleAbility) AbilityCapability.getEquippedAbility(entity, InhaleAbility.INSTANCE.get());
        if (inhale != null && inhale.isInhaling()) {
            return true;
        }
        // Consume is only looked at when Inhale is absent or not inhaling.
        ConsumeAbility consume = (ConsumeAbility) AbilityCapability.getEquippedAbility(entity, ConsumeAbility.INSTANCE.get());
        return consume != null && consume.isConsuming();
    }
}
