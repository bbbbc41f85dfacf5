/*
 * Supplies MorphInfo values for a full morph named after GyukiWalkPointAbility. It provides a
 * texture, passes a SCALE of 2.2 to the pose stack on every pre-render call, and returns a
 * constant eye height, shadow size, camera zoom and pose size. SCALE has the same value as in
 * GyukiLegMorphInfo, but this morph has no leg hiding, rider transform or pose guard.
 */
package net.lanbetec.akuma.morphs.gyuki;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.akuma.abilities.gyuki.GyukiWalkPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class GyukiWalkMorphInfo extends MorphInfo {

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma",
            "textures/models/morphs/gyuki_walk_point.png");

    public static final float SCALE = 2.2F;

    /**
     * The first argument matches the leg morph's 6, but the second is 7 rather than 8. The same
     * object serves both poses.
     */
    private static final EntityDimensions SIZE = EntityDimensions.m_20395_(6F, 7F);

    @Override
    public Component getDisplayName() {
        return GyukiWalkPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public ResourceLocation getTexture(LivingEntity entity) {
        return TEXTURE;
    }

    /**
     * No guard, so each call passes SCALE to the stack on all three axes.
     */
    @OnlyIn(Dist.CLIENT)
    public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack stack, float partialTicks) {
        stack.m_85841_(SCALE, SCALE, SCALE);
    }

    public float getEyeHeight(LivingEntity entity) {
        return 6.5F;
    }

    public float getShadowSize() {
        // 5.5 is the largest shadow among these morphs, and it is returned for every entity.
        return 5.5F;
    }

    public boolean canMount() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public double getCameraZoom(LivingEntity entity) {
        return 17;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.of(Pose.STANDING, SIZE, Pose.CROUCHING, SIZE);
    }
}
