// Stand-in for Minecraft's RenderLayerParent: only the members that akuma calls. What a render layer hangs on.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    /** the model */
    M m_7200_();

    /** the texture of the entity */
    ResourceLocation m_5478_(T entity);
}
