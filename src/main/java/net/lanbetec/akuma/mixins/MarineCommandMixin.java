/*
 * Hooks the start of MarineCommand.canReceiveCommandFrom. When WorldGovCommands.canCommand
 * approves the sender for the owning mob, the result is forced to true and the original check is
 * skipped; otherwise the original check decides.
 */
package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.api.commands.WorldGovCommands;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.entities.commands.MarineCommand;

/**
 * Lets Marines accept commands from senders that {@link WorldGovCommands#canCommand} allows to
 * command the owning mob, in addition to the original rules.
 */
@Mixin(value = MarineCommand.class, remap = false)
public abstract class MarineCommandMixin {

    /**
     * The mob that owns this command component, shadowed so the hook can pass it to canCommand.
     */
    @Shadow @Final private Mob owner;

    @Inject(method = "canReceiveCommandFrom", at = @At("HEAD"), cancellable = true)
    private void akuma$allowWorldGovCommands(LivingEntity commandSender, CallbackInfoReturnable<Boolean> cir) {
        // A false answer here never denies the command; it only lets the original method run.
        if (WorldGovCommands.canCommand(owner, commandSender)) {
            cir.setReturnValue(true);
        }
    }

}
