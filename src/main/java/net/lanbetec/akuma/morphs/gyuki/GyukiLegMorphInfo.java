/*
 * Supplies MorphInfo callbacks for a partial morph named after GyukiLegPointAbility, with its own
 * texture. On the client, preRenderCallback passes SCALE to the pose stack and hides the renderer
 * model's leg parts. postRenderCallback then applies RIDER_SCALE and the rider offset. Static
 * last-pose fields make each callback skip a pose entry it has already transformed. A constant eye
 * height, shadow size and zoom, plus one shared size, finish the description.
 */
package net.lanbetec.akuma.morphs.gyuki;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.akuma.abilities.gyuki.GyukiLegPointAbility;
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

public class GyukiLegMorphInfo extends MorphInfo {

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma",
            "textures/models/morphs/gyuki_leg_point.png");

    /**
     * postRenderCallback passes RIDER_SCALE before the offset, the reverse of
     * BakotsuHeavyMorphInfo, so the offsets reach a stack that is already scaled.
     */
    public static final float RIDER_SCALE    = 1.45F;
    public static final float RIDER_OFFSET_Y = -1.25F;
    public static final float RIDER_OFFSET_Z = -0.5F;

    public static final float SCALE = 2.2F;

    /**
     * One object built from the 6 and 8 arguments covers both standing and crouching.
     */
    private static final EntityDimensions SIZE = EntityDimensions.m_20395_(6F, 8F);

    @Override
    public Component getDisplayName() {
        return GyukiLegPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public ResourceLocation getTexture(LivingEntity entity) {
        return TEXTURE;
    }

    @Override
    public boolean isPartial() {
        return true;
    }

    /**
     * Static, so it is shared across all instances and entities. It records the last pose entry
     * that preRenderCallback changed.
     */
    private static PoseStack.Pose lastPrePose;

    @OnlyIn(Dist.CLIENT)
    public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack stack, float partialTicks) {
        // If the stack's current entry is the same object as last time, the call returns with no
        // second scaling and no further visibility change.
        if (stack.m_85850_() == lastPrePose) return;
        lastPrePose = stack.m_85850_();

        stack.m_85841_(SCALE, SCALE, SCALE);
        setLegsVisible(renderer.m_7200_(), false);
    }

    /**
     * Separate from lastPrePose so that the pre and post guards track their entries independently.
     */
    private static PoseStack.Pose lastPostPose;

    @OnlyIn(Dist.CLIENT)
    public void postRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack stack, float partialTicks) {
        // Without this check, a repeat call on the same entry would stack the rider scale and
        // offset a second time.
        if (stack.m_85850_() == lastPostPose) return;
        lastPostPose = stack.m_85850_();
        stack.m_85841_(RIDER_SCALE, RIDER_SCALE, RIDER_SCALE);
        stack.m_85837_(0.0, RIDER_OFFSET_Y, RIDER_OFFSET_Z);
    }

    @OnlyIn(Dist.CLIENT)
    private static void setLegsVisible(EntityModel<?> model, boolean visible) {
        // Visits both HumanoidArm values and sets f_104207_ on each leg part RendererHelper
        // returns for that side. preRenderCallback passes false, so every returned part gets
        // false.
        for (HumanoidArm arm : HumanoidArm.values()) {
            for (ModelPart limb : RendererHelper.getLegPartsFrom(model, arm)) {
                limb.f_104207_ = visible;
            }
        }
    }

    public float getEyeHeight(LivingEntity entity) {
        return 7.5F;
    }

    public float getShadowSize() {
        return 3.5F;
    }

    public boolean canMount() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public double getCameraZoom(LivingEntity entity) {
        return 18;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.of(Pose.STANDING, SIZE, Pose.CROUCHING, SIZE);
    }
}
