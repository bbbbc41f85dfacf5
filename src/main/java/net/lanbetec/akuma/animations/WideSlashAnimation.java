/*
 * Client animation for a fast horizontal slash. An eased progress value over six ticks drives the
 * torso, the right arm and the held item from a wound-up side to the opposite side, while the left
 * arm and the legs hold fixed offsets. angles and heldItem both call progress, so the body and the
 * item follow the same curve.
 */
package net.lanbetec.akuma.animations;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.math.EasingFunctionHelper;

public class WideSlashAnimation extends Animation<LivingEntity, HumanoidModel<LivingEntity>> {
    private static final int SWING_TICKS = 6;

    public WideSlashAnimation(AnimationId<WideSlashAnimation> animId) {
        super(animId);
        setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) ->
            angles(entity, (HumanoidModel<LivingEntity>)(Object)model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch));
        setAnimationHeldItem(this::heldItem);
    }

    /**
     * Time is clamped at SWING_TICKS, so progress runs from 0 to 1 over six ticks and then holds
     * at 1; with easeOutCubic as 1-(1-x)^3, time 3 gives x = 0.5 and progress 0.875, so most of
     * the sweep happens early.
     */
    private float progress() {
        float time = Math.min(getTime(), SWING_TICKS);
        return EasingFunctionHelper.easeOutCubic(time / SWING_TICKS);
    }

    private void angles(LivingEntity entity, HumanoidModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float ease = progress();
        // Each interpolated field moves from its first value at ease 0 to its second at ease 1, so
        // the torso turns from 35° to -40° while the right arm sweeps from 70° to -80°.
        model.f_102810_.f_104204_ = Mth.m_14179_(ease, (float)Math.toRadians(35.0), (float)Math.toRadians(-40.0));
        model.f_102810_.f_104203_ = (float)Math.toRadians(10.0);

        model.f_102811_.f_104203_ = (float)Math.toRadians(-85.0);
        model.f_102811_.f_104204_ = Mth.m_14179_(ease, (float)Math.toRadians(70.0), (float)Math.toRadians(-80.0));
        model.f_102811_.f_104205_ = (float)Math.toRadians(10.0);
        model.f_102811_.f_104202_ = Mth.m_14179_(ease, -3.0F, 2.0F);

        model.f_102812_.f_104203_ = (float)Math.toRadians(-20.0);
        model.f_102812_.f_104205_ = Mth.m_14179_(ease, 0.0F, (float)Math.toRadians(-35.0));
        model.f_102813_.f_104202_ = -2.5F;
        model.f_102813_.f_104203_ = (float)Math.toRadians(-20.0);
        model.f_102814_.f_104202_ = 1.0F;
        model.f_102814_.f_104203_ = (float)Math.toRadians(20.0);
    }

    private void heldItem(LivingEntity entity, ItemStack stack, ItemDisplayContext transformType, HumanoidArm handSide, PoseStack matrixStack, MultiBufferSource renderBuffer, int packedLight) {
        // The rotations are applied in order, so the fixed -70 tilt comes first and the eased turn
        // from -30 to 20 is applied on top of it.
        matrixStack.m_252781_(Axis.f_252529_.m_252977_(-70.0F));
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(progress(), -30.0F, 20.0F)));
    }
}
