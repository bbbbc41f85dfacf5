/*
 * Supplies MorphInfo values for a morph named after the NikaBeastPointAbility singleton, and
 * passes a SCALE of 1.5 to the pose stack before rendering on the client. Unlike the other morphs
 * here, its eye height depends on entity state and its standing and crouching sizes differ.
 * canMount is not overridden, so that answer comes from MorphInfo.
 */
package net.lanbetec.akuma.morphs.gomu;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.akuma.abilities.gomu.NikaBeastPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class NikaBeastMorphInfo extends MorphInfo {

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma",
            "textures/models/morphs/nika_beast_form.png");
    public static final float SCALE = 1.5F;
    /**
     * Both poses use a width argument of 0.9, and only the second argument drops, from 2.6 to 2.3,
     * for crouching.
     */
    private static final EntityDimensions STANDING_SIZE = EntityDimensions.m_20395_(0.9F, 2.6F);
    private static final EntityDimensions CROUCHING_SIZE = EntityDimensions.m_20395_(0.9F, 2.3F);

    @Override
    public Component getDisplayName() {
        return NikaBeastPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public ResourceLocation getTexture(LivingEntity entity) {
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack stack, float partialTicks) {
        stack.m_85841_(SCALE, SCALE, SCALE);
    }

    public float getEyeHeight(LivingEntity entity) {
        // Returns 1.8 when entity.m_6047_() is true and 2.1 otherwise. The 0.3 gap equals the 2.6
        // to 2.3 difference between the two sizes.
        return entity.m_6047_() ? 1.8F : 2.1F;
    }

    @OnlyIn(Dist.CLIENT)
    public double getCameraZoom(LivingEntity entity) {
        // The smallest zoom in these morphs, 2.5, fits the smallest sizes.
        return 2.5;
    }

    public float getShadowSize() {
        return 0.8F;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.of(Pose.STANDING, STANDING_SIZE, Pose.CROUCHING, CROUCHING_SIZE);
    }

}
