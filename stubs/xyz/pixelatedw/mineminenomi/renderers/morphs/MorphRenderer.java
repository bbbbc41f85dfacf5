// Stand-in for the host mod's MorphRenderer: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.renderers.morphs;

import javax.annotation.Nullable;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

/**
 * Draws an entity in a morph: the morph's model with the morph's texture and shadow. It keeps the
 * renderer the entity is normally drawn with, so layers can draw parts of the original.
 */
public class MorphRenderer<T extends LivingEntity, M extends EntityModel<T>> extends LivingEntityRenderer<T, M> {
    private final MorphInfo morph;
    @Nullable
    private EntityRenderer<? super LivingEntity> originalRenderer;

    public MorphRenderer(EntityRendererProvider.Context ctx, MorphInfo morph, M model) {
        super(ctx, model, morph.getShadowSize());
        this.morph = morph;
    }

    public MorphInfo getMorphInfo() {
        return this.morph;
    }

    /** The renderer the entity is drawn with outside the morph (null until one is set). */
    @Nullable
    public EntityRenderer<? super LivingEntity> getOriginalRenderer() {
        return this.originalRenderer;
    }

    public void setOriginalRenderer(@Nullable EntityRenderer<? super LivingEntity> renderer) {
        this.originalRenderer = renderer;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return this.morph.getTexture(entity);
    }

    /** Builds a morph renderer for a morph and model. */
    public static class Factory<T extends LivingEntity, M extends EntityModel<T>> implements EntityRendererProvider<T> {
        private final MorphInfo morph;
        private final M model;

        public Factory(MorphInfo morph, M model) {
            this.morph = morph;
            this.model = model;
        }

        @Override
        public MorphRenderer<T, M> m_174009_(EntityRendererProvider.Context ctx) {
            return new MorphRenderer<>(ctx, this.morph, this.model);
        }
    }
}
