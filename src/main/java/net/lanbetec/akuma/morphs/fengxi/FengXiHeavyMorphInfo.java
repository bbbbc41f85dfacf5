/*
 * Supplies MorphInfo values for a morph named after the FengXiHeavyPointAbility singleton, with
 * its own texture. On the client, preRenderCallback passes SCALE on all three axes to the pose
 * stack every time it runs. The remaining methods return constants, and one SIZE object serves
 * both standing and crouching.
 */
package net.lanbetec.akuma.morphs.fengxi;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.akuma.abilities.fengxi.FengXiHeavyPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class FengXiHeavyMorphInfo extends MorphInfo {

    /**
     * The path names fengxi_guard_point, so the image file name differs from the class name.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma",
            "textures/models/morphs/fengxi_guard_point.png");
    public static final float SCALE = 6F;
    /**
     * A single object built from the 6.5 and 10 arguments, reused for both poses in getSizes.
     */
    private static final EntityDimensions SIZE = EntityDimensions.m_20395_(6.5F, 10F);

    @Override
    public Component getDisplayName() {
        return FengXiHeavyPointAbility.INSTANCE.get().getLocalizedName();
    }

    @Override
    public ResourceLocation getTexture(LivingEntity entity) {
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack stack, float partialTicks) {
        // There is no guard against a repeated pose entry here, unlike the partial morphs.
        stack.m_85841_(SCALE, SCALE, SCALE);
    }

    public float getEyeHeight(LivingEntity entity) {
        return 9.0F;
    }

    public float getShadowSize() {
        return 3.5F;
    }

    public boolean canMount() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public double getCameraZoom(LivingEntity entity) {
        // Returns 18 for any entity, the same zoom as GyukiLegMorphInfo.
        return 18;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.of(Pose.STANDING, SIZE, Pose.CROUCHING, SIZE);
    }
}
