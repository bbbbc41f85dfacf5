/*
 * Makes MarineTraderEntity.canTrade return true for World Government players and warlords. The
 * stats lookup runs first, and the warlord check runs only when it is false. Every other player
 * falls through to the original logic.
 */
package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.api.factions.WarlordHelper;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.entities.mobs.marines.MarineTraderEntity;

/**
 * Lets World Government members and warlords trade with a Marine trader; everyone else goes
 * through the original {@code canTrade} check.
 */
@Mixin(value = MarineTraderEntity.class, remap = false)
public abstract class MarineTraderEntityMixin {

    @Inject(method = "canTrade", at = @At("HEAD"), cancellable = true)
    private void akuma$letWorldGovAndWarlordsTrade(Player player, CallbackInfoReturnable<Boolean> cir) {
        // A player without the entity stats capability gives an empty result and counts as not
        // World Government, instead of failing.
        boolean isWorldGov = EntityStatsCapability.get(player)
                .map(IEntityStats::isWorldGovernment)
                .orElse(false);

        if (isWorldGov || WarlordHelper.isWarlord(player)) {
            cir.setReturnValue(true);
        }
    }

}
