// Stand-in for the host mod's NuProjectileRenderer: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.awt.Color;
import java.util.function.Function;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a projectile's model with its texture, tint and scale, then the overlay
 * ({@link #applyModelOverlay}) that subclasses add (the stand-in buffers draw nothing).
 */
public class NuProjectileRenderer<T extends NuProjectileEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    /** Used when no texture is set: a plain white texture that the tint colours. */
    public static final ResourceLocation BLANK_TEXTURE = ResourceLocation.fromNamespaceAndPath("mineminenomi", "textures/models/blank.png");

    private final M model;
    @Nullable
    private ResourceLocation texture;
    private Color color = Color.WHITE;
    private float scale = 1.0F;

    public NuProjectileRenderer(EntityRendererProvider.Context ctx, M model) {
        super(ctx);
        this.model = model;
    }

    public M getModel() {
        return this.model;
    }

    public void setTexture(@Nullable ResourceLocation texture) {
        this.texture = texture;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return this.color;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return this.scale;
    }

    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float size = entity instanceof IFlexibleSizeProjectile flexible ? flexible.getSize() : 1.0F;
        float s = this.scale * size;
        poseStack.m_85841_(s, s, s);
        this.model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110473_(this.m_5478_(entity))), packedLight, OverlayTexture.f_118083_,
                this.color.getRed() / 255F, this.color.getGreen() / 255F, this.color.getBlue() / 255F, this.color.getAlpha() / 255F);
        this.applyModelOverlay(entity, this.model, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }

    /** Extra drawing over the model; the base adds nothing. */
    public void applyModelOverlay(T entity, M model, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    public ResourceLocation m_5478_(T entity) {
        return this.texture != null ? this.texture : BLANK_TEXTURE;
    }

    /** Builds a renderer with a model, texture, tint and scale for any projectile type. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static class Factory implements EntityRendererProvider {
        @Nullable
        private Function<EntityRendererProvider.Context, ? extends EntityModel<?>> model;
        @Nullable
        private ResourceLocation texture;
        private Color color = Color.WHITE;
        private float scale = 1.0F;

        public Factory setModel(Function<EntityRendererProvider.Context, ? extends EntityModel<?>> model) {
            this.model = model;
            return this;
        }

        public Factory setTexture(ResourceLocation texture) {
            this.texture = texture;
            return this;
        }

        /** Tint as a "#RRGGBB" hex string. */
        public Factory setColor(String hex) {
            this.color = Color.decode(hex);
            return this;
        }

        public Factory setScale(double scale) {
            this.scale = (float) scale;
            return this;
        }

        @Override
        public EntityRenderer m_174009_(EntityRendererProvider.Context ctx) {
            EntityModel model = this.model != null ? this.model.apply(ctx) : null;
            NuProjectileRenderer renderer = new NuProjectileRenderer(ctx, model);
            renderer.setTexture(this.texture);
            renderer.setColor(this.color);
            renderer.setScale(this.scale);
            return renderer;
        }
    }
}
