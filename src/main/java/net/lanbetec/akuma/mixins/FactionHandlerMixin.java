package net.lanbetec.akuma.mixins;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.helpers.StructuresHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.handlers.entity.FactionHandler;

/**
 * Keeps World Government players from losing loyalty for stealing inside a Marine structure.
 *
 * <p>{@code FactionHandler.tryLowerLoyaltyFromStealing} is skipped for a server player who is
 * World Government, not rogue, and inside a Marine structure. Rogue players are still penalized.
 */
@Mixin(value = FactionHandler.class, remap = false)
public abstract class FactionHandlerMixin {

    @Inject(method = "tryLowerLoyaltyFromStealing", at = @At("HEAD"), cancellable = true)
    private static void akuma$ignoreWorldGovInMarineBases(Player player, CallbackInfo ci) {
        // Anything other than a server player is never exempt, and the original penalty logic
        // runs.
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        // An entity without the stats capability counts as neither World Government nor rogue, so
        // it isn't exempt.
        boolean isWorldGov = EntityStatsCapability.get(player).map(IEntityStats::isWorldGovernment).orElse(false);
        if (!isWorldGov) return;
        boolean isRogue = EntityStatsCapability.get(player).map(IEntityStats::isRogue).orElse(false);
        if (isRogue) return;
        // Cancelling skips the whole penalty. Outside a Marine structure the original runs as
        // usual.
        if (StructuresHelper.isInsideMarineStructure(serverPlayer)) ci.cancel();
    }

}
