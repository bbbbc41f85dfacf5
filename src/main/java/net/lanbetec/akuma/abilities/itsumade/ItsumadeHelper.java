/*
 * Shared checks for the Itsumade abilities: whether the entity is in the ITSUMADE_FLY morph, and
 * whether its equipped Rage Beam or Inferno Dive ability is currently running.
 */
package net.lanbetec.akuma.abilities.itsumade;

import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class ItsumadeHelper {

    public static Result requiresFlyPoint(LivingEntity entity, IAbility ability) {
        // Wraps the library's morph requirement with a one-element array, so it can be passed by
        // method reference as a can-use check.
        return AbilityUseConditions.requiresMorph(entity, ability, new MorphInfo[]{AkumaMorphs.ITSUMADE_FLY.get()});
    }

    public static boolean isInFlyPoint(LivingEntity entity) {
        return AkumaMorphs.ITSUMADE_FLY.get().isActive(entity);
    }

    public static boolean isRoaring(LivingEntity entity) {
        // Returns false when Rage Beam is not equipped. Otherwise it is true while that ability is
        // charging or firing, as RageBeamAbility.isActive reports.
        RageBeamAbility beam = (RageBeamAbility) AbilityCapability.getEquippedAbility(entity, (AbilityCore) RageBeamAbility.INSTANCE.get());
        return beam != null && beam.isActive();
    }

    public static boolean isDiving(LivingEntity entity) {
        // Uses the same lookup pattern as isRoaring, applied to Inferno Dive.
        InfernoDiveAbility dive = (InfernoDiveAbility) AbilityCapability.getEquippedAbility(entity, (AbilityCore) InfernoDiveAbility.INSTANCE.get());
        return dive != null && dive.isDiving();
    }
}
