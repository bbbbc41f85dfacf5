/*
 * Client animation that holds both arms of a humanoid model raised forward in a mirrored pose with
 * a small opposing wobble. It also spins the held item around one axis at a steady rate, in
 * opposite directions for the left and right hands.
 */
package net.lanbetec.akuma.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class VoidShieldSpinAnimation extends Animation<LivingEntity, AgeableListModel<LivingEntity>> {
    private static final float SPIN_SPEED = 50.0F;

    public VoidShieldSpinAnimation(AnimationId<VoidShieldSpinAnimation> animId) {
        super(animId);
        // The lambda casts the model through Object to the AgeableListModel type that angles
        // expects.
        setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
            angles(entity, (AgeableListModel<LivingEntity>)(Object)model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
        setAnimationHeldItem(this::heldItem);
    }

    private void angles(LivingEntity entity, AgeableListModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Models that are not a HumanoidModel are left in their current pose.
        if (model instanceof HumanoidModel<?> humanoid) {
            // The wobble swings ±0.05 rad with a period of 2π/0.6, about 10.5 units of ageInTicks;
            // adding it to one arm and subtracting it from the other keeps the arms moving in
            // opposite directions.
            float wobble = (float)Math.sin(ageInTicks * 0.6F) * 0.05F;
            humanoid.f_102811_.f_104203_ = (float)Math.toRadians(-85.0) + wobble;
            humanoid.f_102811_.f_104204_ = (float)Math.toRadians(-28.0);
            humanoid.f_102811_.f_104205_ = 0.0F;
            humanoid.f_102812_.f_104203_ = (float)Math.toRadians(-85.0) - wobble;
            humanoid.f_102812_.f_104204_ = (float)Math.toRadians(28.0);
            humanoid.f_102812_.f_104205_ = 0.0F;
        }
    }

    private void heldItem(LivingEntity entity, ItemStack stack, ItemDisplayContext transformType, HumanoidArm handSide, PoseStack matrixStack, MultiBufferSource renderBuffer, int packedLight) {
        float time = entity.f_19797_ + Minecraft.m_91087_().m_91296_();
        // The angle is time × 50, negated for the left hand, so at time 2.5 the right hand gets
        // 125 and the left -125; it is never reset, so the spin continues for as long as the
        // animation runs.
        float angle = time * SPIN_SPEED * (handSide == HumanoidArm.LEFT ? -1.0F : 1.0F);
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(angle));
    }
}
