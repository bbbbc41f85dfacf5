/*
 * Draws a flat textured ring that turns in place about its vertical axis. createBodyLayer builds
 * an empty halo pivot at the origin with a single ring plane under it. m_6973_ sets the pivot's
 * yaw from the entity's age each frame, and m_7695_ then draws the pivot with the ring.
 */
package net.lanbetec.akuma.client.models.projectiles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ImpHaloModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "imp_halo"), "main");
    public static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/akuma_imp_point.png");

    /** Yaw added per tick, in radians. */
    private static final float SPIN_SPEED = 0.015F;

    /**
     * Pivot that carries the spin; the ring under it has a fixed X rotation, so setting this
     * part's yaw turns the laid-flat ring within its own plane.
     */
    private final ModelPart halo;

    public ImpHaloModel(ModelPart root) {
        this.halo = root.m_171324_("halo");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Zero pose keeps the pivot at the origin, so the ring spins about its own centre.
        PartDefinition halo = root.m_171599_("halo",
                CubeListBuilder.m_171558_(),
                PartPose.f_171404_);

        // Flat ring in the X/Y plane, laid horizontal by the X rotation.
        halo.m_171599_("ring",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 92)
                        .m_171488_(-18F, -18F, 0F, 36F, 36F, 0F, new CubeDeformation(0.0F)),
                PartPose.m_171430_((float) (Math.PI / 2), 0F, 0F));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // The angle comes from total age rather than being added each call, so it never builds up
        // error. At ageInTicks 100 it is 1.5 radians, and a full turn takes about 419 ticks.
        this.halo.f_104204_ = ageInTicks * SPIN_SPEED;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        halo.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
