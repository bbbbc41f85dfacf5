package net.lanbetec.akuma.client.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.Util;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.models.entities.AwakeningSmokeModel;

/**
 * The white cloud that rings the shoulders of the Nika form. It is added only to the Nika morph
 * renderer, in place of the HagoromoLayer the other morphs get, and uses the same smoke model
 * with its own frames.
 */
public class NikaSmokeLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    private static final ResourceLocation[] FRAMES = {
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/awakening/nika_smoke_0.png"),
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/awakening/nika_smoke_1.png"),
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/awakening/nika_smoke_2.png"),
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/awakening/nika_smoke_3.png")
    };
    /**
     * The four frames share 1.2 seconds, 300 ms each, a little slower than the Hagoromo smoke.
     */
    private static final float FRAME_TIME = 1_200f;

    private final AwakeningSmokeModel model;

    /**
     * The parent is the MorphRenderer this layer is added to.
     */
    public NikaSmokeLayer(EntityRendererProvider.Context ctx, RenderLayerParent<T, M> renderer) {
        super(renderer);
        this.model = new AwakeningSmokeModel(ctx.m_174023_(AwakeningSmokeModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        if (entity.m_20145_() || entity.m_21023_(MobEffects.f_19609_)) return;

        // The scale stays inside this push and is undone by the pop at the end. The morph's own
        // 1.5 scale is already on the stack, so the cloud grows with the body.
        poseStack.m_85836_();
        poseStack.m_85841_(1.3F, 1.3F, 1.3F);

        // The remainder stays under 1200, so the index is 0 to 3.
        int frame = (int) Math.floor((Util.m_137550_() % FRAME_TIME) / (FRAME_TIME / FRAMES.length));
        // The cloud ignores the entity's motion, so every animation input is zero.
        this.model.setupAnim(entity, 0f, 0f, 0f, 0f, 0f);
        this.model.m_7695_(poseStack,
                buffer.m_6299_(RenderType.m_110473_(FRAMES[frame])),
                packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);

        poseStack.m_85849_();
    }
}
