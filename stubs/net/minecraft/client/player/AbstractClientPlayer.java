// Stand-in for Minecraft's AbstractClientPlayer: only the members that akuma calls (and the two getters its mixin targets).
package net.minecraft.client.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private boolean creative;
    private boolean spectator;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
    }

    /** the info the server sent for a player (its skin and model): what the client's player list holds for it */
    public static PlayerInfo defaultInfo(UUID id) {
        // Minecraft's default skins: Alex (slim) for an odd UUID hash, Steve (wide) otherwise.
        boolean slim = (id.hashCode() & 1) == 1;
        return new PlayerInfo(id, ResourceLocation.fromNamespaceAndPath("minecraft", slim ? "textures/entity/player/slim/alex.png"
                : "textures/entity/player/wide/steve.png"), slim ? "slim" : "default");
    }

    public void setGameMode(boolean creative, boolean spectator) {
        this.creative = creative;
        this.spectator = spectator;
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    /** this player's entry in the connection's player list, or its default when there is none */
    private PlayerInfo playerInfo() {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        PlayerInfo info = connection == null ? null : connection.m_104949_(m_20148_());
        return info != null ? info : defaultInfo(m_20148_());
    }

    /** the skin texture (the mixin's getSkinTextureLocation) */
    public ResourceLocation m_108560_() {
        return playerInfo().m_105337_();
    }

    /** the model type, "default" or "slim" (the mixin's getModelName, as the refmap names it) */
    public String m_108564_() {
        return playerInfo().m_105336_();
    }
}
