/*
 * Builds a four-legged morph model as a tree of boxed parts, poses it each frame from walk, time
 * and attack values, and draws it at a reduced, shifted size. createBodyLayer builds the part
 * tree, and the constructor picks parts out of that tree by the same string names: the body, the
 * tail nested under the body, and four legs hung directly from the root. setupAnim resets the
 * parts and then writes fresh rotations, so it has to run before the render method in each frame.
 * The tail angle is read from a static helper on BakotsuWalkPointModel and converted from degrees.
 */
package net.lanbetec.akuma.client.models.morphs;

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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;

/**
 * The bound to LivingEntity is what lets setupAnim read the entity's attack field, which is
 * declared on living entities.
 */
public class BakotsuHeavyPointModel<T extends LivingEntity> extends EntityModel<T> {
    /**
     * Identifies this model's layer; whatever root reaches the constructor must hold every part
     * name the constructor looks up.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "bakotsu_heavy_point"), "main");
    /**
     * Root-level part whose pitch combines idle sway, run bob and attack; tail is its child, so
     * drawing body also draws the tail.
     */
    private final ModelPart body;
    /**
     * Child of body, so its own angle is applied on top of whatever rotation body has.
     */
    private final ModelPart tail;
    /**
     * The four legs are root children, not body children, so body pitch from sway or attack never
     * tilts them.
     */
    private final ModelPart leftFrontLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightHindLeg;

    /**
     * Precondition: root must contain "body" with a "tail" child and the four leg names used in
     * createBodyLayer; renaming a part in one place needs the same change in the other.
     */
    public BakotsuHeavyPointModel(ModelPart root) {
        this.body = root.m_171324_("body");
        // Looked up on body rather than root, matching where createBodyLayer adds "tail".
        this.tail = this.body.m_171324_("tail");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
    }

    /**
     * Parts built from an empty box list (body, tail, the four leg roots, and some leg segments)
     * act only as pivots. Their visible boxes sit on child parts, each of which has its own
     * rotation. Each box entry gives a texture offset, then an origin and a size, then an
     * inflation.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Every torso and plume part below is positioned relative to this pivot, so changing it
        // moves all of them together while the legs stay put.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -18.8004F, 2.316F));

        PartDefinition cube_r1 = body.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(92, 29).m_171488_(-2.0F, -7.23F, -22.1135F, 4.0F, 4.0F, 23.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 7.4805F, 18.9514F, 0.0436F, 0.0F, 0.0F));

        // Inflation of 3.3 pushes each face outward by 3.3, so the 12 by 8 by 21 box draws at
        // about 18.6 by 14.6 by 27.6. The texture is still laid out for the uninflated size.
        PartDefinition cube_r2 = body.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(92, 0).m_171488_(-6.0F, -7.1254F, -21.4512F, 12.0F, 8.0F, 21.0F, new CubeDeformation(3.3F)), PartPose.m_171423_(0.0F, 10.4805F, 19.9514F, 0.0436F, 0.0F, 0.0F));

        // This part and the next share the pivot z of -8.816 and the 0.1309 pitch; they differ in
        // size and in inflation, 2.3 against 1.0.
        PartDefinition cube_r3 = body.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(70, 71).m_171488_(-8.0F, -7.5F, -9.5F, 16.0F, 11.0F, 20.0F, new CubeDeformation(2.3F)), PartPose.m_171423_(0.0F, 10.3004F, -8.816F, 0.1309F, 0.0F, 0.0F));

        PartDefinition cube_r4 = body.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 71).m_171488_(-7.0F, -7.5F, -10.5F, 14.0F, 16.0F, 21.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(0.0F, 9.3004F, -8.816F, 0.1309F, 0.0F, 0.0F));

        // This part and the next two share the pivot (0, 1.3141, -2.9447) but use different
        // pitches (1.789, 1.4399, 1.8326), so their boxes fan out from one point.
        PartDefinition cube_r5 = body.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 144).m_171488_(-1.5F, 12.0352F, -3.2277F, 3.0F, 9.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.3141F, -2.9447F, 1.789F, 0.0F, 0.0F));

        PartDefinition cube_r6 = body.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(18, 133).m_171488_(-1.5F, -1.7684F, 0.9652F, 3.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.3141F, -2.9447F, 1.4399F, 0.0F, 0.0F));

        PartDefinition cube_r7 = body.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(56, 132).m_171488_(-1.5F, -14.431F, 1.3188F, 3.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.3141F, -2.9447F, 1.8326F, 0.0F, 0.0F));

        // Mirrored by plume_r4. This box spans x from -1.6692 to -0.6692, and plume_r4's box spans
        // 0.6692 to 1.6692; the yaw and roll (-0.1114 and -0.0691) flip sign there. Keep the two
        // in step when editing.
        PartDefinition plume_r1 = body.m_171599_("plume_r1", CubeListBuilder.m_171558_().m_171514_(118, 159).m_171488_(-1.6692F, -1.4389F, -3.8585F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(0.0F, -2.1061F, 17.8511F, 0.9642F, -0.1114F, -0.0691F));

        // Three equal 1 by 4 by 8 boxes are stepped along one rotated pivot. plume_r5 mirrors them
        // by negating the x offsets and the yaw and roll.
        PartDefinition plume_r2 = body.m_171599_("plume_r2", CubeListBuilder.m_171558_().m_171514_(36, 149).m_171488_(-0.6517F, 11.1465F, -0.8832F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(156, 121).m_171488_(-1.4996F, 1.3738F, -3.6716F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(154, 83).m_171488_(-2.3476F, -8.3989F, -6.4599F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.6859F, -0.9447F, 1.27F, -0.0855F, -0.0994F));

        // Same layout as plume_r2, on a pivot one unit higher with 0.4 inflation; plume_r6 is its
        // mirror.
        PartDefinition plume_r3 = body.m_171599_("plume_r3", CubeListBuilder.m_171558_().m_171514_(156, 133).m_171488_(-1.1582F, 6.7237F, -3.1596F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F))
                .m_171514_(154, 95).m_171488_(-1.8411F, -3.9761F, -4.1835F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F))
                .m_171514_(154, 71).m_171488_(-2.8542F, -12.8217F, -8.7363F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 1.27F, -0.0855F, -0.0994F));

        PartDefinition plume_r4 = body.m_171599_("plume_r4", CubeListBuilder.m_171558_().m_171514_(0, 159).m_171488_(0.6692F, -1.4389F, -3.8585F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(0.0F, -2.1061F, 17.8511F, 0.9642F, 0.1114F, 0.0691F));

        PartDefinition plume_r5 = body.m_171599_("plume_r5", CubeListBuilder.m_171558_().m_171514_(118, 147).m_171488_(-0.3483F, 11.1465F, -0.8832F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 153).m_171488_(0.4996F, 1.3738F, -3.6716F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(54, 152).m_171488_(1.3476F, -8.3989F, -6.4599F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.6859F, -0.9447F, 1.27F, 0.0855F, 0.0994F));

        PartDefinition plume_r6 = body.m_171599_("plume_r6", CubeListBuilder.m_171558_().m_171514_(154, 59).m_171488_(0.1582F, 6.7237F, -3.1596F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F))
                .m_171514_(152, 109).m_171488_(0.8411F, -3.9761F, -4.1835F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F))
                .m_171514_(150, 47).m_171488_(1.8541F, -12.8217F, -8.7363F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 1.27F, 0.0855F, 0.0994F));

        // Mirrored by plume_r8. This box spans x from 2.3607 to 3.3607, and the other spans
        // -3.3607 to -2.3607; both share the 1.0082 pitch.
        PartDefinition plume_r7 = body.m_171599_("plume_r7", CubeListBuilder.m_171558_().m_171514_(158, 11).m_171488_(2.3607F, -15.0055F, -14.9951F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.6859F, -0.9447F, 1.0082F, 0.0855F, 0.0994F));

        PartDefinition plume_r8 = body.m_171599_("plume_r8", CubeListBuilder.m_171558_().m_171514_(156, 156).m_171488_(-3.3607F, -15.0055F, -14.9951F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.6859F, -0.9447F, 1.0082F, -0.0855F, -0.0994F));

        // The middle plume boxes run from x -0.5 to 0.5 and have no yaw or roll, so they straddle
        // the centre line and need no mirrored twin.
        PartDefinition plumemiddle_r1 = body.m_171599_("plumemiddle_r1", CubeListBuilder.m_171558_().m_171514_(18, 123).m_171488_(-0.5F, 12.9073F, -8.0647F, 1.0F, 5.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 2.0508F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r2 = body.m_171599_("plumemiddle_r2", CubeListBuilder.m_171558_().m_171514_(168, 185).m_171488_(-0.5F, 8.7763F, -3.2811F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 1.789F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r3 = body.m_171599_("plumemiddle_r3", CubeListBuilder.m_171558_().m_171514_(158, 185).m_171488_(-0.5F, 1.8329F, 1.0772F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F))
                .m_171514_(84, 184).m_171488_(-0.5F, -3.5439F, 0.7767F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F))
                .m_171514_(56, 182).m_171488_(-0.5F, -8.9817F, -1.759F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F))
                .m_171514_(46, 182).m_171488_(-0.5F, -13.5133F, -3.8721F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 1.309F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r4 = body.m_171599_("plumemiddle_r4", CubeListBuilder.m_171558_().m_171514_(178, 185).m_171488_(-0.5F, -4.0F, -2.5F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0373F, 13.1531F, 1.6144F, 0.0F, 0.0F));

        // The tail's rotation from setupAnim turns about this point, 22.3793 behind the body
        // pivot, so the two boxes below swing as one unit.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 3.9014F, 22.3793F));

        // Both tail boxes share the pivot (0, 8, 6) and differ only in pitch, -0.6109 against
        // -1.0036.
        PartDefinition cube_r8 = tail.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(70, 102).m_171488_(-2.5F, -1.4355F, -0.4556F, 5.0F, 5.0F, 13.0F, new CubeDeformation(0.9F)), PartPose.m_171423_(0.0F, 8.0F, 6.0F, -0.6109F, 0.0F, 0.0F));

        PartDefinition cube_r9 = tail.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(106, 102).m_171488_(-2.0F, -0.1704F, -11.4917F, 4.0F, 3.0F, 11.0F, new CubeDeformation(0.9F)), PartPose.m_171423_(0.0F, 8.0F, 6.0F, -1.0036F, 0.0F, 0.0F));

        // The front legs hang from the root at x ±8; their pitch in setupAnim turns about this
        // point.
        PartDefinition left_front_leg = partdefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(8.0F, -6.0F, -15.0F));

        // A zero offset makes this segment's coordinates identical to the leg root's.
        PartDefinition legsegment = left_front_leg.m_171599_("legsegment", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r10 = legsegment.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(146, 29).m_171488_(-1.0F, -2.5F, -1.5F, 2.0F, 13.0F, 5.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(1.0F, 0.2721F, 0.0745F, 0.7375F, 0.0883F, -0.0968F));

        PartDefinition cube_r11 = legsegment.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(88, 120).m_171488_(-1.0F, -10.0F, -3.0F, 2.0F, 14.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.7588F, 0.3681F, -0.829F, 0.0F, 0.0F));

        // Unlike legsegment, this segment carries a 4 by 4 by 5 box of its own in addition to its
        // two rotated children.
        PartDefinition legsegment2 = left_front_leg.m_171599_("legsegment2", CubeListBuilder.m_171558_().m_171514_(168, 47).m_171488_(-2.0F, 18.7721F, -9.0F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, 7.0F, 7.0F));

        PartDefinition cube_r12 = legsegment2.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(58, 108).m_171488_(-1.0F, -5.0F, -1.5F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(0.0F, 17.7721F, -5.9255F, -0.48F, 0.0F, 0.0F));

        PartDefinition cube_r13 = legsegment2.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(74, 132).m_171488_(-1.0F, -1.5603F, -1.158F, 2.0F, 17.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.7279F, -0.9255F, -0.2182F, 0.0F, 0.0F));

        PartDefinition right_front_leg = partdefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-8.0F, -6.0F, -15.0F));

        // The z offset of 30 is cancelled by the children's z values. For example, cube_r14's
        // -29.6319 + 30 = 0.3681, which equals cube_r11's z on the left leg, so the boxes match
        // the left side even though the segment pivot differs.
        PartDefinition legsegment3 = right_front_leg.m_171599_("legsegment3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 30.0F));

        PartDefinition cube_r14 = legsegment3.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(0, 123).m_171488_(-1.0F, -10.0F, -3.0F, 2.0F, 14.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.7588F, -29.6319F, -0.829F, 0.0F, 0.0F));

        PartDefinition cube_r15 = legsegment3.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(142, 146).m_171488_(-1.0F, -2.5F, -1.5F, 2.0F, 13.0F, 5.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-1.0F, 0.2721F, -29.9255F, 0.7375F, -0.0883F, 0.0968F));

        // Mirror of legsegment2: the pivot x is -2 instead of 2 and the box is identical, so edits
        // to one leg should be copied to the other.
        PartDefinition legsegment4 = right_front_leg.m_171599_("legsegment4", CubeListBuilder.m_171558_().m_171514_(72, 169).m_171488_(-2.0F, 18.7721F, -9.0F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, 7.0F, 7.0F));

        PartDefinition cube_r16 = legsegment4.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(106, 140).m_171488_(-1.0F, -1.5603F, -1.158F, 2.0F, 17.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.7279F, -0.9255F, -0.2182F, 0.0F, 0.0F));

        PartDefinition cube_r17 = legsegment4.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(176, 0).m_171488_(-1.0F, -5.0F, -1.5F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(0.0F, 17.7721F, -5.9255F, -0.48F, 0.0F, 0.0F));

        // The hind legs hang at y -10 and z 19, against -6 and -15 for the front legs.
        PartDefinition left_hind_leg = partdefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.0F, -10.0F, 19.0F));

        // The offset (-6, 34, -19) is undone by the child poses. For cube_r18, 7 - 6 = 1, -21.7279
        // + 34 = 12.2721 and 17.0745 - 19 = -1.9255 relative to the hip pivot.
        PartDefinition legsegment5 = left_hind_leg.m_171599_("legsegment5", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.0F, 34.0F, -19.0F));

        PartDefinition cube_r18 = legsegment5.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(72, 153).m_171488_(-1.0F, -5.5603F, -1.158F, 2.0F, 12.0F, 4.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(7.0F, -21.7279F, 17.0745F, 0.9599F, 0.0F, 0.0F));

        PartDefinition cube_r19 = legsegment5.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(102, 161).m_171488_(-1.0F, -4.5603F, -1.158F, 2.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, -30.7279F, 18.0745F, -0.5672F, 0.0F, 0.0F));

        PartDefinition cube_r20 = legsegment5.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(86, 141).m_171488_(-1.0F, -7.0F, -2.5F, 2.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5114F, -36.2451F, 16.956F, -2.1893F, 0.1231F, -0.124F));

        // With the same offset, this box's x range of 5 to 9 lands at -1 to 3 relative to the hip.
        PartDefinition legsegment6 = left_hind_leg.m_171599_("legsegment6", CubeListBuilder.m_171558_().m_171514_(0, 170).m_171488_(5.0F, -4.2279F, 13.0F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-6.0F, 34.0F, -19.0F));

        PartDefinition cube_r21 = legsegment6.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(102, 176).m_171488_(-1.0F, -5.0F, -1.5F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(7.0F, -5.2279F, 16.0745F, -0.48F, 0.0F, 0.0F));

        PartDefinition cube_r22 = legsegment6.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(142, 67).m_171488_(-1.0F, -12.5603F, -1.158F, 2.0F, 17.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, -11.7279F, 19.0745F, -0.4363F, 0.0F, 0.0F));

        PartDefinition right_hind_leg = partdefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, -10.0F, 19.0F));

        // Right hind leg mirrors the left: the segment offset x is +6, and the child x values and
        // yaw and roll are negated.
        PartDefinition legsegment7 = right_hind_leg.m_171599_("legsegment7", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.0F, 34.0F, -19.0F));

        PartDefinition cube_r23 = legsegment7.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(142, 127).m_171488_(-1.0F, -7.0F, -2.5F, 2.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.5114F, -36.2451F, 16.956F, -2.1893F, -0.1231F, 0.124F));

        PartDefinition cube_r24 = legsegment7.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(90, 169).m_171488_(-1.0F, -4.5603F, -1.158F, 2.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, -30.7279F, 18.0745F, -0.5672F, 0.0F, 0.0F));

        PartDefinition cube_r25 = legsegment7.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(160, 22).m_171488_(-1.0F, -5.5603F, -1.158F, 2.0F, 12.0F, 4.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-7.0F, -21.7279F, 17.0745F, 0.9599F, 0.0F, 0.0F));

        PartDefinition legsegment8 = right_hind_leg.m_171599_("legsegment8", CubeListBuilder.m_171558_().m_171514_(36, 170).m_171488_(-9.0F, -4.2279F, 13.0F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(6.0F, 34.0F, -19.0F));

        PartDefinition cube_r26 = legsegment8.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(142, 88).m_171488_(-1.0F, -12.5603F, -1.158F, 2.0F, 17.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, -11.7279F, 19.0745F, -0.4363F, 0.0F, 0.0F));

        PartDefinition cube_r27 = legsegment8.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(146, 176).m_171488_(-1.0F, -5.0F, -1.5F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-7.0F, -5.2279F, 16.0745F, -0.48F, 0.0F, 0.0F));

        // The 256 by 256 texture size covers every offset used above; the largest are 178 across
        // and 185 down.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Called first, so the rotation writes below act on the pose it restores instead of on
        // leftovers from the previous frame.
        RendererHelper.resetModelToDefaultPivots(this);
        
        // Plain assignment, so this line must stay ahead of the two += lines that add to the body
        // pitch. The 0.015 factor keeps the idle sway small, and 0.06 slows it relative to
        // ageInTicks.
        this.body.f_104203_ = Mth.m_14031_(ageInTicks * 0.06F) * 0.015F;
        
        float runSpeed = 0.6F;
        // Scaled by limbSwingAmount, so a standing entity (amount 0) gets swing 0 and its legs
        // keep their default pitch.
        float swing = Mth.m_14089_(limbSwing * runSpeed) * limbSwingAmount;
        
        // The legs move in diagonal pairs: left front and right hind take +swing, and right front
        // and left hind take -swing.
        this.leftFrontLeg.f_104203_ = swing;
        this.rightFrontLeg.f_104203_ = -swing;
        this.leftHindLeg.f_104203_ = -swing;
        this.rightHindLeg.f_104203_ = swing;
        
        // Using twice the leg argument (limbSwing × 1.2) makes the body bob complete two cycles
        // per leg cycle. Its size is 0.05 × limbSwingAmount.
        float runBob = Mth.m_14089_(limbSwing * runSpeed * 2.0F) * limbSwingAmount * 0.05F;
        this.body.f_104203_ += runBob;

        float attack = entity.f_20921_;
        // Only a positive attack value adds pitch; at zero the body keeps just sway and bob.
        if (attack > 0.0F) {
            this.body.f_104203_ += Mth.m_14031_(attack * (float)Math.PI) * 0.15F;
        }
        // Assigned absolutely, so the tail angle never accumulates across frames; the helper's
        // value is taken as degrees and converted. The tail still follows the body's pitch because
        // it is a child.
        this.tail.f_104203_ = (float)Math.toRadians(BakotsuWalkPointModel.getTailAngle(entity));
    }

    @Override
    public void m_7695_(PoseStack pPoseStack, VertexConsumer pVertexConsumer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        pPoseStack.m_85836_();
        // One factor is used on all three axes, so the model shrinks to about 5/9 size without
        // changing its proportions.
        float scale = 0.5555556F;
        pPoseStack.m_85841_(scale, scale, scale);
        // 13 × 0.0625 = 0.8125, that is 13 model units at a sixteenth each.
        pPoseStack.m_85837_(0.0D, 2.4124999046325684D, 13D * 0.0625D);
        
        // The tail is not drawn separately because drawing body includes its children; drawing it
        // again would draw it twice.
        this.body.m_104306_(pPoseStack, pVertexConsumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        this.leftFrontLeg.m_104306_(pPoseStack, pVertexConsumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        this.rightFrontLeg.m_104306_(pPoseStack, pVertexConsumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        this.leftHindLeg.m_104306_(pPoseStack, pVertexConsumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        this.rightHindLeg.m_104306_(pPoseStack, pVertexConsumer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
                
        // Closes the state opened at the start, so the scale and offset apply only to these five
        // parts.
        pPoseStack.m_85849_();
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Forwards the arguments unchanged, so both entry points give the same pose.
        setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
