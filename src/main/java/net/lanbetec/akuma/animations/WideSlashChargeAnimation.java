/*
 * Client animation for charging the wide slash. Most pose values are multiplied by an eased
 * progress factor, so the body, head, arms, legs and held item blend from neutral into a wound-up
 * stance and then hold it. The right arm gains a slight tremble once the charge builds.
 */
package net.lanbetec.akuma.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.math.EasingFunctionHelper;

public class WideSlashChargeAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    public WideSlashChargeAnimation(AnimationId<WideSlashChargeAnimation> animId) {
        super(animId);
        setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
            angles(entity, (HumanoidModel<LivingEntity>)(Object)model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
        setAnimationHeldItem(this::heldItem);
    }

    private float progress() {
        // Reaches full pose at 80% of the initial duration, capped at 12 ticks
        float maxTime = Math.min(getAnimationInitialDuration(), 12) * 0.8F;
        // With an initial duration of 20, maxTime is 12 × 0.8 = 9.6; at time 4.8 the ratio is 0.5,
        // and with easeOutCubic as 1-(1-x)^3 progress is 0.875; once time passes maxTime the ratio
        // stays at 1.
        return EasingFunctionHelper.easeOutCubic(Math.min(getTime(), maxTime) / maxTime);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float ease = progress();
        // Multiplying by ease makes the tremble fade in along with the pose; at full charge it
        // swings ±0.02 rad.
        float tremble = (float)Math.sin(ageInTicks * 1.4F) * 0.02F * ease;

        model.f_102810_.f_104204_ = (float)Math.toRadians(35.0) * ease;
        model.f_102810_.f_104203_ = (float)Math.toRadians(12.0) * ease;
        model.f_102810_.f_104201_ = 2.0F * ease;

        model.f_102808_.f_104201_ = 2.0F * ease;
        // Unlike the other fields, this one subtracts, so the head turn is added on top of
        // whatever value the field already holds this frame instead of replacing it.
        model.f_102808_.f_104204_ -= (float)Math.toRadians(25.0) * ease;

        model.f_102811_.f_104203_ = (float)Math.toRadians(-70.0) * ease + tremble;
        model.f_102811_.f_104204_ = (float)Math.toRadians(70.0) * ease;
        model.f_102811_.f_104205_ = (float)Math.toRadians(15.0) * ease;
        // The +2 offsets both arms by 2 even at ease 0, rising to 4 at full charge.
        model.f_102811_.f_104201_ = 2.0F * ease + 2.0F;
        model.f_102811_.f_104202_ = -3.0F * ease;

        model.f_102812_.f_104203_ = (float)Math.toRadians(-45.0) * ease;
        model.f_102812_.f_104204_ = (float)Math.toRadians(35.0) * ease;
        model.f_102812_.f_104201_ = 2.0F * ease + 2.0F;

        model.f_102813_.f_104202_ = -2.5F * ease;
        model.f_102813_.f_104203_ = (float)Math.toRadians(-20.0) * ease;
        model.f_102814_.f_104202_ = 1.0F * ease;
        model.f_102814_.f_104203_ = (float)Math.toRadians(20.0) * ease;
    }

    private void heldItem(LivingEntity entity, ItemStack stack, ItemDisplayContext transformType, HumanoidArm handSide, PoseStack matrixStack, MultiBufferSource renderBuffer, int packedLight) {
        float ease = progress();
        // Both item rotations scale with the same ease as the body and reach -60 and -30 at full
        // charge.
        matrixStack.m_252781_(Axis.f_252529_.m_252977_(-60.0F * ease));
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(-30.0F * ease));
    }
}
