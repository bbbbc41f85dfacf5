/*
 * Describes a morph form tied to SandWyrmHeavyPointAbility, and reuses that ability's localized
 * name as its display name. It renders a single texture scaled up 7 times. It reports a fixed
 * hitbox 6.5 wide and 7.5 tall for standing and crouching, an eye height of 6, a shadow size of
 * 3.5 and a camera zoom of 18, and it disallows mounting.
 */
package net.lanbetec.akuma.morphs.sandwyrm;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.akuma.abilities.sandwyrm.SandWyrmHeavyPointAbility;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class SandWyrmHeavyMorphInfo extends MorphInfo {

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/sandwyrm_tunnel_point.png");
    public static final float SCALE = 7.0F;

    /**
     * Width 6.5 and height 7.5, used for both poses; the eye height of 6 returned below lies
     * within this 7.5 height.
     */
    private static final EntityDimensions SIZE = EntityDimensions.m_20395_(6.5F, 7.5F);

    @Override
    public Component getDisplayName() {
        return ((AbilityCore) SandWyrmHeavyPointAbility.INSTANCE.get()).getLocalizedName();
    }

    @Override
    public ResourceLocation getTexture(LivingEntity entity) {
        return TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    public void preRenderCallback(LivingEntity entity, LivingEntityRenderer<?, ?> renderer, PoseStack matrixStack, float partialTicks) {
        // Applies a uniform scale on the pose stack before rendering, so the model appears seven
        // times its modelled size. The hitbox in SIZE is not derived from SCALE, so the two must
        // be changed together to stay in step.
        matrixStack.m_85841_(SCALE, SCALE, SCALE);
    }

    public float getEyeHeight(LivingEntity entity) {
        return 6.0F;
    }

    public float getShadowSize() {
        return 3.5F;
    }

    public boolean canMount() {
        return false;
    }

    @Override
    public Map<Pose, EntityDimensions> getSizes() {
        return ImmutableMap.of(Pose.STANDING, SIZE, Pose.CROUCHING, SIZE);
    }

    @OnlyIn(Dist.CLIENT)
    public double getCameraZoom(LivingEntity entity) {
        return 18.0D;
    }
}
