/*
 * Wraps a MorphRenderer for the Gyuki walk morph and adds a layer that draws the wearer's own head
 * and hat over the morph. At render time FaceLayer asks this renderer for the original renderer,
 * takes its humanoid model and texture, clears the head's rotation and draws head and hat turned
 * to the morph model's body yaw, shifted and scaled up slightly. Nothing is drawn for an invisible
 * entity or when the original renderer is not a LivingEntityRenderer with a HumanoidModel.
 */
package net.lanbetec.akuma.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.lanbetec.akuma.client.models.morphs.GyukiWalkPointModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.renderers.morphs.MorphRenderer;

/**
 * {@link MorphRenderer} for the Gyuki walk form that additionally draws the wearer's own head
 * (head and hat parts, with the wearer's skin) on the morph model.
 */
public class GyukiWalkMorphRenderer extends MorphRenderer<LivingEntity, GyukiWalkPointModel<LivingEntity>> {
    public GyukiWalkMorphRenderer(EntityRendererProvider.Context ctx, MorphInfo morph, GyukiWalkPointModel<LivingEntity> model) {
        super(ctx, morph, model);

        // Added once in the constructor, so the face is drawn every frame after the morph model
        // itself.
        m_115326_(new FaceLayer(this));
    }

    /**
     * Renders the original renderer's head and hat, turned with the morph body's yaw and
     * placed in front of the body.
     */
    private static class FaceLayer extends RenderLayer<LivingEntity, GyukiWalkPointModel<LivingEntity>> {
        /**
         * Kept as the concrete type to reach getOriginalRenderer, which the generic parent passed
         * to super does not offer.
         */
        private final GyukiWalkMorphRenderer renderer;

        FaceLayer(GyukiWalkMorphRenderer renderer) {
            super(renderer);
            this.renderer = renderer;
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, LivingEntity entity,
                            float limbSwing, float limbSwingAmount, float partialTicks, float age,
                            float netHeadYaw, float headPitch) {
            if (entity.m_20145_() || entity.m_21023_(MobEffects.f_19609_)) {
                return; // invisible entities get no head
            }
            // Only a humanoid original renderer has a head to draw.
            EntityRenderer<? super LivingEntity> original = renderer.getOriginalRenderer();
            if (!(original instanceof LivingEntityRenderer<?, ?> living)
                    || !(living.m_7200_() instanceof HumanoidModel<?> humanoid)) {
                return;
            }
            ResourceLocation wrappedTexture = original.m_5478_(entity);

            // The original model is shared, so both parts are switched on here rather than relying
            // on whatever state its last use left.
            humanoid.f_102808_.f_104207_ = true;   // head
            humanoid.f_102809_.f_104207_ = true; // hat

            // Zeroing all three angles drops the wearer's own head turn, so the head only follows
            // the body yaw applied below.
            humanoid.f_102808_.f_104203_ = 0;
            humanoid.f_102808_.f_104204_ = 0; // yaw
            humanoid.f_102808_.f_104205_ = 0;

            // Must come after the head is reset, or the hat would keep the old angles and drift
            // off the head.
            humanoid.f_102809_.m_104315_(humanoid.f_102808_);

            poseStack.m_85836_();

            poseStack.m_252781_(Axis.f_252436_.m_252961_(((GyukiWalkPointModel<?>) this.m_117386_()).getBodyYaw()));

            // These offsets apply in the already rotated frame, so the 1.2 shift stays in front of
            // the body whichever way it faces; the 1.1 scale then enlarges the head by 10%.
            poseStack.m_85837_(0, -0.3, -1.2);
            poseStack.m_85841_(1.1f, 1.1f, 1.1f);

            int overlay = LivingEntityRenderer.m_115338_(entity, 0F);
            // Head and hat use the original renderer's skin, not the morph texture, with one light
            // and overlay so both parts shade alike.
            humanoid.f_102808_.m_104301_(poseStack,
                    buffer.m_6299_(RenderType.m_110473_(wrappedTexture)), packedLight, overlay);
            humanoid.f_102809_.m_104301_(poseStack,
                    buffer.m_6299_(RenderType.m_110473_(wrappedTexture)), packedLight, overlay);

            poseStack.m_85849_();
        }
    }
}
