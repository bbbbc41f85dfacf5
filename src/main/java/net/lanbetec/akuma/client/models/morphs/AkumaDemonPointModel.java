/*
 * Builds and animates a humanoid morph model with wings, horns, skulls, a ring around the body,
 * rings on the arms and a tail. createBodyLayer builds the mesh on a 128 by 128 texture through
 * helper methods, and each helper adds named child parts. The constructor takes the baked root,
 * and the field initializers fetch the wing, ring, arm ring and tail parts by those same names. On
 * each animation call the pose is reset and the superclass poses the limbs. Then rotations derived
 * from ageInTicks are written: a wing flap that depends on whether the entity is airborne, steady
 * ring spins and layered sine sway on the tail. The ring's visibility is also tied to the halo
 * check.
 */
package net.lanbetec.akuma.client.models.morphs;

import net.lanbetec.akuma.entities.projectiles.akuma.TzitzimitlHaloEntity;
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

import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.api.morph.HumanoidMorphModel;

public class AkumaDemonPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {

    /**
     * Key for this model's layer, in the akuma namespace with the main layer name.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "akuma_demon_point"), "main");

    /**
     * Both wing roots sit 2 units either side of the body's centre at y 3; the right wing takes
     * the negative x, and the depth of 3 is passed directly.
     */
    private static final float WING_PIVOT_X = 2.0F, WING_PIVOT_Y = 3.0F;
    /**
     * RIGHT_DX and LEFT_DX are exact negatives, so the wings are shifted symmetrically. Each wing
     * method adds dx and WING_DY to its authored coordinates, then places its outer segment at
     * (dx, dy). RING_CENTER_Z is the ring's pivot depth, which addRing subtracts back out of its
     * box depths.
     */
    private static final float RIGHT_DX = -15.5492F, LEFT_DX = 15.5492F, WING_DY = -3.5377F, RING_CENTER_Z = 0.6564F;
    /**
     * Radians per tick added to the ring's Y rotation; 2π/0.12 gives one full turn about every 52
     * ticks.
     */
    private static final float RING_SPIN_SPEED = 0.12F;
    /**
     * About 31 ticks per turn (2π/0.2). The two arm rings use this rate with opposite signs.
     */
    private static final float ARM_RING_SPIN_SPEED = 0.2F;

    /**
     * Field initializers run after super(root) returns, so the inherited body and arm parts
     * already exist here. Each name must match one given in createBodyLayer, or the lookup fails
     * while the model is built.
     */
    private final ModelPart rightWing = f_102810_.m_171324_("wingright");
    private final ModelPart leftWing = f_102810_.m_171324_("wingleft");
    private final ModelPart ring = f_102810_.m_171324_("ring");
    /**
     * Both arm rings are named "cube"; that works because each lookup starts from a different arm
     * part.
     */
    private final ModelPart leftArmRing = f_102812_.m_171324_("cube");
    private final ModelPart rightArmRing = f_102811_.m_171324_("cube");
    private final ModelPart tail = f_102810_.m_171324_("tail");

    /**
     * root needs the custom child names from createBodyLayer, since the fields above look them up.
     */
    public AkumaDemonPointModel(ModelPart root) {
        super(root);
    }

    /**
     * Starts from the standard humanoid mesh and redefines every limb under the same names, so
     * these boxes replace the defaults. Decoration hangs off the body, arms and head, so it
     * follows their animation.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition root = mesh.m_171576_();

        // A base box plus a copy of the same size inflated by 0.25 at another UV, forming a shell
        // over the base.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(16, 16).m_171488_(-4, 0, -2, 8, 12, 4, new CubeDeformation(0))
                .m_171514_(16, 32).m_171488_(-4, 0, -2, 8, 12, 4, new CubeDeformation(0.25F)), PartPose.f_171404_);
        // These calls can run in any order; each one adds differently named children of body.
        addRightWing(body);
        addLeftWing(body);
        addSkulls(body);
        addRing(body);
        addTail(body);

        // Arms carry a third, uninflated box of the same size, taken from the texture rows at v =
        // 64.
        PartDefinition leftArm = root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(32, 48).m_171488_(-1, -2, -2, 4, 12, 4, new CubeDeformation(0))
                .m_171514_(48, 48).m_171488_(-1, -2, -2, 4, 12, 4, new CubeDeformation(0.25F))
                .m_171514_(16, 64).m_171488_(-1, -2, -2, 4, 12, 4, new CubeDeformation(0)),
                PartPose.m_171419_(5, 2, 0));
        // Arm ring: a 6x6x6 box deflated by 0.2 and centred on its pivot (from -3 to 3), 4.4 units
        // along the arm and tilted slightly about Z.
        cube(leftArm, "cube", 1, 4.4F, 0, 0, 0, -0.1309F, 0, 85, -3, -3, -3, 6, 6, 6, -0.2F, false);

        PartDefinition rightArm = root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(40, 16).m_171488_(-3, -2, -2, 4, 12, 4, new CubeDeformation(0))
                .m_171514_(40, 32).m_171488_(-3, -2, -2, 4, 12, 4, new CubeDeformation(0.25F))
                .m_171514_(0, 64).m_171488_(-3, -2, -2, 4, 12, 4, new CubeDeformation(0)),
                PartPose.m_171419_(-5, 2, 0));
        // Mirror of the left ring: x and Z tilt are negated, the UV moves to u = 12 and the UVs
        // are mirrored.
        cube(rightArm, "cube", -1, 4.4F, 0, 0, 0, 0.1309F, 12, 85, -3, -3, -3, 6, 6, 6, -0.2F, true);

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-4, -8, -4, 8, 8, 8, new CubeDeformation(0))
                .m_171514_(32, 0).m_171488_(-4, -8, -4, 8, 8, 8, new CubeDeformation(0.5F)),
                PartPose.f_171404_);
        // The paired calls negate x, both rotations and cx, and set mirror on the second horn,
        // giving left-right symmetric horns.
        addBigHorn(head, "horn1", -3.7F, 0.5236F, 0.1309F, -0.1067F, false);
        addBigHorn(head, "horn2", 3.7F, -0.5236F, -0.1309F, 0.1067F, true);
        // Small horns pair the same way; only x and the Y rotation flip.
        addSmallHorn(head, "horn3", -2.4F, -0.5236F, false);
        addSmallHorn(head, "horn4", 2.4F, 0.5236F, true);

        // Both legs use the region (32, 64) for their middle box. They differ only in pivot x
        // (±1.9) and in the base and shell UVs.
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171488_(-2, 0, -2, 4, 12, 4, new CubeDeformation(0))
                .m_171514_(32, 64).m_171488_(-2, 0, -2, 4, 12, 4, new CubeDeformation(0))
                .m_171514_(0, 32).m_171488_(-2, 0, -2, 4, 12, 4, new CubeDeformation(0.25F)),
                PartPose.m_171419_(-1.9F, 12, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(16, 48).m_171488_(-2, 0, -2, 4, 12, 4, new CubeDeformation(0))
                .m_171514_(32, 64).m_171488_(-2, 0, -2, 4, 12, 4, new CubeDeformation(0))
                .m_171514_(0, 48).m_171488_(-2, 0, -2, 4, 12, 4, new CubeDeformation(0.25F)),
                PartPose.m_171419_(1.9F, 12, 0));

        // Every UV offset above must fall inside this 128 by 128 texture.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Authored coordinates carry a +15.5492 x and +3.5377 y offset that dx and dy cancel. For
     * example, the first box's x is 13.5492 + dx = -2 and its y is 3.5377 + dy = 0, so it spans x
     * -2 to 0 from the wing pivot.
     */
    private static void addRightWing(PartDefinition body) {
        float dx = RIGHT_DX, dy = WING_DY;
        // Two boxes: a small deflated block and a flat 6x10 panel with zero depth.
        PartDefinition wing = body.m_171599_("wingright", CubeListBuilder.m_171558_()
                .m_171514_(96, 54).m_171488_(13.5492F + dx, 3.5377F + dy, -1, 2, 3, 2, new CubeDeformation(-0.21F))
                .m_171514_(74, 0).m_171488_(9 + dx, 0 + dy, 0, 6, 10, 0, new CubeDeformation(0)),
                PartPose.m_171419_(-WING_PIVOT_X, WING_PIVOT_Y, 3));
        // Each cube_rN is its own child part with one box and its own Z rotation, so the tilted
        // pieces pivot independently. Their positions take the same dx and dy shift.
        cube(wing, "cube_r1", 10.9391F+dx, 6.2728F+dy, 0, 0, 0, 0.1745F, 90, 40, -1.7899F, -6, -0.5F, 3, 8, 1, -0.61F, true);
        cube(wing, "cube_r2", 11.2939F+dx, 3.0962F+dy, 0, 0, 0, 0.5236F, 90, 22, 0.9776F, -1.6075F, -1, 3, 2, 2, -0.2F, false);
        cube(wing, "cube_r3", 8.5207F+dx, -1.3137F+dy, 0, 0, 0, 1.3963F, 92, 12, -1, -1, -1, 2, 2, 2, -0.2F, false);
        cube(wing, "cube_r4", 9.1085F+dx, -4.9101F+dy, 0, 0, 0, 0.4363F, 64, 11, -1, -1, -1, 2, 2, 2, -0.2F, false);
        cube(wing, "cube_r5", 7.9391F+dx, 6.2728F+dy, 0, 0, 0, 0.2618F, 72, 58, -1.5F, -7, -0.5F, 3, 9, 1, -0.6F, true);
        cube(wing, "cube_r6", 8.6943F+dx, -3.5964F+dy, 0, 0, 0, 1.7453F, 90, 63, -1, -1, -1, 3, 2, 2, -0.212F, false);
        cube(wing, "cube_r7", 9.0031F+dx, -0.3869F+dy, 0, 0, 0, 0.7854F, 62, 63, -1, -1, -1, 3, 2, 2, -0.21F, false);
        cube(wing, "cube_r8", 12.0688F+dx, 1.5052F+dy, 0, 0, 0, 0.3491F, 92, 59, -2.4347F, -1.0438F, -1, 3, 2, 2, -0.2F, false);
        cube(wing, "cube_r9", 10.9497F+dx, 0.288F+dy, 0, 0, 0, 1.1781F, 112, 18, 0.9776F, -1.6075F, -1, 3, 2, 2, -0.21F, false);

        // The outer segment is a child of the wing, placed at (dx, dy), so it turns with the flap.
        // Its children use plain coordinates because the offset already sits in this pivot.
        PartDefinition wing2 = wing.m_171599_("wingright2", CubeListBuilder.m_171558_()
                .m_171514_(72, 32).m_171488_(4, -5, 0, 5, 13, 0, new CubeDeformation(0))
                .m_171514_(56, 16).m_171488_(-1, -3, 0, 5, 11, 0, new CubeDeformation(0))
                .m_171514_(82, 10).m_171488_(-6, 0, 0, 5, 8, 0, new CubeDeformation(0)),
                PartPose.m_171419_(dx, dy, 0));
        // Zero-depth panels need no depth; the thin struts use negative inflate so they render
        // smaller than their nominal size.
        cube(wing2, "cube_r10", -4.586F, 4.7979F, 0, 0, 0, 0.6109F, 82, 40, -1.5F, -2.5F, -0.5F, 3, 10, 1, -0.62F, true);
        cube(wing2, "cube_r11", -4.0609F, 7.2728F, 0, 0, 0, 0.2618F, 64, 49, -0.5F, -9, -0.5F, 3, 11, 1, -0.601F, true);
        cube(wing2, "cube_r12", -0.0609F, 7.2728F, 0, 0, 0, 0.3054F, 74, 10, -1.5F, -11, -0.5F, 3, 13, 1, -0.61F, false);
        cube(wing2, "cube_r13", 2.9391F, 6.2728F, 0, 0, 0, 0.1745F, 64, 32, -1.5F, -11, -0.5F, 3, 16, 1, -0.6F, true);
        cube(wing2, "cube_r14", 4.9391F, 6.2728F, 0, 0, 0, 0.2182F, 66, 16, -1.1899F, -12, -0.5F, 3, 15, 1, -0.61F, true);
        cube(wing2, "cube_r15", -3.3342F, 3.8835F, 0, 0, 0, -1.1781F, 80, 59, -5.8465F, -2.764F, -1, 4, 2, 2, -0.21F, false);
        cube(wing2, "cube_r16", 7.0414F, -4.9451F, 0, 0, 0, -0.1309F, 100, 18, -2, -1, -1, 4, 2, 2, -0.21F, false);
        cube(wing2, "cube_r17", -0.0121F, -0.1426F, 0, 0, 0, -0.6545F, 82, 36, -3, -1.9094F, -1, 6, 2, 2, -0.21F, false);
        cube(wing2, "cube_r18", -1.0537F, 1.0404F, 0, 0, 0, -0.5236F, 82, 55, 3.8465F, -2.764F, -1, 5, 2, 2, -0.2F, false);
        cube(wing2, "cube_r19", 0, 0, 0, 0, 0, -0.9599F, 74, 24, -7.8465F, -2.764F, -1, 6, 2, 2, -0.2F, false);
    }

    /**
     * Mirror of addRightWing, with x values and Z rotations negated. Here dx is +15.5492, so the
     * first box's x is -15.5492 + dx = 0 and it spans 0 to 2.
     */
    private static void addLeftWing(PartDefinition body) {
        float dx = LEFT_DX, dy = WING_DY;
        PartDefinition wing = body.m_171599_("wingleft", CubeListBuilder.m_171558_()
                .m_171514_(96, 49).m_171488_(-15.5492F + dx, 3.5377F + dy, -1, 2, 3, 2, new CubeDeformation(-0.21F))
                .m_171514_(100, 0).m_171488_(-15 + dx, 0 + dy, 0, 6, 10, 0, new CubeDeformation(0)),
                PartPose.m_171419_(WING_PIVOT_X, WING_PIVOT_Y, 3));
        cube(wing, "cube_r20", -11.2939F+dx, 3.0962F+dy, 0, 0, 0, -0.5236F, 90, 26, -3.9776F, -1.6075F, -1, 3, 2, 2, -0.2F, false);
        cube(wing, "cube_r21", -8.5207F+dx, -1.3137F+dy, 0, 0, 0, -1.3963F, 92, 16, -1, -1, -1, 2, 2, 2, -0.2F, false);
        cube(wing, "cube_r22", -9.1085F+dx, -4.9101F+dy, 0, 0, 0, -0.4363F, 92, 8, -1, -1, -1, 2, 2, 2, -0.2F, false);
        cube(wing, "cube_r23", -10.9391F+dx, 6.2728F+dy, 0, 0, 0, -0.1745F, 90, 40, -1.2101F, -6, -0.5F, 3, 8, 1, -0.61F, false);
        cube(wing, "cube_r24", -8.6943F+dx, -3.5964F+dy, 0, 0, 0, -1.7453F, 80, 63, -2, -1, -1, 3, 2, 2, -0.212F, false);
        cube(wing, "cube_r25", -7.9391F+dx, 6.2728F+dy, 0, 0, 0, -0.2618F, 72, 58, -1.5F, -7, -0.5F, 3, 9, 1, -0.6F, false);
        cube(wing, "cube_r26", -9.0031F+dx, -0.3869F+dy, 0, 0, 0, -0.7854F, 110, 22, -2, -1, -1, 3, 2, 2, -0.21F, false);
        cube(wing, "cube_r27", -12.0688F+dx, 1.5052F+dy, 0, 0, 0, -0.3491F, 100, 22, -0.5653F, -1.0438F, -1, 3, 2, 2, -0.2F, false);
        cube(wing, "cube_r28", -10.9497F+dx, 0.288F+dy, 0, 0, 0, -1.1781F, 86, 4, -3.9776F, -1.6075F, -1, 3, 2, 2, -0.21F, false);

        // Same structure as the right outer segment, with its panels mirrored about x = 0.
        PartDefinition wing2 = wing.m_171599_("wingleft2", CubeListBuilder.m_171558_()
                .m_171514_(64, 0).m_171488_(-4, -3, 0, 5, 11, 0, new CubeDeformation(0))
                .m_171514_(100, 10).m_171488_(1, 0, 0, 5, 8, 0, new CubeDeformation(0))
                .m_171514_(72, 45).m_171488_(-9, -5, 0, 5, 13, 0, new CubeDeformation(0)),
                PartPose.m_171419_(dx, dy, 0));
        cube(wing2, "cube_r29", 0.0609F, 7.2728F, 0, 0, 0, -0.3054F, 74, 10, -1.5F, -11, -0.5F, 3, 13, 1, -0.61F, true);
        cube(wing2, "cube_r30", -7.0414F, -4.9451F, 0, 0, 0, 0.1309F, 82, 18, -2, -1, -1, 4, 2, 2, -0.21F, false);
        cube(wing2, "cube_r31", -4.9391F, 6.2728F, 0, 0, 0, -0.2182F, 66, 16, -1.8101F, -12, -0.5F, 3, 15, 1, -0.61F, false);
        cube(wing2, "cube_r32", -2.9391F, 6.2728F, 0, 0, 0, -0.1745F, 64, 32, -1.5F, -11, -0.5F, 3, 16, 1, -0.6F, false);
        cube(wing2, "cube_r33", 4.0609F, 7.2728F, 0, 0, 0, -0.2618F, 64, 49, -2.5F, -9, -0.5F, 3, 11, 1, -0.601F, false);
        cube(wing2, "cube_r34", 4.586F, 4.7979F, 0, 0, 0, -0.6109F, 82, 40, -1.5F, -2.5F, -0.5F, 3, 10, 1, -0.62F, false);
        cube(wing2, "cube_r35", 3.3342F, 3.8835F, 0, 0, 0, 1.1781F, 86, 0, 1.8465F, -2.764F, -1, 4, 2, 2, -0.21F, false);
        cube(wing2, "cube_r36", 0.0121F, -0.1426F, 0, 0, 0, 0.6545F, 82, 32, -3, -1.9094F, -1, 6, 2, 2, -0.21F, false);
        cube(wing2, "cube_r37", 1.0537F, 1.0404F, 0, 0, 0, 0.5236F, 82, 51, -8.8465F, -2.764F, -1, 5, 2, 2, -0.2F, false);
        cube(wing2, "cube_r38", 0, 0, 0, 0, 0, 0.9599F, 74, 28, 1.8465F, -2.764F, -1, 6, 2, 2, -0.2F, false);
    }

    /**
     * Three skulls on the body's front: one centred and two at x ±3.2173, turned by opposite Y and
     * Z angles; the right-hand one is mirrored.
     */
    private static void addSkulls(PartDefinition body) {
        body.m_171599_("skull1", skull(false), PartPose.m_171419_(0, 5.05F, -2.85F));
        body.m_171599_("skull2", skull(false), PartPose.m_171423_(-3.2173F, 4.3872F, -2.3618F, 0, 0.2618F, 0.3927F));
        body.m_171599_("skull3", skull(true), PartPose.m_171423_(3.2173F, 4.3872F, -2.3618F, 0, -0.2618F, -0.3927F));
    }

    /**
     * Creates a new builder on each call, so each skull part gets its own boxes.
     */
    private static CubeListBuilder skull(boolean mirror) {
        CubeListBuilder builder = CubeListBuilder.m_171558_()
                .m_171514_(8, 80).m_171555_(mirror).m_171488_(-1.5F, -2.05F, -0.75F, 3, 2, 3, new CubeDeformation(0));
        // Three 1x1x1 boxes side by side, from x -1.5 to 1.5, just below the 3x2x3 box (which ends
        // at y -0.05). Each is shrunk by 0.1.
        for (float x : new float[]{0.5F, -0.5F, -1.5F}) {
            builder.m_171514_(17, 80).m_171555_(mirror).m_171488_(x, -0.15F, -0.75F, 1, 1, 1, new CubeDeformation(-0.1F));
        }
        return builder;
    }

    /**
     * Eight panels 4 units tall around the body, with the pivot at y 24. Four are straight (two
     * sides at x ±9.6558, a front and a back) and four are corners turned ±45° (0.7854 rad) about
     * Y.
     */
    private static void addRing(PartDefinition body) {
        // dz cancels the pivot depth: the front panel's z is -9 + dz, which lands at -9 in body
        // space once the pivot's 0.6564 is added back. The spin axis stays at z 0.6564.
        float dz = -RING_CENTER_Z;
        // The builder's mirror flag carries over to later boxes, so each mirrored box is followed
        // by a reset to false; the last side panel is left unmirrored.
        PartDefinition ring = body.m_171599_("ring", CubeListBuilder.m_171558_()
                .m_171514_(48, 61).m_171480_().m_171488_(-9.6558F, -12, -3.3432F + dz, 0, 4, 8, new CubeDeformation(0)).m_171555_(false)
                .m_171514_(48, 69).m_171480_().m_171488_(-4, -12, -9 + dz, 8, 4, 0, new CubeDeformation(0)).m_171555_(false)
                .m_171514_(48, 69).m_171480_().m_171488_(-4, -12, 10.3127F + dz, 8, 4, 0, new CubeDeformation(0)).m_171555_(false)
                .m_171514_(48, 61).m_171488_(9.6558F, -12, -3.3432F + dz, 0, 4, 8, new CubeDeformation(0)),
                PartPose.m_171419_(0, 24, RING_CENTER_Z));
        // Of the four corners, the two on negative x use mirrored UVs.
        cube(ring, "cube_r89", 6.8284F, -9, -6.1716F + dz, 0, -0.7854F, 0, 48, 69, -4, -3, 0, 8, 4, 0, 0, false);
        cube(ring, "cube_r90", 6.8277F, -9, 7.4846F + dz, 0, 0.7854F, 0, 48, 69, -4, -3, 0, 8, 4, 0, 0, false);
        cube(ring, "cube_r91", -6.8277F, -9, 7.4846F + dz, 0, -0.7854F, 0, 48, 69, -4, -3, 0, 8, 4, 0, 0, true);
        cube(ring, "cube_r92", -6.8284F, -9, -6.1716F + dz, 0, 0.7854F, 0, 48, 69, -4, -3, 0, 8, 4, 0, 0, true);
    }

    /**
     * An empty parent at y 13.4, z 2 on the body. All tail pieces hang off it, so rotating it in
     * the animation method moves the whole tail.
     */
    private static void addTail(PartDefinition body) {
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(0, 13.4F, 2));
        // The pieces reuse a few texture regions and differ only in pose and box placement; most
        // are 4x2x1 boxes with small turns.
        cube(tail, "cube_r65", -5.8046F, 0.2587F, 1.7577F, 0, -0.5236F, -0.1309F, 100, 26, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r66", -2.0023F, 3.2849F, 3.4743F, 0, 0, -0.0873F, 100, 26, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r67", -5.7903F, 3.6163F, 2.9737F, 0, -0.2618F, -0.0873F, 110, 34, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r68", -8.9003F, 3.8884F, 1.1713F, 0, -0.7854F, -0.0873F, 110, 34, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r69", -10.0742F, 4.3040F, -2.9651F, 0.0873F, 0, 0, 114, 22, -0.5F, -1, -3, 1, 2, 6, 0, false);
        cube(tail, "cube_r70", -5.6160F, 4.9916F, -8.7296F, 0, 0.2618F, 0.0873F, 99, 39, -1.8F, -1, -0.2F, 4, 2, 0, 0, false);
        cube(tail, "cube_r71", -8.7260F, 4.7195F, -6.9272F, 0, 0.7854F, 0.0873F, 110, 34, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r72", 9.0253F, 6.0579F, -6.9272F, 0, -0.7854F, 0.0436F, 110, 34, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r73", 5.9063F, 5.9217F, -8.7296F, 0, -0.2618F, 0.0436F, 99, 36, -2, -1, -0.2F, 4, 2, 0, 0, false);
        cube(tail, "cube_r74", 10.2477F, 6.2659F, -2.8258F, -0.0436F, 0, 0, 114, 22, -0.5F, -1, -3, 1, 2, 6, 0, false);
        cube(tail, "cube_r75", 8.9381F, 6.4738F, 1.1884F, 0, 0.7854F, -0.0436F, 110, 34, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r76", 5.8982F, 6.6065F, 3.5232F, 0, 0.5236F, -0.0436F, 110, 34, -2, -1, -0.5F, 4, 2, 1, 0, false);
        // cube_r77, cube_r78 and cube_r79 share one pivot and differ only in Z rotation and box
        // placement.
        cube(tail, "cube_r77", -3.98400F, 7.4076F, 5.4915F, 0, 0, -0.4800F, 110, 32, -2.949F, -1.9476F, -0.5F, 5, 1, 1, -0.01F, false);
        cube(tail, "cube_r78", -3.98400F, 7.4076F, 5.4915F, 0, 0, 0.3054F, 110, 30, -3.0798F, 0.632F, -0.5F, 5, 1, 1, -0.01F, false);

        // Unlike the helper, this part carries three boxes under a single pose.
        tail.m_171599_("cube_r79", CubeListBuilder.m_171558_()
                .m_171514_(110, 37).m_171488_(-3.4699F, -0.6708F, -0.5F, 2, 1, 1, new CubeDeformation(0))
                .m_171514_(109, 39).m_171488_(-1.4699F, -1.1708F, -0.5F, 2, 2, 1, new CubeDeformation(0))
                .m_171514_(100, 26).m_171488_(0.5301F, -1.1708F, -0.5F, 4, 2, 1, new CubeDeformation(0)),
                PartPose.m_171423_(-3.984F, 7.4076F, 5.4915F, 0, 0, -0.0873F));

        cube(tail, "cube_r80", 2.3583F, 6.7611F, 4.9909F, 0, 0.2618F, -0.0436F, 100, 26, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r81", -2.3524F, -0.1958F, 2.6907F, 0, 0, -0.1309F, 100, 26, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r82", 5.2371F, 2.6516F, 2.0115F, 0, 0.6545F, -0.0873F, 100, 26, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r83", 5.5699F, 2.0741F, -5.8036F, 0, -0.6545F, 0.0873F, 99, 36, -2, -1, 0, 4, 2, 0, 0, false);
        cube(tail, "cube_r84", 1.9314F, 2.9408F, 3.3019F, 0, 0.0873F, -0.0873F, 100, 26, -2, -1, -0.5F, 4, 2, 1, 0, false);
        cube(tail, "cube_r85", -5.7914F, 1.0052F, -5.8036F, 0.0873F, 0.5236F, 0.1309F, 99, 39, -2, -1, 0, 4, 2, 0, 0, false);
        cube(tail, "cube_r86", 6.7082F, 2.3530F, -1.7629F, -0.0436F, 0, 0, 114, 22, -0.5F, -1, -3, 1, 2, 6, 0, false);
        cube(tail, "cube_r87", -7.1392F, 0.6407F, -1.8501F, 0.0436F, 0, 0, 114, 22, -0.5F, -1, -3, 1, 2, 6, 0, false);
        // Sits one unit down and back from the tail pivot, tilted on X.
        cube(tail, "cube_r88", 0, -1, 1, -0.2618F, 0, 0, 100, 29, -0.5F, -1, -2, 1, 2, 4, 0, false);
    }

    /**
     * A base box plus nine children sharing UV (0, 80), each with its own X tilt and a deflation
     * between -0.05 and -0.5. cx shifts the children in x. mirror sets the base box's origin, so
     * it spans -1.1067 to 0.8933 or the mirrored -0.8933 to 1.1067.
     */
    private static void addBigHorn(PartDefinition head, String name, float x, float yRot, float zRot, float cx, boolean mirror) {
        PartDefinition horn = head.m_171599_(name, CubeListBuilder.m_171558_()
                .m_171514_(0, 80).m_171555_(mirror).m_171488_(mirror ? -0.8933F : -1.1067F, 1.1577F, -1.0902F, 2, 2, 2, new CubeDeformation(-0.15F)),
                PartPose.m_171423_(x, -8.3996F, -6.1974F, -0.1745F, yRot, zRot));
        cube(horn, "cube_a", cx, -1.5381F, 0.2011F, 0.2618F, 0, 0, 0, 80, -1, 2.6675F, -0.7239F, 2, 2, 2, -0.1F, mirror);
        cube(horn, "cube_b", cx, -1.4381F, 0.6011F, -0.6545F, 0, 0, 0, 80, -1, 2.6332F, -0.3244F, 2, 2, 2, -0.2F, mirror);
        cube(horn, "cube_c", cx, -1.1381F, 0.7011F, -1.3090F, 0, 0, 0, 80, -1, 1.8377F, 0.5104F, 2, 2, 2, -0.25F, mirror);
        cube(horn, "cube_d", cx, -0.7381F, 0.7011F, -1.8326F, 0, 0, 0, 80, -1, 1.0728F, 0.4243F, 2, 2, 2, -0.3F, mirror);
        cube(horn, "cube_e", cx, -0.1381F, 0.5011F, -2.0944F, 0, 0, 0, 80, -1, 0.8583F, -0.7948F, 2, 2, 2, -0.35F, mirror);
        cube(horn, "cube_f", cx, 0.5619F, 0.2011F, -1.8326F, 0, 0, 0, 80, -1, 0.6233F, -2.9899F, 2, 2, 2, -0.4F, mirror);
        cube(horn, "cube_g", cx, -3.5263F, -0.8508F, -1.3090F, 0, 0, 0, 80, -1, -1, -1, 2, 2, 2, -0.5F, mirror);
        cube(horn, "cube_h", cx, 1.3619F, 0.1011F, -1.5708F, 0, 0, 0, 80, -1, -0.1718F, -5.0493F, 2, 2, 2, -0.45F, mirror);
        cube(horn, "cube_i", cx, 1.2379F, 2.7263F, 0.6545F, 0, 0, 0, 80, -1, -1, -1, 2, 2, 2, -0.05F, mirror);
    }

    /**
     * An empty parent with three 1x2x1 boxes at (0, 84). All share one pivot and differ in X tilt
     * and box position, with inflates of 0, 0.1 and 0.2.
     */
    private static void addSmallHorn(PartDefinition head, String name, float x, float yRot, boolean mirror) {
        PartDefinition horn = head.m_171599_(name, CubeListBuilder.m_171558_(),
                PartPose.m_171423_(x, -9.7627F, -0.9129F, -0.1745F, yRot, 0));
        cube(horn, "cube_a", 0, 0.0366F, -0.0935F, 0.3927F, 0, 0, 0, 84, -0.5F, -3.8151F, 0.5702F, 1, 2, 1, 0, mirror);
        cube(horn, "cube_b", 0, 0.0366F, -0.0935F, 0.1309F, 0, 0, 0, 84, -0.5F, -2.0332F, 0.0407F, 1, 2, 1, 0.1F, mirror);
        cube(horn, "cube_c", 0, 0.0366F, -0.0935F, -0.1309F, 0, 0, 0, 84, -0.5F, -0.0559F, -0.0193F, 1, 2, 1, 0.2F, mirror);
    }

    /**
     * Adds one child called name to parent, holding a single box of size w, h, d at (x, y, z) and
     * posed at (px, py, pz) with the given rotations. A repeated name under the same parent
     * replaces the earlier child.
     */
    private static void cube(PartDefinition parent, String name, float px, float py, float pz, float xRot, float yRot, float zRot,
                             int u, int v, float x, float y, float z, float w, float h, float d, float inflate, boolean mirror) {
        parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v).m_171555_(mirror)
                .m_171488_(x, y, z, w, h, d, new CubeDeformation(inflate)),
                PartPose.m_171423_(px, py, pz, xRot, yRot, zRot));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Runs before super and before the rotations below, so it cannot undo them.
        RendererHelper.resetModelToDefaultPivots(this);
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Airborne gives a flap rate of 0.2 and a range of 0.3; grounded gives 0.06 and 0.08.
        boolean inAir = AkumaImpPointModel.isAirborne(entity);
        float speed = inAir ? 0.2F : 0.06F, amount = inAir ? 0.3F : 0.08F;
        // In the air the flap spans 0.15 ± 0.3, that is -0.15 to 0.45 rad; on the ground it spans
        // 0.07 to 0.23. The 0.15 bias keeps the wings turned even when the sine is zero.
        float flap = 0.15F + Mth.m_14031_(ageInTicks * speed) * amount;
        rightWing.f_104204_ = flap;
        // The left wing takes the negation so both wings swing mirror-wise about the midline.
        leftWing.f_104204_ = -flap;

        // the body ring is hidden while a halo entity is active
        ring.f_104207_ = !TzitzimitlHaloEntity.hasActiveHalo(entity);
        // The angle grows with ageInTicks: at 100 ticks the ring is at 12 rad and the arm rings at
        // ±20 rad.
        ring.f_104204_ = ageInTicks * RING_SPIN_SPEED;
        leftArmRing.f_104204_ = ageInTicks * ARM_RING_SPIN_SPEED;
        // Negated, so the right ring spins opposite to the left.
        rightArmRing.f_104204_ = -ageInTicks * ARM_RING_SPIN_SPEED;

        // Two sines with periods of about 114 and 70 ticks (2π/0.055 and 2π/0.09) are summed, so
        // the Z sway, at most ±0.18 rad, has no short repeating cycle.
        float primarySway = Mth.m_14031_(ageInTicks * 0.055F) * 0.14F;
        float secondarySway = Mth.m_14031_(ageInTicks * 0.09F) * 0.04F;
        tail.f_104205_ = primarySway + secondarySway;
        // Slower and smaller sways on Y (±0.07) and X (±0.03).
        tail.f_104204_ = Mth.m_14031_(ageInTicks * 0.035F) * 0.07F;
        tail.f_104203_ = Mth.m_14031_(ageInTicks * 0.045F) * 0.03F;
    }
}
