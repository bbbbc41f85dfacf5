package net.lanbetec.akuma.client.models.morphs;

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

import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.api.morph.HumanoidMorphModel;

/**
 * Imp form built on HumanoidMorphModel. It keeps the wearer's own head, body and limbs (every
 * humanoid part is empty) and only adds two horns, a pair of small wings and a tail. The horns are
 * shared with DemonMarkModel through addHorn, and isAirborne picks the flap speed for every
 * winged akuma model.
 */
public class AkumaImpPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "akuma_imp_point"), "main");

    /**
     * The wing planes are built turned by this angle about y; a flap of zero leaves them there.
     */
    private static final float WING_REST = 0.15F;
    private static final float TAIL_SWAY_SPEED = 0.07F;

    /**
     * Field initializers run after super(root) returns, so the body part exists here. The names
     * must match "wings", "rightwing", "leftwing" and "tail" in createBodyLayer.
     */
    private final ModelPart rightWing = f_102810_.m_171324_("wings").m_171324_("rightwing");
    private final ModelPart leftWing = f_102810_.m_171324_("wings").m_171324_("leftwing");
    private final ModelPart tail = f_102810_.m_171324_("tail");

    public AkumaImpPointModel(ModelPart root) {
        super(root);
    }

    /**
     * Uses the 128x128 imp sheet: horns from (64, 0), tail from (96, 0), wings from (0, 48) and
     * (28, 48). The ring at (0, 92) belongs to ImpHaloModel, which shares this texture.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        addHorn(head, "horn1", -2.5F, false);
        addHorn(head, "horn2", 2.5F, true);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Both wings hang from one empty part just behind the shoulder blades. Each is a
        // zero-width plane, 12 tall and 14 deep, turned outward about y; the right one is the left
        // one reflected (x, y and z rotations negated, mirror flag set).
        PartDefinition wings = body.m_171599_("wings", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 3.0F, 2.0F));
        PartDefinition leftWing = wings.m_171599_("leftwing", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 0.0F, 0.0F));
        leftWing.m_171599_("leftwing_plane", CubeListBuilder.m_171558_()
                        .m_171514_(0, 48).m_171488_(0.0F, -6.0F, 0.0F, 0.0F, 12.0F, 14.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 1.309F, 0.0F));
        PartDefinition rightWing = wings.m_171599_("rightwing", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 0.0F, 0.0F));
        rightWing.m_171599_("rightwing_plane", CubeListBuilder.m_171558_()
                        .m_171514_(28, 48).m_171480_().m_171488_(0.0F, -6.0F, 0.0F, 0.0F, 12.0F, 14.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -1.309F, 0.0F));

        // The tail starts at the small of the back and curls down in three 1x1x4 segments, each a
        // child of the one before, so the sway set on "tail" carries the whole chain.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(96, 0).m_171488_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 10.5F, 2.0F, -0.6109F, 0.0F, 0.0F));
        PartDefinition tail2 = tail.m_171599_("tail2", CubeListBuilder.m_171558_()
                        .m_171514_(96, 0).m_171488_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(-0.05F)),
                PartPose.m_171423_(0.0F, 0.0F, 3.8F, 0.4363F, 0.0F, 0.0F));
        // The tip is the same box shrunk further, so the tail thins toward its end.
        tail2.m_171599_("tail3", CubeListBuilder.m_171558_()
                        .m_171514_(96, 0).m_171488_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(-0.15F)),
                PartPose.m_171423_(0.0F, 0.0F, 3.6F, 0.4363F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Adds one curved horn of two segments to a head part, pivoted on the top of the head at x.
     * The horn on the wearer's left passes mirror = true, which reflects its tilt and texture.
     * The boxes take (64, 0) to (76, 4) of the sheet, so any model that calls this must keep
     * that area for horns.
     */
    public static void addHorn(PartDefinition head, String name, float x, boolean mirror) {
        float tilt = mirror ? -0.2618F : 0.2618F;
        PartDefinition horn = head.m_171599_(name, CubeListBuilder.m_171558_()
                        .m_171514_(64, 0).m_171555_(mirror).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(x, -8.0F, -1.0F, -0.2618F, 0.0F, -tilt));
        // The tip sits on top of the base and bends further back, which gives the horn its curve.
        horn.m_171599_(name + "_tip", CubeListBuilder.m_171558_()
                        .m_171514_(72, 0).m_171555_(mirror).m_171488_(-0.5F, -2.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -1.8F, 0.0F, -0.3927F, 0.0F, -tilt));
    }

    /**
     * True while the entity is neither standing on the ground nor in water, that is flying,
     * jumping or falling.
     */
    public static boolean isAirborne(LivingEntity entity) {
        return !entity.m_20096_() && !entity.m_20069_();
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The reset comes first so it cannot undo the humanoid pose that super computes.
        RendererHelper.resetModelToDefaultPivots(this);
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Airborne the wings beat about four times faster and wider than on the ground.
        boolean airborne = isAirborne(entity);
        float speed = airborne ? 0.25F : 0.06F;
        float amount = airborne ? 0.45F : 0.1F;
        float flap = WING_REST + Mth.m_14031_(ageInTicks * speed) * amount;
        this.leftWing.f_104204_ = flap;
        // Negated so both wings swing outward together.
        this.rightWing.f_104204_ = -flap;

        // A slow side to side sway of at most ±0.2.
        this.tail.f_104204_ = Mth.m_14031_(ageInTicks * TAIL_SWAY_SPEED) * 0.2F;
    }
}
