// Stand-in for Forge's EntityRenderersEvent: the client's renderer registration events, posted on
// the mod bus: layer definitions, entity renderers, then AddLayers once renderers are built.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityRenderersEvent extends Event {
    private static final Logger LOGGER = LogManager.getLogger();

    /** Collects the model layer definitions, to be baked into the EntityModelSet. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions = new LinkedHashMap<>();

        public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
            if (definitions.put(layerLocation, supplier) != null) {
                LOGGER.warn("Layer definition {} registered twice; the later one is kept", layerLocation);
            }
        }

        /** Launcher: the definitions by layer, in registration order. */
        public Map<ModelLayerLocation, Supplier<LayerDefinition>> getLayerDefinitions() {
            return Collections.unmodifiableMap(definitions);
        }
    }

    /** Collects a renderer provider per entity type. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
            providers.put(entityType, provider);
        }

        /** Launcher: the providers by entity type. */
        public Map<EntityType<?>, EntityRendererProvider<?>> getEntityRenderers() {
            return Collections.unmodifiableMap(providers);
        }
    }

    /** Posted after the renderers are built, so layers can be added to them. */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRenderer<?>> renderers;
        private final Map<String, EntityRenderer<? extends Player>> skinMap;
        private final EntityRendererProvider.Context context;

        public AddLayers(Map<EntityType<?>, EntityRenderer<?>> renderers, Map<String, EntityRenderer<? extends Player>> playerRenderers,
                         EntityRendererProvider.Context context) {
            this.renderers = renderers;
            this.skinMap = playerRenderers;
            this.context = context;
        }

        /** The player renderer of a skin model ("default" or "slim"), or null. */
        @SuppressWarnings("unchecked")
        public <R extends EntityRenderer<? extends Player>> R getSkin(String skinName) {
            return (R) skinMap.get(skinName);
        }

        /** The living-entity renderer of the type, or null when it has none (or not a living one). */
        @SuppressWarnings("unchecked")
        public <T extends LivingEntity, R extends LivingEntityRenderer<T, ? extends EntityModel<T>>> R getRenderer(EntityType<? extends T> entityType) {
            EntityRenderer<?> renderer = renderers.get(entityType);
            return renderer instanceof LivingEntityRenderer<?, ?> ? (R) renderer : null;
        }

        public EntityModelSet getEntityModels() {
            return context.m_174027_();
        }

        public EntityRendererProvider.Context getContext() {
            return context;
        }
    }
}
