package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.handlers.TraitHandler;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;

/**
 * Makes players with the Will of D born with Haoshoku when the Haoshoku unlock logic is
 * chance-based.
 */
@Mixin(value = HakiHelper.class, remap = false)
public abstract class HakiHelperMixin {

    /**
     * This only forces true. A Will of D player in chance mode is always Haoshoku-born, and this
     * never makes anyone not born with it.
     */
    @Inject(method = "isHaoshokuBorn", at = @At("HEAD"), cancellable = true)
    private static void akuma$willOfDHaoshoku(Player player, CallbackInfoReturnable<Boolean> cir) {
        // Only the chance-based mode is overridden; otherwise the original logic decides.
        if (ServerConfig.isHaoshokuUnlockLogicChanceBased() && TraitHandler.isWillOfD(player)) {
            cir.setReturnValue(true);
        }
    }

}
