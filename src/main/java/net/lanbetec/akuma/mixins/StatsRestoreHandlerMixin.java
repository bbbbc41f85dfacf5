package net.lanbetec.akuma.mixins;

import net.lanbetec.akuma.handlers.TraitHandler;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.handlers.entity.StatsRestoreHandler;

/**
 * Scales the Haki overuse changes made while passively restoring Haki for players with the Will
 * of D.
 */
@Mixin(value = StatsRestoreHandler.class, remap = false)
public abstract class StatsRestoreHandlerMixin {

    /**
     * Factor applied to each overuse change for a Will of D player.
     */
    @Unique
    private static final float WILL_OF_D_OVERUSE_RECOVERY_MULTIPLIER = 1.25f;

    /**
     * The player currently being restored, so the argument modifier below can see them.
     */
    @Unique
    private static final ThreadLocal<Player> akuma$player = new ThreadLocal<>();

    /**
     * Set at HEAD and cleared at RETURN of restoreHakiPassively, so the modifier sees only the
     * player of the current call on this thread.
     */
    @Inject(method = "restoreHakiPassively", at = @At("HEAD"), require = 0)
    private static void akuma$capturePlayer(Player player, CallbackInfo ci) {
        akuma$player.set(player);
    }

    @Inject(method = "restoreHakiPassively", at = @At("RETURN"), require = 0)
    private static void akuma$releasePlayer(Player player, CallbackInfo ci) {
        akuma$player.remove();
    }

    /**
     * Scales the value passed to {@code alterHakiOveruse} for a Will of D player and leaves it
     * unchanged for everyone else. Optional ({@code require = 0}), so a missing target doesn't fail.
     */
    @ModifyArg(method = "restoreHakiPassively",
            at = @At(value = "INVOKE", target = "Lxyz/pixelatedw/mineminenomi/data/entity/haki/IHakiData;alterHakiOveruse(I)V"),
            require = 0)
    private static int akuma$fasterOveruseRecovery(int value) {
        // Null outside a captured call, which leaves the value unchanged.
        Player player = akuma$player.get();
        // Math.round rounds half up. 4 becomes 5, 2 becomes 3 (2.5), 1 stays 1 (1.25), -4 becomes
        // -5, and -2 becomes -2 (-2.5). Negative changes grow by the same factor, and 0 stays 0.
        return player != null && TraitHandler.isWillOfD(player)
                ? Math.round(value * WILL_OF_D_OVERUSE_RECOVERY_MULTIPLIER)
                : value;
    }

}
