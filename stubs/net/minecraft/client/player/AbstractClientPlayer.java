// Stand-in for Minecraft's AbstractClientPlayer: only the members that akuma calls (and the two getters its mixin targets).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /** the default skin */
    public static final ResourceLocation DEFAULT_SKIN = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");

    private ResourceLocation skin = DEFAULT_SKIN;
    private String modelName = "default";
    private boolean creative;
    private boolean spectator;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
    }

    public void setSkin(ResourceLocation skin, String modelName) {
        this.skin = skin;
        this.modelName = modelName;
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

    /** the skin texture (the mixin's getSkinTextureLocation) */
    public ResourceLocation m_108560_() {
        return skin;
    }

    /** the model type, "default" or "slim" (the mixin's getModelName, as the refmap names it) */
    public String m_108564_() {
        return modelName;
    }
}
