/*
 * Collects the morph checks shared by the Bakotsu abilities. Three Result-returning checks, shaped
 * to serve as addCanUseCheck method references, cover the walk point, the heavy point, or either
 * of the two. A plain boolean test covers being in either point. Each call fetches its MorphInfo
 * from AkumaMorphs afresh rather than caching it.
 */
package net.lanbetec.akuma.abilities.bakotsu;

import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class BakotsuHelper {

    public static Result requiresWalkPoint(LivingEntity user, IAbility ability) {
        return AbilityUseConditions.requiresMorph(user, ability, new MorphInfo[]{AkumaMorphs.BAKOTSU_WALK.get()});
    }

    public static Result requiresHeavyPoint(LivingEntity user, IAbility ability) {
        return AbilityUseConditions.requiresMorph(user, ability, new MorphInfo[]{AkumaMorphs.BAKOTSU_HEAVY.get()});
    }

    public static Result requiresEitherPoint(LivingEntity user, IAbility ability) {
        return AbilityUseConditions.requiresMorph(user, ability, new MorphInfo[]{AkumaMorphs.BAKOTSU_WALK.get(), AkumaMorphs.BAKOTSU_HEAVY.get()});
    }

    /**
     * Short-circuits, so the heavy morph is tested only when the walk morph is not active.
     */
    public static boolean isInEitherPoint(LivingEntity user) {
        return AkumaMorphs.BAKOTSU_WALK.get().isActive(user)
                || AkumaMorphs.BAKOTSU_HEAVY.get().isActive(user);
    }
}
