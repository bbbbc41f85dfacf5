/*
 * Stores a possessed flag on each entity behind the IAkumaPossessable getter and setter, and makes
 * isSpectator return true while the flag is set. When the flag is false, the original isSpectator
 * runs unchanged.
 */
package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.api.possession.IAkumaPossessable;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives every {@link Entity} a possessed flag, exposed through {@link IAkumaPossessable}.
 */
@Mixin(Entity.class)
public abstract class EntityPossessionMixin implements IAkumaPossessable {

    /**
     * Defaults to false, so a new entity is not reported as a spectator until
     * akuma$setPossessed(true) is called.
     */
    @Unique
    private boolean akuma$possessed;

    /**
     * While this entity is possessed, report it as a spectator.
     */
    @Inject(method = "isSpectator", at = @At("HEAD"), cancellable = true)
    private void akuma$possessedSpectator(CallbackInfoReturnable<Boolean> cir) {
        if (akuma$possessed) {
            cir.setReturnValue(true);
        }
    }

    @Override
    public boolean akuma$isPossessed() {
        return akuma$possessed;
    }

    @Override
    public void akuma$setPossessed(boolean possessed) {
        this.akuma$possessed = possessed;
    }

}
