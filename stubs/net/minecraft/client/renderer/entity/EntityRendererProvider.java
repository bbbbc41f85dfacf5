// Stand-in for Minecraft's EntityRendererProvider: only the members that akuma calls. Builds a renderer from the client's render context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

/**
 * Turns a shared Context into an EntityRenderer; the Context holds the dispatcher, renderers,
 * resource manager, model set and font, bakes layers through the model set and reaches the model
 * manager through the block render dispatcher.
 */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** creates the renderer */
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        final EntityRenderDispatcher dispatcher;
        private final ItemRenderer itemRenderer;
        private final BlockRenderDispatcher blockRenderDispatcher;
        private final ItemInHandRenderer itemInHandRenderer;
        private final ResourceManager resourceManager;
        private final EntityModelSet modelSet;
        private final Font font;

        public Context(EntityRenderDispatcher dispatcher, ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderDispatcher,
                       ItemInHandRenderer itemInHandRenderer, ResourceManager resourceManager, EntityModelSet modelSet, Font font) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.blockRenderDispatcher = blockRenderDispatcher;
            this.itemInHandRenderer = itemInHandRenderer;
            this.resourceManager = resourceManager;
            this.modelSet = modelSet;
            this.font = font;
        }

        /** bakes a fresh part tree of the layer */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            return modelSet.m_171103_(layer);
        }

        /** the model set */
        public EntityModelSet m_174027_() {
            return modelSet;
        }

        /** the model manager */
        public ModelManager m_266367_() {
            return blockRenderDispatcher.getModelManager();
        }
    }
}
