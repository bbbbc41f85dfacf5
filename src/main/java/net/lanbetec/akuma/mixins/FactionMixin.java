package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.config.AkumaServerConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.init.ModFactions;

/**
 * Controls whether the World Government can be chosen at character creation.
 *
 * <p>For the World Government faction, {@code isInBook} returns the server config setting instead
 * of its own value; other factions are unchanged.
 */
@Mixin(value = Faction.class, remap = false)
public abstract class FactionMixin {

    @Inject(method = "isInBook", at = @At("HEAD"), cancellable = true)
    private void akuma$worldGovSelectable(CallbackInfoReturnable<Boolean> cir) {
        // Matched by registry id, not by instance. The config value is read on every call, and all
        // other factions keep their own isInBook result.
        if (ModFactions.WORLD_GOVERNMENT.getId().equals(((Faction) (Object) this).getRegistryName())) {
            cir.setReturnValue(AkumaServerConfig.isWorldGovSelectable());
        }
    }

}
