/*
 * Supplies MorphInfo values for a full morph named after the BakotsuWalkPointAbility singleton.
 * These are its texture, a uniform SCALE passed to the pose stack before rendering, and constant
 * eye height, shadow size, camera zoom and pose sizes. BakotsuHeavyMorphInfo also reads TEXTURE,
 * so moving or renaming the image affects both morphs.
 */
package net.lanbetec.akuma.morphs.bakotsu;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.akuma.abilities.bakotsu.BakotsuWalkPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class BakotsuWalkMorphInfo extends MorphInfo {

    /**
     * Points to akuma:textures/models/morphs/bakotsu_walk_point.png and is public because the
     * heavy Bakotsu morph reuses it.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma",
            "textures/models/morphs/bakotsu_walk_point.png");

    public static final float SCALE = 3F;

    /**
     * The 6.8 and 9 arguments are identical for both poses, so crouching does not change the size.
     */
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(6.8F, 9F);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(6.8F, 9F);

    @Override
    public Component getDisplayName() {
        return BakotsuWalkPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public ResourceLocation getTexture(LivingEntity entity) {
        return TEXTURE;
    }

    /**
     * Unlike the heavy morph there is no pose guard, so every call passes SCALE (3) to the stack
     * for all three axes.
     */
    @OnlyIn(Dist.CLIENT)
    public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack stack, float partialTicks) {
        stack.m_85841_(SCALE, SCALE, SCALE);
    }

    public float getEyeHeight(LivingEntity entity) {
        return 12.0F;
    }

    public float getShadowSize() {
        return 3.0F;
    }

    public boolean canMount() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public double getCameraZoom(LivingEntity entity) {
        // Returns 10 whatever entity is passed.
        return 10.0;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.of(Pose.STANDING, STANDING_SIZE, Pose.CROUCHING, CROUCHING_SIZE);
    }
}
