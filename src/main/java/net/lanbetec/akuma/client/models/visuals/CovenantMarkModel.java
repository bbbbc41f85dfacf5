/*
 * Builds and draws a humanoid overlay whose only geometry is a pair of slightly inflated arm
 * cubes, in a wide and a slim variant. Each variant has its own layer location and its own public
 * factory, and both factories pass a flag to createBodyLayer. Rendering draws just two parts, and
 * the pose method is empty, so this class never animates the arms itself.
 */
package net.lanbetec.akuma.client.models.visuals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class CovenantMarkModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * Both locations share the akuma:covenant_mark id and differ only in the layer name, which
     * pairs "wide" with createWideBodyLayer and "slim" with createSlimBodyLayer.
     */
    public static final ModelLayerLocation WIDE_LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "covenant_mark"), "wide");
    public static final ModelLayerLocation SLIM_LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "covenant_mark"), "slim");
    /**
     * Each arm cube grows by 0.27 on every side, so a 4-unit-wide arm renders 4.54 units wide.
     */
    private static final CubeDeformation ABOVE_SLEEVES = new CubeDeformation(0.27F);

    public CovenantMarkModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createWideBodyLayer() {
        return createBodyLayer(false);
    }

    public static LayerDefinition createSlimBodyLayer() {
        return createBodyLayer(true);
    }

    /**
     * Empty head, hat, body and leg parts are still created, because the humanoid base constructor
     * looks every one of these part names up.
     */
    private static LayerDefinition createBodyLayer(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        if (slim) {
            // Slim arms are 3 units wide and pivot at y 2.5, half a unit lower than the wide arms.
            // With the pivot at x -5 and the cube from -2 to 1, the right arm spans -7 to -4.
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                    .m_171514_(1, 30).m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 10.0F, 4.0F, ABOVE_SLEEVES), PartPose.m_171419_(-5.0F, 2.5F, 0.0F));
            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                    .m_171514_(113, 0).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 10.0F, 4.0F, ABOVE_SLEEVES), PartPose.m_171419_(5.0F, 2.5F, 0.0F));
        } else {
            // Wide arms sit one texture column left of the slim ones: (0, 30) and (112, 0) instead
            // of (1, 30) and (113, 0).
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                    .m_171514_(0, 30).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 10.0F, 4.0F, ABOVE_SLEEVES), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
            // The left cube starts at -0.975 rather than -1, so with its pivot at 5 it spans 4.025
            // to 8.025. The right arm spans -8 to -4.
            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                    .m_171514_(112, 0).m_171488_(-0.975F, -2.0F, -2.0F, 4.0F, 10.0F, 4.0F, ABOVE_SLEEVES), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        }
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
        // Texture offsets such as (113, 0) are resolved against this 128 by 128 texture size.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * The empty body leaves every part rotation exactly as it is when this method is called.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    // Only the two arms carry the mark.
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Both parts share the caller's pose stack, so any transform the caller pushed applies to
        // each arm. The light, overlay and colour values pass through unchanged.
        f_102811_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_102812_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
