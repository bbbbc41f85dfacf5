// Stand-in for Minecraft's LivingEntityRenderer: only the members that akuma calls. Holds a model and its layers; rendering poses the model and runs the layers, drawing nothing.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    /** adds a render layer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /** the model */
    @Override
    public M m_7200_() {
        return model;
    }

    /** overlay for the entity: white flash amount, and the red tint once it is no longer alive */
    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.pack(OverlayTexture.u(whiteOverlay), OverlayTexture.v(!entity.m_6084_()));
    }

    /** poses the model for the entity's age, renders it, then runs every layer */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float ageInTicks = entity.f_19797_ + partialTicks;
        model.m_6973_(entity, 0.0F, 0.0F, ageInTicks, 0.0F, 0.0F);
        int overlay = m_115338_(entity, 0.0F);
        model.m_7695_(poseStack, buffer.m_6299_(model.renderType(m_5478_(entity))), packedLight, overlay, 1F, 1F, 1F, 1F);
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTicks, ageInTicks, 0.0F, 0.0F);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
