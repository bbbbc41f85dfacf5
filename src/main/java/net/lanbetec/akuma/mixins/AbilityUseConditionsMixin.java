package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.abilities.fengxi.FengXiHelper;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.util.Result;

/**
 * Lets active Tusk Blades count as holding a sword: when they are active,
 * {@code AbilityUseConditions.requiresSword} succeeds regardless of the held item.
 */
@Mixin(value = AbilityUseConditions.class, remap = false)
public abstract class AbilityUseConditionsMixin {

    /**
     * This can only force success. When Tusk Blades are off, the original check runs and still
     * decides from the held item.
     */
    @Inject(method = "requiresSword", at = @At("HEAD"), cancellable = true)
    private static void akuma$tuskBladesCountAsSword(LivingEntity entity, IAbility ability, CallbackInfoReturnable<Result> cir) {
        // Checked before anything else in requiresSword, so no item test is made for an active
        // user.
        if (FengXiHelper.isTuskBladesActive(entity)) {
            cir.setReturnValue(Result.success());
        }
    }

}
