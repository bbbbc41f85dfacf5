package net.lanbetec.akuma.mixins;

import java.util.UUID;

import net.lanbetec.akuma.client.ClientPossession;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Renders a possessed player with their host's skin and model type, taken from the host's
 * {@link PlayerInfo} on the client connection.
 */
@Mixin(AbstractClientPlayer.class)
public abstract class AbstractClientPlayerPossessionMixin {

    @Inject(method = "getSkinTextureLocation", at = @At("HEAD"), cancellable = true)
    private void akuma$possessedSkin(CallbackInfoReturnable<ResourceLocation> cir) {
        // Both overrides use the same host lookup, so the skin and the model type always come from
        // one player info.
        PlayerInfo host = akuma$getHostInfo();
        if (host != null) {
            cir.setReturnValue(host.m_105337_());
        }
    }

    @Inject(method = "getModelName", at = @At("HEAD"), cancellable = true)
    private void akuma$possessedModel(CallbackInfoReturnable<String> cir) {
        PlayerInfo host = akuma$getHostInfo();
        if (host != null) {
            cir.setReturnValue(host.m_105336_());
        }
    }

    /**
     * The host's player info, or {@code null} when this player isn't possessed or there is no
     * connection.
     */
    @Unique
    private PlayerInfo akuma$getHostInfo() {
        // Looked up by this player's UUID; a null host means this player isn't possessed.
        UUID hostId = ClientPossession.getHost(((AbstractClientPlayer) (Object) this).m_20148_());
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        // A missing host or missing connection yields null, and so does a null from the connection
        // lookup. In each case both overrides fall through to the player's own skin and model.
        return hostId != null && connection != null ? connection.m_104949_(hostId) : null;
    }

}
