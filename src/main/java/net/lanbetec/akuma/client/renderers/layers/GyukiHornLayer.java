/*
 * Draws a horn model fixed to the parent model's head while the GYUKI_LEG morph is active. Rather
 * than using the head's current state, it resets the head part, sets its y offset for the m_6047_
 * state and its yaw and pitch from the render angles, applies that to the pose stack, then resets
 * the head again. The horns are then shifted slightly and drawn, and the whole transform sits
 * between a push and a pop.
 */
package net.lanbetec.akuma.client.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.lanbetec.akuma.client.models.morphs.GyukiHornsModel;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class GyukiHornLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    /**
     * Moves the horns -1/16 along y after the head transform has been applied.
     */
    private static final double HORN_OFFSET_Y = -0.0625;
    private final GyukiHornsModel horns;

    public GyukiHornLayer(RenderLayerParent<T, M> parent, EntityModelSet models) {
        super(parent);
        this.horns = new GyukiHornsModel(models.m_171103_(GyukiHornsModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        if (entity.m_21023_(MobEffects.f_19609_)) return;
        if (!AkumaMorphs.GYUKI_LEG.get().isActive(entity)) return;

        // Keeps the head transform and horn offset from reaching later layers; undone at the final
        // pop.
        poseStack.m_85836_();

        ModelPart head = this.m_117386_().f_102808_;
        head.m_233569_();
        // 4.2 when m_6047_ is true, else 0.
        head.f_104201_ = entity.m_6047_() ? 4.2F : 0.0F;
        // Degrees to radians: a netHeadYaw of 90 becomes about 1.571.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);

        head.m_104299_(poseStack);
        // Clears the values set above once they are in the pose stack, so the parent's head part
        // keeps none of them.
        head.m_233569_();
        poseStack.m_85837_(0.0D, HORN_OFFSET_Y, 0.0D);
        // Draws the horns in their default pose relative to the head transform.
        horns.getHorns().m_233569_();

        int overlay = LivingEntityRenderer.m_115338_(entity, 0f);
        horns.m_7695_(poseStack,
                buffer.m_6299_(RenderType.m_110458_(GyukiHornsModel.TEXTURE)),
                packedLight, overlay, 1f, 1f, 1f, 1f);

        poseStack.m_85849_();
    }
}
