package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.init.AkumaFruits;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.CommandAbility;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

/**
 * Lets every Akuma no Mi user unlock the Command ability: {@code CommandAbility.canUnlock} returns
 * {@code true} for them, and is left unchanged for everyone else.
 */
@Mixin(value = CommandAbility.class, remap = false)
public abstract class CommandAbilityMixin {

    /**
     * This can only grant. For anyone without the Akuma no Mi, the original canUnlock still
     * decides, so others who could unlock it still can.
     */
    @Inject(method = "canUnlock", at = @At("HEAD"), cancellable = true)
    private static void akuma$akumaUserCanCommand(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
        if (DevilFruitCapability.hasDevilFruit(entity, AkumaFruits.AKUMA_NO_MI)) {
            cir.setReturnValue(true);
        }
    }

}
