// Stand-in for Minecraft's BlockRenderDispatcher: part of the renderer context akuma builds; carries the model manager.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.ModelManager;

public class BlockRenderDispatcher {
    private final ModelManager modelManager;

    public BlockRenderDispatcher(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }
}
