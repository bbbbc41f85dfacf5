// Stand-in for Minecraft's PlayerInfo: only the members that akuma calls. A connected player's id, skin and model type.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final UUID id;
    private final ResourceLocation skin;
    private final String modelName;

    public PlayerInfo(UUID id, ResourceLocation skin, String modelName) {
        this.id = id;
        this.skin = skin;
        this.modelName = modelName;
    }

    public UUID getId() {
        return id;
    }

    /** the skin texture */
    public ResourceLocation m_105337_() {
        return skin;
    }

    /** the model type ("default" or "slim") */
    public String m_105336_() {
        return modelName;
    }
}
