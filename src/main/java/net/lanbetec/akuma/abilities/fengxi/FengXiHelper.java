/*
 * Gathers the checks the Feng Xi abilities share. One use condition and one plain query test
 * whether the FENG_XI_HEAVY morph is active. Three queries look up the equipped TuskBladesAbility
 * or TuskRaidAbility and report whether blades or a rolling raid are in effect.
 */
package net.lanbetec.akuma.abilities.fengxi;

import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class FengXiHelper {
    public static Result requiresHeavyPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability, new MorphInfo[]{AkumaMorphs.FENG_XI_HEAVY.get()});
    }

    public static boolean isInHeavyPoint(LivingEntity entity) {
        return AkumaMorphs.FENG_XI_HEAVY.get().isActive(entity);
    }

    public static boolean isTuskBladesActive(LivingEntity entity) {
        // getEquippedAbility yields null when the ability isn't equipped, and that case reads as
        // inactive.
        TuskBladesAbility blades = (TuskBladesAbility) AbilityCapability.getEquippedAbility(entity, (AbilityCore) TuskBladesAbility.INSTANCE.get());
        return blades != null && blades.isActive();
    }

    public static boolean isTuskRaidRolling(LivingEntity entity) {
        TuskRaidAbility raid = (TuskRaidAbility) AbilityCapability.getEquippedAbility(entity, (AbilityCore) TuskRaidAbility.INSTANCE.get());
        // A raid counts as rolling only while m_20096_ is false and the f_82480_ component of
        // m_20184_ is above zero; areBladesOut takes the complementary case where that component
        // is zero or below.
        return raid != null && raid.isRaiding() && !entity.m_20096_() && entity.m_20184_().f_82480_ > 0;
    }

    public static boolean areBladesOut(LivingEntity entity) {
        if (isTuskBladesActive(entity)) {
            return true;
        }
        TuskRaidAbility raid = (TuskRaidAbility) AbilityCapability.getEquippedAbility(entity, (AbilityCore) TuskRaidAbility.INSTANCE.get());
        // During a raid, the blades count as out only when the f_82480_ value is at most zero, so
        // one raid never reports both rolling and blades out in the same tick.
        return raid != null && raid.isRaiding() && entity.m_20184_().f_82480_ <= 0;
    }
}
