/*
 * Builds and draws a static model of a single front leg for a projectile. createBodyLayer declares
 * one pivot part named right_leg_front holding five boxes, each placed by its own offset and a
 * quarter-turn X rotation, on a 256 by 256 texture. The constructor looks that part up by the same
 * name, and m_7695_ draws it with all its children. The per-frame hook is empty, so the leg always
 * keeps its built pose.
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

public class GyukiLegModel<T extends Entity> extends EntityModel<T> {
    public static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "akuma", "textures/models/projectiles/gyukileg.png");

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(
                    ResourceLocation.fromNamespaceAndPath(
                            "akuma", "gyuki_leg"), "main");

    /**
     * Sole top-level part; all five boxes hang under it, so drawing it draws the whole leg.
     */
    private final ModelPart right_leg_front;

    public GyukiLegModel(ModelPart root) {
        // The name must match the one given in createBodyLayer, or the lookup fails when the model
        // is built.
        this.right_leg_front = root.m_171324_("right_leg_front");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Parent pivot for every box below; child offsets are added to this, so moving it shifts
        // the whole leg.
        PartDefinition right_leg_front = root.m_171599_("right_leg_front",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.5098F, -16.8829F, 37.4663F));

        // Child offset plus parent pivot gives the box origin: x 0.5098 - 0.2598 = 0.25, y
        // -16.8829 + 19.8829 = 3.0, z 37.4663 - 54.9663 = -17.5. Like cubes r2 to r4, it is turned
        // -1.5708 (a quarter turn) about X.
        right_leg_front.m_171599_("cube_r1",
                CubeListBuilder.m_171558_().m_171514_(137, 184)
                        .m_171488_(-2.75F, -3.75F, -1.0F, 5.0F, 3.0F, 4.0F,
                                new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.2598F, 19.8829F, -54.9663F,
                        -1.5708F, 0.0F, 0.0F));

        // Zero width along X, so this box is a flat 14 by 6 plane rather than a solid.
        right_leg_front.m_171599_("cube_r2",
                CubeListBuilder.m_171558_().m_171514_(98, 183)
                        .m_171488_(0.375F, -5.375F, -1.375F, 0.0F, 14.0F, 6.0F,
                                new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.8848F, 19.0579F, -59.5913F,
                        -1.5708F, 0.0F, 0.0F));

        right_leg_front.m_171599_("cube_r3",
                CubeListBuilder.m_171558_().m_171514_(31, 165)
                        .m_171488_(-3.75F, -12.0F, -2.0F, 7.0F, 9.0F, 6.0F,
                                new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.2598F, 19.8829F, -55.2163F,
                        -1.5708F, 0.0F, 0.0F));

        // The X offset -0.5098 cancels the parent's 0.5098, centring this box and cube_r5 on x =
        // 0. Its UV footprint is 2*(3+3) = 12 by 3+18 = 21 texels from (175, 145), reaching (187,
        // 166) inside the 256 sheet.
        right_leg_front.m_171599_("cube_r4",
                CubeListBuilder.m_171558_().m_171514_(175, 145)
                        .m_171488_(-1.5F, -9.0F, -1.5F, 3.0F, 18.0F, 3.0F,
                                new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.5098F, 20.8829F, -34.2163F,
                        -1.5708F, 0.0F, 0.0F));

        // The only box turned +1.5708 about X instead of -1.5708, so its long 23-unit side points
        // the opposite way along Z.
        right_leg_front.m_171599_("cube_r5",
                CubeListBuilder.m_171558_().m_171514_(158, 155)
                        .m_171488_(-2.0F, -14.75F, -2.125F, 4.0F, 23.0F, 4.0F,
                                new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.5098F, 20.7579F, -10.4663F,
                        1.5708F, 0.0F, 0.0F));

        // Texture size must match the sheet's real pixel size, or every UV offset above lands in
        // the wrong place.
        return LayerDefinition.m_171565_(mesh, 256, 256);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {}

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        right_leg_front.m_104306_(poseStack, vertexConsumer,
                packedLight, packedOverlay, red, green, blue, alpha);
    }
}
