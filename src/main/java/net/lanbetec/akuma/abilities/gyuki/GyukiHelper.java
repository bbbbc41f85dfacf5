/*
 * Static checks shared by the Gyuki abilities. Three Result-returning use conditions test for the
 * walk morph, the leg morph or either one. Boolean queries report morph state and whether the
 * equipped UFO or Gatling ability is active.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class GyukiHelper {

    /**
     * These take (entity, ability) so they can be passed as method references to addCanUseCheck.
     */
    public static Result requiresWalkPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability, AkumaMorphs.GYUKI_WALK.get());
    }

    public static Result requiresLegPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability, AkumaMorphs.GYUKI_LEG.get());
    }

    /**
     * Both morphs go to one requiresMorph call; Gatling and Glare use this so either form can cast
     * them.
     */
    public static Result requiresEitherPoint(LivingEntity entity, IAbility ability) {
        return AbilityUseConditions.requiresMorph(entity, ability,
                AkumaMorphs.GYUKI_WALK.get(),
                AkumaMorphs.GYUKI_LEG.get());
    }

    public static boolean isUfoSpinning(LivingEntity entity) {
        // The equipped ability is cast; when none is equipped the null check makes this return
        // false instead of calling isSpinning.
        GyukiUfoAbility ufo = (GyukiUfoAbility) AbilityCapability.getEquippedAbility(entity, GyukiUfoAbility.INSTANCE.get());
        return ufo != null && ufo.isSpinning();
    }

    /**
     * Same pattern as isUfoSpinning; true only while the equipped Gatling has continuity active.
     */
    public static boolean isGatlingFiring(LivingEntity entity) {
        GyukiGatlingAbility gatling = (GyukiGatlingAbility) AbilityCapability.getEquippedAbility(entity, GyukiGatlingAbility.INSTANCE.get());
        return gatling != null && gatling.isFiring();
    }

    /**
     * Plain boolean counterpart of requiresEitherPoint, testing each morph's isActive directly
     * with no Result or ability.
     */
    public static boolean isInEitherPoint(LivingEntity entity) {
        return AkumaMorphs.GYUKI_WALK.get().isActive(entity) || AkumaMorphs.GYUKI_LEG.get().isActive(entity);
    }
}
