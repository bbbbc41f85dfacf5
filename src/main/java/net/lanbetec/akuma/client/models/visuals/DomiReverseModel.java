/*
 * Defines a Minecraft entity model that adds two horns and two animated wings to the standard
 * humanoid body, plus the texture and layer identifiers used to draw it. createBodyLayer builds
 * the whole part tree with its cube sizes, texture offsets and rest poses, the constructor
 * receives the built root and keeps the two wing parts, and animateWings later rewrites their
 * angle from the tick count. The wings hang off the body part, so they follow the torso's pose,
 * and each wing's children follow that wing. The names "wing1" and "wing2" are the only link
 * between the builder and the constructor lookup, so they must match.
 */
package net.lanbetec.akuma.client.models.visuals;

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

/**
 * Domi reverse model — humanoid body with horns and two animated wings.
 */
public class DomiReverseModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * Key for this model's mesh: namespace "akuma", path "domi_reverse", layer name "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "domi_reverse"), "main");

    /**
     * Texture for this model. Its pixel layout must match the UV offsets chosen in
     * createBodyLayer.
     */
    public static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/domi_reverse.png");

    /**
     * Base wing angle in radians. It equals the 0.7854 magnitude in both wing poses (negative for
     * wing1, positive for wing2), so with zero flap animateWings restores the built rest pose.
     */
    private static final float WING_REST = 0.7854F;

    /**
     * Handles to the two wing groups, kept so animateWings can change their angle each frame
     * without a lookup. They are final and set once in the constructor.
     */
    private final ModelPart rightWing;
    private final ModelPart leftWing;

    /**
     * The root must come from createBodyLayer's definition or from one with the same names,
     * because the super constructor and the wing lookups below find parts by name.
     */
    public DomiReverseModel(ModelPart root) {
        super(root);
        // The wings were added as children of "body" in createBodyLayer, so they are looked up
        // through that part and not from the root. A renamed or missing child would make this
        // lookup fail when the model is built.
        this.rightWing = f_102810_.m_171324_("wing1");
        this.leftWing = f_102810_.m_171324_("wing2");
    }

    /**
     * Builds the mesh once; each child's pose is relative to its parent, so every horn piece moves
     * with the head and every wing strut moves with its wing.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // An 8 by 8 by 8 cube whose corner sits at (-4, -8, -4), so the head extends upward from
        // its pivot at the origin.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // horn1 holds no cubes and serves only as a pivot at the front upper left of the head; its
        // two children carry the geometry and turn with it. The second child sits at the same
        // offset with a smaller rotation and a larger shrink (-0.5 against -0.35), which gives a
        // thinner, bent tip.
        PartDefinition horn1 = head.m_171599_("horn1", CubeListBuilder.m_171558_(), PartPose.m_171423_(-2.0F, -7.0F, -4.0F, -0.1309F, 0.1309F, -0.1309F));
        horn1.m_171599_("horn1_1", CubeListBuilder.m_171558_().m_171514_(12, 64).m_171488_(-1.0F, -0.51005F, -1.07071F, 2.0F, 3.0F, 2.0F, new CubeDeformation(-0.35F)), PartPose.m_171423_(0.0F, -0.97054F, -0.95355F, 0.9163F, 0.0F, 0.0F));
        horn1.m_171599_("horn1_2", CubeListBuilder.m_171558_().m_171514_(20, 64).m_171488_(-1.0F, -2.47452F, -1.18792F, 2.0F, 3.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(0.0F, -0.97054F, -0.95355F, 0.6545F, 0.0F, 0.0F));

        // Mirror of horn1: x is +2 rather than -2, and the second and third rotation values change
        // sign. The children reuse the same texture offsets and box data as horn1's, with the
        // mirror flag set while their cubes are added and cleared afterward.
        PartDefinition horn2 = head.m_171599_("horn2", CubeListBuilder.m_171558_(), PartPose.m_171423_(2.0F, -7.0F, -4.0F, -0.1309F, -0.1309F, 0.1309F));
        horn2.m_171599_("horn2_3", CubeListBuilder.m_171558_().m_171514_(12, 64).m_171480_().m_171488_(-1.0F, -0.51005F, -1.07071F, 2.0F, 3.0F, 2.0F, new CubeDeformation(-0.35F)).m_171555_(false), PartPose.m_171423_(0.0F, -0.97054F, -0.95355F, 0.9163F, 0.0F, 0.0F));
        horn2.m_171599_("horn2_4", CubeListBuilder.m_171558_().m_171514_(20, 64).m_171480_().m_171488_(-1.0F, -2.47452F, -1.18792F, 2.0F, 3.0F, 2.0F, new CubeDeformation(-0.5F)).m_171555_(false), PartPose.m_171423_(0.0F, -0.97054F, -0.95355F, 0.6545F, 0.0F, 0.0F));

        // Same box as the head but inflated by 0.5 on every side, so it wraps the head as an outer
        // shell drawn from texture column 32.
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Two identical 8 by 12 by 4 boxes: the second, inflated by 0.25 and drawn from row 32,
        // forms an outer layer over the first.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(16, 16)
                .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(16, 32)
                .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The first wing's main cube has zero width on the first axis, making it a flat 20 by 24
        // membrane; it hangs behind the torso at z 2.4 and is turned -0.7854 so that it angles
        // outward.
        PartDefinition wing1 = body.m_171599_("wing1", CubeListBuilder.m_171558_().m_171514_(0, 50).m_171488_(0.0F, -9.0F, -1.0F, 0.0F, 20.0F, 24.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, 3.0F, 2.4F, 0.0F, -0.7854F, -0.1309F));
        // The thirteen children below are the struts and tip of the wing frame. Several share a
        // pivot (for example -2.29605, 13.08821) and differ only in rotation, fanning out from one
        // joint. The negative deformations of -0.1 to -0.5 shrink each box so the struts look
        // thinner than their nominal 2 by 2 size.
        wing1.m_171599_("wing1_5", CubeListBuilder.m_171558_().m_171514_(0, 94).m_171488_(-1.0F, -1.0F, -5.0F, 2.0F, 2.0F, 9.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 2.0F, 2.0F, -0.7854F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_6", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, -0.10359F, -7.34545F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(0.0F, -1.6667F, 5.82795F, 1.309F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_7", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, -0.10359F, -0.65455F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, -1.6667F, 5.82795F, 1.8326F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_8", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, -0.01769F, -4.05757F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(0.0F, 0.30395F, 9.68821F, 1.9635F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_9", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, 0.83848F, 2.92964F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(0.0F, -2.29605F, 13.08821F, 2.61799F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_10", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, 0.87266F, -10.92049F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(0.0F, -2.29605F, 13.08821F, 2.0944F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_11", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, -0.01769F, -4.05757F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, -2.29605F, 13.08821F, 2.35619F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_12", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, 0.87266F, -10.92049F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 0.30395F, 9.68821F, 1.7017F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_13", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, 0.83848F, 2.92964F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, 0.30395F, 9.68821F, 2.22529F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_14", CubeListBuilder.m_171558_().m_171514_(28, 64).m_171488_(-1.0F, -1.5F, -2.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(0.0F, -10.27967F, 3.88447F, 2.61799F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_15", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, 0.82265F, -10.82049F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.35F)), PartPose.m_171423_(0.0F, -4.6314F, 14.78214F, 2.35619F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_16", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, -0.09528F, -4.0671F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(0.0F, -4.6314F, 14.78214F, 2.61799F, 0.0F, 0.0F));
        wing1.m_171599_("wing1_17", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-1.0F, 0.83178F, 2.81805F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, -4.6314F, 14.78214F, 2.87979F, 0.0F, 0.0F));

        // The second wing repeats the first: x moves from -1.5 to 1.5 and the last two angles
        // change sign, and its thirteen children repeat the first wing's boxes and poses one for
        // one, with the mirror flag set for each cube.
        PartDefinition wing2 = body.m_171599_("wing2", CubeListBuilder.m_171558_().m_171514_(0, 50).m_171480_().m_171488_(0.0F, -9.0F, -1.0F, 0.0F, 20.0F, 24.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.5F, 3.0F, 2.4F, 0.0F, 0.7854F, 0.1309F));
        wing2.m_171599_("wing2_18", CubeListBuilder.m_171558_().m_171514_(0, 94).m_171480_().m_171488_(-1.0F, -1.0F, -5.0F, 2.0F, 2.0F, 9.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(0.0F, 2.0F, 2.0F, -0.7854F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_19", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, -0.10359F, -7.34545F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.2F)).m_171555_(false), PartPose.m_171423_(0.0F, -1.6667F, 5.82795F, 1.309F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_20", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, -0.10359F, -0.65455F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(0.0F, -1.6667F, 5.82795F, 1.8326F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_21", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, -0.01769F, -4.05757F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.2F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.30395F, 9.68821F, 1.9635F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_22", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, 0.83848F, 2.92964F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.2F)).m_171555_(false), PartPose.m_171423_(0.0F, -2.29605F, 13.08821F, 2.61799F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_23", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, 0.87266F, -10.92049F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(0.0F, -2.29605F, 13.08821F, 2.0944F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_24", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, -0.01769F, -4.05757F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(0.0F, -2.29605F, 13.08821F, 2.35619F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_25", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, 0.87266F, -10.92049F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.30395F, 9.68821F, 1.7017F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_26", CubeListBuilder.m_171558_().m_171514_(28, 64).m_171480_().m_171488_(-1.0F, -1.5F, -2.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.5F)).m_171555_(false), PartPose.m_171423_(0.0F, -10.27967F, 3.88447F, 2.61799F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_27", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, 0.82265F, -10.82049F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.35F)).m_171555_(false), PartPose.m_171423_(0.0F, -4.6314F, 14.78214F, 2.35619F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_28", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, -0.09528F, -4.0671F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(0.0F, -4.6314F, 14.78214F, 2.61799F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_29", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, 0.83178F, 2.81805F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(0.0F, -4.6314F, 14.78214F, 2.87979F, 0.0F, 0.0F));
        wing2.m_171599_("wing2_30", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-1.0F, 0.83848F, 2.92964F, 2.0F, 2.0F, 8.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.30395F, 9.68821F, 2.22529F, 0.0F, 0.0F));

        // The right arm's box starts at x -3 and the left arm's at x -1, so each 4-wide arm
        // reaches outward from its pivot at x -5 or 5.
        root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(40, 16)
                .m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(40, 32)
                .m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(32, 48)
                .m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 48)
                .m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        // The legs pivot at y 12, the bottom of the 12-tall torso, and at x -1.9 and 1.9; each
        // again has a 0.25-inflated outer layer.
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 16)
                .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 32)
                .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(16, 48)
                .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 48)
                .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // The 128 by 128 sizes set the texture space that offsets such as (0, 94) and (28, 64)
        // index into.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    // Wings flap faster and wider while the entity is airborne.
    public void animateWings(T entity, float ageInTicks) {
        // Only this check picks between the two flap profiles, so the animation depends on the
        // entity's state and the tick count alone.
        boolean airborne = AkumaImpPointModel.isAirborne(entity);

        // The speed scales the angle fed to the sine, and the amount sets the peak swing in
        // radians. In the air the wing beats about 4.7 times as fast and swings about 5.6 times as
        // wide.
        float speed = airborne ? 0.28f : 0.06f;
        float amount = airborne ? 0.45f : 0.08f;

        // The flap stays between -amount and +amount. For example, airborne at ageInTicks 10:
        // sin(10 * 0.28) = sin(2.8) ≈ 0.335, and 0.335 * 0.45 ≈ 0.151. On the ground at the same
        // tick: sin(0.6) ≈ 0.565, and 0.565 * 0.08 ≈ 0.045.
        float flap = Mth.m_14031_(ageInTicks * speed) * amount;
        // Both wings get a fresh absolute value each call, so nothing builds up between frames.
        // The two values have opposite signs and are equal in size, so the wings swing
        // symmetrically: with the airborne flap of 0.151 above, the right wing gets -0.936 and the
        // left gets 0.936.
        rightWing.f_104204_ = -WING_REST - flap;
        leftWing.f_104204_ = WING_REST + flap;
    }
}
