/*
 * Builds, animates and draws a humanoid overlay made of two horns on the head and two flat wing
 * planes on the body. createBodyLayer defines the mesh and borrows the horn geometry from
 * AkumaImpPointModel.addHorn. The constructor caches the two wing parts by name, so the pose
 * method can rotate them each frame. That method picks a slow or fast flap using
 * AkumaImpPointModel.isAirborne, and rendering draws only the head and body parts.
 */
package net.lanbetec.akuma.client.models.visuals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.akuma.client.models.morphs.AkumaImpPointModel;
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class DemonMarkModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "demon_mark"), "main");
    /**
     * This is the rotation the wings swing around. With no swing, the left wing sits at 0.18 and
     * the right at -0.18.
     */
    private static final float WING_REST = 0.18F;

    private final ModelPart leftWing;
    private final ModelPart rightWing;

    public DemonMarkModel(ModelPart root) {
        super(root);
        // The lookup runs once, and its names must match the "wings", "leftwing" and "rightwing"
        // children that createBodyLayer adds under body.
        ModelPart wings = f_102810_.m_171324_("wings");
        this.leftWing = wings.m_171324_("leftwing");
        this.rightWing = wings.m_171324_("rightwing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // The horns use mirrored x offsets of -2.5 and 2.5 and opposite flags. Their shape is
        // defined by AkumaImpPointModel.
        AkumaImpPointModel.addHorn(head, "horn1", -2.5F, false);
        AkumaImpPointModel.addHorn(head, "horn2", 2.5F, true);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Each wing's cube offset cancels most of its own pivot offset. On z, the left wing gives
        // 5.1399 - 2 - 0.1399 = 3.0 and the right gives 5.1399 + 0 - 2.1399 = 3.0. On x the wings
        // land at 1.0 and -1.0, and on y at 14, so both planes line up even though their pivots
        // differ.
        PartDefinition wings = body.m_171599_("wings", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 6.0F, 5.1399F));

        PartDefinition leftWing = wings.m_171599_("leftwing", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.8499F, -2.0F, -2.0F));
        // The wing cube has zero width in x, which makes it a flat 20 by 24 plane. It is turned
        // 1.309 rad (about 75 degrees) around y, and the right wing uses -1.309 so the two mirror
        // each other.
        leftWing.m_171599_("cube_r1", CubeListBuilder.m_171558_()
                        .m_171514_(0, 48).m_171488_(1.0F, -18.0F, 0.0F, 0.0F, 20.0F, 24.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-0.8499F, 10.0F, -0.1399F, 0.0F, 1.309F, 0.0F));

        PartDefinition rightWing = wings.m_171599_("rightwing", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.8499F, -2.0F, 0.0F));
        rightWing.m_171599_("cube_r2", CubeListBuilder.m_171558_()
                        .m_171514_(48, 48).m_171488_(-1.0F, -18.0F, 0.0F, 0.0F, 20.0F, 24.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.8499F, 10.0F, -2.1399F, 0.0F, -1.309F, 0.0F));

        // The wing textures at (0, 48) and (48, 48) are resolved against a 128 by 128 texture.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    // Wings flap faster and wider while the entity is airborne.
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean airborne = AkumaImpPointModel.isAirborne(entity);
        // In the air the speed is 0.28 and the amount 0.55; otherwise they are 0.06 and 0.12. For
        // example, at ageInTicks 10 the argument to m_14031_ is 2.8 in the air versus 0.6 on the
        // ground. The result is then scaled by 0.55 or 0.12 and offset by 0.18.
        float speed = airborne ? 0.28F : 0.06F;
        float amount = airborne ? 0.55F : 0.12F;
        float flap = WING_REST + Mth.m_14031_(ageInTicks * speed) * amount;
        // The right wing takes the negated value, so the wings swing in opposite directions. Only
        // ageInTicks and the airborne state drive the motion; limb swing and head angles are
        // ignored.
        this.leftWing.f_104205_ = flap;
        this.rightWing.f_104205_ = -flap;
    }

    // Only the head (horns) and body (wings) carry the mark.
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // The horns and wings are children of these two parts, so they are drawn only through
        // these calls. The caller's light, overlay and colour pass through unchanged.
        f_102808_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_102810_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
