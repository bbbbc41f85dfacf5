/*
 * Base for partial morphs that keep the player's humanoid shape but resize it by the single factor
 * from getScale. That factor scales the standing and crouching hitboxes, the eye height and the
 * shadow, and on the client it scales the pose stack before rendering. Subclasses that return true
 * from replacesLimbs have the model's arms and legs hidden before rendering and, for non-player
 * entities, shown again afterwards.
 */
package net.lanbetec.akuma.morphs.akuma;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public abstract class AkumaPartialMorphInfo extends MorphInfo
{
    /**
     * Player measurements that every size here multiplies by the scale.
     */
    private static final float PLAYER_WIDTH = 0.6f;
    private static final float PLAYER_HEIGHT = 1.8f;
    private static final float PLAYER_CROUCH_HEIGHT = 1.5f;
    private static final float PLAYER_EYE_HEIGHT = 1.62f;
    private static final float PLAYER_CROUCH_EYE_HEIGHT = 1.27f;

    /**
     * Built lazily on the first call and then reused, so getScale must always return the same
     * value.
     */
    private Map<Pose, EntityDimensions> sizes;

    protected boolean replacesLimbs()
    {
        return false;
    }

    public abstract float getScale();

    @Override
    public boolean isPartial()
    {
        return true;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes()
    {
        if (this.sizes == null)
        {
            float scale = getScale();
            this.sizes = ImmutableMap.of(
                    Pose.STANDING, EntityDimensions.m_20395_(PLAYER_WIDTH * scale, PLAYER_HEIGHT * scale),
                    Pose.CROUCHING, EntityDimensions.m_20395_(PLAYER_WIDTH * scale, PLAYER_CROUCH_HEIGHT * scale)
            );
        }

        return this.sizes;
    }

    @Override
    public float getEyeHeight(LivingEntity entity)
    {
        // Picks the crouching eye height only in the crouching pose; at scale 1.25, crouching
        // gives 1.27 × 1.25 = 1.5875.
        return (entity.m_20089_() == Pose.CROUCHING ? PLAYER_CROUCH_EYE_HEIGHT : PLAYER_EYE_HEIGHT) * getScale();
    }

    @Override
    public float getShadowSize()
    {
        return 0.5f * getScale();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTicks)
    {
        // The omenmorphose visual doubles only the drawn size, so a 1.5 scale renders at 3.0 while
        // the hitbox stays at 1.5.
        float scale = getScale() * (AkumaVisuals.has(entity, AkumaVisual.OMENMORPHOSE) ? 2.0f : 1.0f);
        poseStack.m_85841_(scale, scale, scale);

        if (replacesLimbs())
        {
            setLimbsVisible(renderer.m_7200_(), false);
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void postRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack poseStack, float partialTicks)
    {
        // Player limbs stay hidden after rendering; only other entities have them shown again.
        if (replacesLimbs() && !(entity instanceof Player))
        {
            setLimbsVisible(renderer.m_7200_(), true);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static void setLimbsVisible(EntityModel<?> model, boolean visible)
    {
        // Covers both sides, setting the flag on every arm and leg part the helper returns for
        // each.
        for (HumanoidArm side : HumanoidArm.values())
        {
            for (ModelPart part : RendererHelper.getArmPartsFrom(model, side))
            {
                part.f_104207_ = visible;
            }
            for (ModelPart part : RendererHelper.getLegPartsFrom(model, side))
            {
                part.f_104207_ = visible;
            }
        }
    }
}
