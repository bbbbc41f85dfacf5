// Stand-in for Minecraft's EntityRenderDispatcher: only the members that akuma calls (and the player renderers the start hands to AddLayers). Renderers by entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    /** renderers by entity type */
    public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = new HashMap<>();

    private final Map<String, EntityRenderer<? extends Player>> playerRenderers = new HashMap<>();

    /** the player renderers by skin model ("default", "slim"), built on first use */
    public Map<String, EntityRenderer<? extends Player>> playerRenderers() {
        if (playerRenderers.isEmpty()) {
            EntityRendererProvider.Context context = Minecraft.m_91087_().rendererContext();
            playerRenderers.put("default", new PlayerRenderer(context, false));
            playerRenderers.put("slim", new PlayerRenderer(context, true));
        }
        return playerRenderers;
    }

    /** the renderer of the entity (a client player's by its skin model, others by type), or null when there is none */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            EntityRenderer<? extends Player> renderer = playerRenderers().get(player.m_108564_());
            return (EntityRenderer<? super T>) (renderer != null ? renderer : playerRenderers().get("default"));
        }
        return (EntityRenderer<? super T>) f_114362_.get(entity.m_6095_());
    }
}
