package net.lanbetec.akuma.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.lanbetec.akuma.entities.AbyssPentagramEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws the {@link AbyssPentagramEntity} as a flat, full-bright textured quad lying on the ground,
 * scaled by the entity's radius and growth. It spins continuously and, while flipping, lifts up,
 * turns over and spins faster.
 */
public class AbyssPortalRenderer extends EntityRenderer<AbyssPentagramEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma",
            "textures/particle/abyssal_portal.png");
    private static final float SPIN_SPEED = 1.5F; // degrees/tick
    private static final float FLIP_EXTRA_SPIN = 540.0F; // degrees; 1.5 spins during the flip
    private static final float FLIP_LIFT = 0.6F; // how high the pentagram floats mid-flip, in radii

    public AbyssPortalRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(AbyssPentagramEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int light) {
        float growth = entity.getGrowth(partialTicks);
        float radius = entity.getRadius() * growth;
        // Drawing is skipped while the scaled radius is near zero, such as when growth is still 0.
        // The superclass call below runs either way.
        if (radius > 0.01F) {
            float flip = entity.getFlipProgress(partialTicks);
            // s stays in 0..1 when flip does, and equals flip at 0, 0.5 and 1. For example, flip
            // 0.25 gives 0.0625 × 2.5 = 0.15625.
            float s = flip * flip * (3.0F - 2.0F * flip); // smoothstep: ease into and out of the flip

            poseStack.m_85836_();
            // Keep it slightly above the ground so it doesn't clip into the blocks, and raise it
            // further while it flips.
            double lift = 0.02 + Mth.m_14031_(s * (float) Math.PI) * radius * FLIP_LIFT;
            poseStack.m_85837_(0, lift, 0);
            // Spin about the vertical axis, with extra turns added during the flip.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(
                    ((float) entity.f_19797_ + partialTicks) * SPIN_SPEED + s * FLIP_EXTRA_SPIN));
            // Turn it over by up to 180° as the flip progresses.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(s * 180F));
            // Only X and Z are scaled, because the quad lies flat at y=0. Its ±1 corners become
            // ±radius, so the quad is 2 × radius wide.
            poseStack.m_85841_(radius, 1, radius);

            VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(TEXTURE));
            Matrix4f pose = poseStack.m_85850_().m_252922_();
            Matrix3f normal = poseStack.m_85850_().m_252943_();
            // The corners go around the square in order, each paired with its matching texture
            // corner. Reordering them would twist or mirror the texture.
            vertex(vc, pose, normal, -1, -1, 0, 0);
            vertex(vc, pose, normal, -1, 1, 0, 1);
            vertex(vc, pose, normal, 1, 1, 1, 1);
            vertex(vc, pose, normal, 1, -1, 1, 0);
            poseStack.m_85849_();
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, light);
    }

    private static void vertex(VertexConsumer vc, Matrix4f pose, Matrix3f normal, float x, float z, float u, float v) {
        // A fixed light value is used instead of the renderer's light argument. This keeps the
        // quad at the brightness the class comment describes. The normal points up along local Y.
        vc.m_252986_(pose, x, 0, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880).m_252939_(normal, 0F, 1F, 0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(AbyssPentagramEntity entity) {
        return TEXTURE;
    }
}
