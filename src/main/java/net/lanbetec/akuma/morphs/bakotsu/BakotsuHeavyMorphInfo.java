/*
 * Supplies the MorphInfo callbacks for a partial morph. Its display name comes from the
 * BakotsuHeavyPointAbility singleton, and its texture is borrowed from BakotsuWalkMorphInfo. On
 * the client, preRenderCallback passes SCALE to the pose stack and hides the renderer model's leg
 * parts, and postRenderCallback then applies the rider offset and RIDER_SCALE. Both callbacks use
 * static fields to skip a pose entry they have already transformed. Constant eye height, shadow
 * size and camera zoom, plus a map from two poses to sizes, complete the description.
 */
package net.lanbetec.akuma.morphs.bakotsu;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.akuma.abilities.bakotsu.BakotsuHeavyPointAbility;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class BakotsuHeavyMorphInfo extends MorphInfo {

    /**
     * postRenderCallback passes the offset first and the scale second, the reverse of
     * GyukiLegMorphInfo. The X offset stays 0 and both the Y and Z offsets are negative.
     */
    public static final float RIDER_SCALE    = 1.8F;
    public static final float RIDER_OFFSET_Y = -2.4125F;
    public static final float RIDER_OFFSET_Z = -0.8125F;

    public static final float SCALE = 2F;

    /**
     * Both dimension objects are built from the same 4.5 and 9.5 arguments, so getSizes gives
     * standing and crouching equal sizes.
     */
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(4.5F, 9.5F);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(4.5F, 9.5F);

    @Override
    public Component getDisplayName() {
        return BakotsuHeavyPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public ResourceLocation getTexture(LivingEntity entity) {
        // Returns the walk morph's image, so both Bakotsu morphs draw from one texture file.
        return BakotsuWalkMorphInfo.TEXTURE;
    }

    @Override
    public boolean isPartial() {
        return true;
    }

    /**
     * Static, so one value is shared by every instance and every rendered entity. It holds the
     * last pose entry that preRenderCallback transformed.
     */
    private static PoseStack.Pose lastPrePose;

    /**
     * Exists only on the client distribution. It is guarded so that SCALE and the leg hiding apply
     * at most once per pose entry.
     */
    @OnlyIn(Dist.CLIENT)
    public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack stack, float partialTicks) {
        // The comparison is by reference. A repeat call while the stack's current entry is the
        // same object returns before SCALE is passed again.
        if (stack.m_85850_() == lastPrePose) return;
        lastPrePose = stack.m_85850_();

        stack.m_85841_(SCALE, SCALE, SCALE);
        setLegsVisible(renderer.m_7200_(), false);
    }

    /**
     * Kept apart from lastPrePose so that the post guard tracks its own entry and is not blocked
     * by the pre callback.
     */
    private static PoseStack.Pose lastPostPose;

    @OnlyIn(Dist.CLIENT)
    public void postRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack stack, float partialTicks) {
        if (stack.m_85850_() == lastPostPose) return;
        lastPostPose = stack.m_85850_();

        stack.m_85837_(0.0, RIDER_OFFSET_Y, RIDER_OFFSET_Z);
        stack.m_85841_(RIDER_SCALE, RIDER_SCALE, RIDER_SCALE);
    }

    @OnlyIn(Dist.CLIENT)
    private static void setLegsVisible(EntityModel<?> model, boolean visible) {
        // HumanoidArm has two values, so the leg parts RendererHelper returns for each side all
        // get their f_104207_ flag set to the given value. The only call here passes false.
        for (HumanoidArm arm : HumanoidArm.values()) {
            for (ModelPart limb : RendererHelper.getLegPartsFrom(model, arm)) {
                limb.f_104207_ = visible;
            }
        }
    }

    public float getEyeHeight(LivingEntity entity) {
        return 8.7F;
    }

    public float getShadowSize() {
        return 2.0F;
    }

    public boolean canMount() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public double getCameraZoom(LivingEntity entity) {
        return 7.0;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.of(Pose.STANDING, STANDING_SIZE, Pose.CROUCHING, CROUCHING_SIZE);
    }
}
