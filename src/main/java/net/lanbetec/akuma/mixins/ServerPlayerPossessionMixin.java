/*
 * Reads the possessed flag stored by EntityPossessionMixin and forces isSpectator to true while it
 * is set; otherwise the ServerPlayer result stands.
 */
package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.api.possession.IAkumaPossessable;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports a possessed server player as a spectator, since {@link ServerPlayer} overrides
 * {@code isSpectator} itself.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerPossessionMixin {

    @Inject(method = "isSpectator", at = @At("HEAD"), cancellable = true)
    private void akuma$possessedSpectator(CallbackInfoReturnable<Boolean> cir) {
        // This cast relies on EntityPossessionMixin adding IAkumaPossessable to every Entity,
        // ServerPlayer included.
        if (((IAkumaPossessable) this).akuma$isPossessed()) {
            cir.setReturnValue(true);
        }
    }

}
