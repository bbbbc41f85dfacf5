/*
 * Defines a four-legged morph model and drives its pose each frame. createBodyLayer builds the
 * part tree and its cubes, the constructor looks up three named child parts in that tree,
 * setupAnim poses the parts, and m_7695_ draws them. setupAnim reads ability state from
 * FengXiHelper to pick which of blades or frontTusks is flagged and whether the rolling pose
 * applies. It then layers walking, idle breathing, attack and roll adjustments in that order, so
 * later stages add to or override earlier ones. The roll angle is kept in a field that m_7695_
 * reads, so setupAnim must run before each render for the roll to be current.
 */
package net.lanbetec.akuma.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.lanbetec.akuma.abilities.fengxi.FengXiHelper;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.api.morph.QuadrupedMorphModel;

/**
 * Builds on QuadrupedMorphModel for the fields f_103492_, f_103493_ and the four f_1708xx parts
 * that this class poses and draws. T is bounded by LivingEntity because setupAnim reads entity
 * fields such as f_20921_.
 */
public class FengXiHeavyPointModel<T extends LivingEntity> extends QuadrupedMorphModel<T> {

    /**
     * Names this model's layer with the "akuma" namespace path and the "main" layer name. Any code
     * that pairs a layer with createBodyLayer reaches it through this constant.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("akuma", "feng_xi_heavy_point"),
        "main"
    );

    /**
     * Pivot height for the roll in m_7695_. Translating up by it, rotating, then translating back
     * turns the model about a point 0.875 above the stack's origin rather than about the origin
     * itself.
     */
    private static final float ROLL_CENTER_Y = 0.875F;

    /**
     * Children fetched by name in the constructor. setupAnim sets the flag f_104207_ on frontTusks
     * and blades to opposite values and adds to tail's rotations.
     */
    private final ModelPart frontTusks;
    private final ModelPart blades;
    private final ModelPart tail;
    /**
     * Every setupAnim call writes this and m_7695_ reads it, so it carries state from posing to
     * drawing. A value of 0 means no roll; for non-negative ageInTicks the modulo keeps it from 0
     * up to, but not including, 2π.
     */
    private float rollAngle;

    /**
     * The strings must match the names in createBodyLayer, where "fronttusks" and "blades" are
     * created under "head" and "tail" under "body". The lookups go through f_103492_ and
     * f_103493_, so renaming or moving a part in one place needs the same change here.
     */
    public FengXiHeavyPointModel(ModelPart root) {
        super(root);
        this.frontTusks = this.f_103492_.m_171324_("fronttusks");
        this.blades = this.f_103492_.m_171324_("blades");
        this.tail = this.f_103493_.m_171324_("tail");
    }

    /**
     * Builds the whole part tree. Only the string names matter to later lookups; the local
     * variables are just handles for adding children, and their names need not match those
     * strings. Many cubes come in left and right pairs whose x offsets and y/z rotations are
     * negated, so editing one side without mirroring the other makes the model lopsided.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The pivot (0, 8, -13) must stay equal to headBaseY and headBaseZ in setupAnim, which
        // rebuild f_103492_'s position from those two constants every frame.
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, -13.0F));

        // Most head cubes share the offset (0, -0.6497, -9.1604) and differ only in rotation, so
        // they all turn about one common point. One cube list can hold several boxes, each
        // starting with its own m_171514_ call.
        PartDefinition cube_r1 = head.m_171599_("dome_r1", CubeListBuilder.m_171558_().m_171514_(60, 18).m_171488_(-6.0F, 6.0212F, -2.6506F, 12.0F, 3.0F, 13.0F, new CubeDeformation(0.0F))
                .m_171514_(60, 0).m_171488_(-7.0F, -0.9788F, 0.3494F, 14.0F, 7.0F, 11.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 66).m_171488_(-5.0F, -5.9788F, 0.3494F, 10.0F, 8.0F, 10.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.0873F, 0.0F, 0.0F));

        // cube_r1 and cube_r2 mirror each other. With width 3, the x starts -6.2968 and 3.2968
        // span -6.2968..-3.2968 and 3.2968..6.2968, and the y/z rotations are negated.
        PartDefinition cube_r2 = head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(124, 108).m_171488_(-6.2968F, -6.0847F, 8.459F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -11.1604F, 0.4132F, 0.4165F, -0.1223F));

        PartDefinition cube_r3 = head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(108, 124).m_171488_(3.2968F, -6.0847F, 8.459F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -11.1604F, 0.4132F, -0.4165F, 0.1223F));

        PartDefinition cube_r4 = head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(124, 8).m_171488_(-5.5929F, 5.6681F, -5.0887F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.1739F, 0.0151F, -0.0859F));

        PartDefinition cube_r5 = head.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(124, 4).m_171488_(0.5929F, 5.6681F, -5.0887F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.1739F, -0.0151F, 0.0859F));

        // cube_r5 to cube_r8 mirror cube_r13 to cube_r10 in the same way. With width 3, the x
        // starts -2.0339 and -0.9661 span -2.0339..0.9661 and -0.9661..2.0339. Their
        // CubeDeformation values pair up as well (-0.8, -0.5, -0.2, 0).
        PartDefinition cube_r6 = head.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(24, 115).m_171488_(-2.0339F, 6.9941F, -8.8181F, 3.0F, 3.0F, 5.0F, new CubeDeformation(-0.8F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, -0.1566F, 1.0131F, 1.0639F));

        PartDefinition cube_r7 = head.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(70, 114).m_171488_(-2.0339F, 8.1377F, 2.0126F, 3.0F, 3.0F, 5.0F, new CubeDeformation(-0.5F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, -0.9856F, 1.0131F, 1.0639F));

        PartDefinition cube_r8 = head.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(118, 97).m_171488_(-2.0339F, 7.6324F, -7.1338F, 3.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.1488F, 1.0131F, 1.0639F));

        PartDefinition cube_r9 = head.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(118, 90).m_171488_(-2.0339F, 2.4378F, -9.8543F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.8906F, 1.0131F, 1.0639F));

        PartDefinition cube_r10 = head.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(96, 77).m_171488_(-6.1292F, 0.7785F, -7.257F, 8.0F, 7.0F, 6.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.4978F, 0.8905F, 0.5504F));

        PartDefinition cube_r11 = head.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(0, 118).m_171488_(-0.9661F, 2.4378F, -9.8543F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.8906F, -1.0131F, -1.0639F));

        PartDefinition cube_r12 = head.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(114, 117).m_171488_(-0.9661F, 7.6324F, -7.1338F, 3.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.1488F, -1.0131F, -1.0639F));

        PartDefinition cube_r13 = head.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(110, 56).m_171488_(-0.9661F, 8.1377F, 2.0126F, 3.0F, 3.0F, 5.0F, new CubeDeformation(-0.5F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, -0.9856F, -1.0131F, -1.0639F));

        PartDefinition cube_r14 = head.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(80, 97).m_171488_(-0.9661F, 6.9941F, -8.8181F, 3.0F, 3.0F, 5.0F, new CubeDeformation(-0.8F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, -0.1566F, -1.0131F, -1.0639F));

        // These boxes are centred on x = 0 (-6..6 and -4..4), so they need no mirrored partner.
        PartDefinition cube_r15 = head.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(50, 97).m_171488_(-6.0F, 2.0555F, -3.9512F, 12.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(110, 52).m_171488_(-4.0F, 0.9123F, -5.0887F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.1745F, 0.0F, 0.0F));

        PartDefinition cube_r16 = head.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(0, 96).m_171488_(-1.8708F, 0.7785F, -7.257F, 8.0F, 7.0F, 6.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.4978F, -0.8905F, -0.5504F));

        PartDefinition cube_r17 = head.m_171599_("dome_r2", CubeListBuilder.m_171558_().m_171514_(0, 65).m_171488_(-6.0F, -0.7916F, -3.1923F, 12.0F, 6.0F, 12.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.6109F, 0.0F, 0.0F));

        PartDefinition cube_r18 = head.m_171599_("nose_r1", CubeListBuilder.m_171558_().m_171514_(124, 0).m_171488_(-2.5F, -4.324F, -4.3741F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(110, 46).m_171488_(-3.5F, -2.324F, -4.3741F, 7.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, 0.3054F, 0.0F, 0.0F));

        PartDefinition cube_r19 = head.m_171599_("snout_r1", CubeListBuilder.m_171558_().m_171514_(50, 105).m_171488_(-2.9249F, -3.8983F, -2.9249F, 5.0F, 7.0F, 5.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, -1.1111F, -0.4176F, 0.6863F));

        PartDefinition cube_r20 = head.m_171599_("brow_r1", CubeListBuilder.m_171558_().m_171514_(120, 71).m_171488_(-6.776F, -4.5915F, -1.3313F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, -0.0807F, 0.0334F, 0.3914F));

        // brow_r2 and brow_r3 use their own pivots instead of the shared offset, and each has
        // depth 0, so it forms a flat plane. brow_r3 mirrors this one with x 3.8512 and negated
        // y/z rotations.
        PartDefinition cube_r21 = head.m_171599_("brow_r2", CubeListBuilder.m_171558_().m_171514_(124, 87).m_171488_(-2.5F, -1.5F, 0.0F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-3.8512F, -7.763F, -9.0026F, -0.217F, 0.2486F, 0.3578F));

        PartDefinition cube_r22 = head.m_171599_("brow_r3", CubeListBuilder.m_171558_().m_171514_(60, 117).m_171488_(-2.5F, -1.5F, 0.0F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(3.8512F, -7.763F, -9.0026F, -0.217F, -0.2486F, -0.3578F));

        PartDefinition cube_r23 = head.m_171599_("brow_r4", CubeListBuilder.m_171558_().m_171514_(118, 104).m_171488_(1.776F, -4.5915F, -1.3313F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -0.6497F, -9.1604F, -0.0807F, -0.0334F, -0.3914F));

        // Each child's offset cancels this pivot (0, 16, 5): 16 - 16.6497 = -0.6497 and 5 -
        // 14.1604 = -9.1604. The tusk cubes therefore sit at the same point as the other head
        // cubes.
        PartDefinition fronttusks = head.m_171599_("fronttusks", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 16.0F, 5.0F));

        PartDefinition cube_r24 = fronttusks.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(0, 109).m_171488_(-3.4676F, 6.476F, -9.3986F, 3.0F, 3.0F, 6.0F, new CubeDeformation(-0.6F))
                , PartPose.m_171423_(0.0F, -16.6497F, -14.1604F, -0.7811F, 0.5316F, 0.2714F));

        PartDefinition cube_r25 = fronttusks.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(106, 108).m_171488_(-4.2539F, 7.5857F, 0.6552F, 3.0F, 3.0F, 6.0F, new CubeDeformation(-0.3F))
                , PartPose.m_171423_(0.0F, -16.6497F, -14.1604F, -1.3917F, 0.4333F, 0.3493F));

        PartDefinition cube_r26 = fronttusks.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(60, 122).m_171488_(-4.2539F, 6.8583F, -7.1541F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -16.6497F, -14.1604F, -0.2136F, 0.4333F, 0.3493F));

        PartDefinition cube_r27 = fronttusks.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(120, 64).m_171488_(-4.2539F, 0.974F, -9.5716F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.2F))
                , PartPose.m_171423_(0.0F, -16.6497F, -14.1604F, 0.6591F, 0.4333F, 0.3493F));

        PartDefinition cube_r28 = fronttusks.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(100, 117).m_171488_(1.2539F, 0.974F, -9.5716F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.2F))
                , PartPose.m_171423_(0.0F, -16.6497F, -14.1604F, 0.6591F, -0.4333F, -0.3493F));

        PartDefinition cube_r29 = fronttusks.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(86, 117).m_171488_(1.2539F, 6.8583F, -7.1541F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -16.6497F, -14.1604F, -0.2136F, -0.4333F, -0.3493F));

        PartDefinition cube_r30 = fronttusks.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(88, 108).m_171488_(1.2539F, 7.5857F, 0.6552F, 3.0F, 3.0F, 6.0F, new CubeDeformation(-0.3F))
                , PartPose.m_171423_(0.0F, -16.6497F, -14.1604F, -1.3917F, -0.4333F, -0.3493F));

        PartDefinition cube_r31 = fronttusks.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(70, 105).m_171488_(0.4676F, 6.476F, -9.3986F, 3.0F, 3.0F, 6.0F, new CubeDeformation(-0.6F))
                , PartPose.m_171423_(0.0F, -16.6497F, -14.1604F, -0.7811F, -0.5316F, -0.2714F));

        // Shares the fronttusks pivot. The child offsets (±6.4481, -16.4492, -18.6421) work out to
        // (±6.4481, -0.4492, -13.6421) from the head origin.
        PartDefinition blades = head.m_171599_("blades", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 16.0F, 5.0F));

        // Boxes of width 0 are flat planes. blade_r3 holds the mirror of these two boxes in the
        // opposite order: -0.2943..0.7057 becomes -0.7057..0.2943.
        PartDefinition blade_r1 = blades.m_171599_("blade_r1", CubeListBuilder.m_171558_().m_171514_(54, 117).m_171488_(-0.2943F, -9.4527F, -1.7176F, 1.0F, 14.0F, 2.0F, new CubeDeformation(-0.1F))
                .m_171514_(110, 26).m_171488_(0.2057F, -12.4527F, -2.7176F, 0.0F, 17.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-6.4481F, -16.4492F, -18.6421F, -0.1229F, 0.5765F, 0.0092F));

        PartDefinition blade_r2 = blades.m_171599_("blade_r2", CubeListBuilder.m_171558_().m_171514_(92, 124).m_171488_(-0.3596F, 0.1419F, -4.6859F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-6.4481F, -16.4492F, -18.6421F, 1.091F, 0.4615F, 0.0812F));

        PartDefinition blade_r3 = blades.m_171599_("blade_r3", CubeListBuilder.m_171558_().m_171514_(18, 109).m_171488_(-0.2057F, -12.4527F, -2.7176F, 0.0F, 17.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 117).m_171488_(-0.7057F, -9.4527F, -1.7176F, 1.0F, 14.0F, 2.0F, new CubeDeformation(-0.1F))
                , PartPose.m_171423_(6.4481F, -16.4492F, -18.6421F, -0.1229F, -0.5765F, -0.0092F));

        PartDefinition blade_r4 = blades.m_171599_("blade_r4", CubeListBuilder.m_171558_().m_171514_(84, 124).m_171488_(-0.6404F, 0.1419F, -4.6859F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(6.4481F, -16.4492F, -18.6421F, 1.091F, -0.4615F, -0.0812F));

        // The y pivot of 24 must equal bodyBaseY in setupAnim. The fire_r cubes below all have
        // depth 0.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, -8.0F));

        PartDefinition fire_r1 = body.m_171599_("fire_r1", CubeListBuilder.m_171558_().m_171514_(64, 84).m_171488_(-8.0F, -8.0F, 0.0F, 16.0F, 13.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -29.0F, 7.0F, -0.4363F, 0.0F, 0.0F));

        PartDefinition fire_r2 = body.m_171599_("fire_r2", CubeListBuilder.m_171558_().m_171514_(32, 84).m_171488_(-8.0F, -8.0F, 0.0F, 16.0F, 13.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -28.0F, 3.0F, -0.4363F, 0.0F, 0.0F));

        PartDefinition fire_r3 = body.m_171599_("fire_r3", CubeListBuilder.m_171558_().m_171514_(88, 66).m_171488_(-8.0F, -8.0F, 0.0F, 16.0F, 11.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -26.0F, 10.0F, -0.5672F, 0.0F, 0.0F));

        PartDefinition fire_r4 = body.m_171599_("fire_r4", CubeListBuilder.m_171558_().m_171514_(0, 83).m_171488_(-8.0F, -8.0F, 0.0F, 16.0F, 13.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -27.0F, -1.0F, -0.4363F, 0.0F, 0.0F));

        PartDefinition cube_r32 = body.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(0, 34).m_171488_(-6.5F, -9.5684F, -2.2205F, 13.0F, 16.0F, 15.0F, new CubeDeformation(-0.1F))
                , PartPose.m_171423_(0.0F, -17.2811F, 6.9877F, -0.3054F, 0.0F, 0.0F));

        PartDefinition cube_r33 = body.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(56, 34).m_171488_(-6.5F, -9.5849F, -11.5202F, 13.0F, 18.0F, 14.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -17.2811F, 6.9877F, 0.1745F, 0.0F, 0.0F));

        // As a child of "body", the tail moves with body's rotation. setupAnim adds to its
        // rotations on top of whatever values stand after the reset.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -20.5F, 20.5F));

        PartDefinition cube_r34 = tail.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(40, 115).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 3.5F, 1.5F, 0.3927F, 0.0F, 0.0F));

        // The section pivot (-6, 11, 0) added to this pivot (6, 13, -8) gives (0, 24, -8), the
        // body's pivot. The leg's cubes are therefore laid out in the same frame as the body
        // cubes, while a rotation set on this part still turns about (6, 13, -8).
        PartDefinition left_front_leg = partdefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.0F, 13.0F, -8.0F));

        PartDefinition legsection1 = left_front_leg.m_171599_("legsection1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.0F, 11.0F, 0.0F));

        PartDefinition cube_r35 = legsection1.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(116, 26).m_171488_(-1.5F, -3.0F, -2.0F, 3.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(6.5F, -8.766F, 0.6428F, 0.8684F, 0.1002F, -0.0844F));

        PartDefinition legsection2 = left_front_leg.m_171599_("legsection2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.0F, 11.0F, 0.0F));

        PartDefinition cube_r36 = legsection2.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(74, 122).m_171488_(-0.5F, -2.5F, -1.5F, 2.0F, 7.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(6.5F, -6.3355F, 1.2418F, -0.5672F, 0.0F, 0.0F));

        // Unlike its sibling sections, this one carries a box directly as well as two child cubes.
        // Those children sit at x 5 and 8 with y rotations of +0.1309 and -0.1309.
        PartDefinition legsection3 = left_front_leg.m_171599_("legsection3", CubeListBuilder.m_171558_().m_171514_(88, 77).m_171488_(6.0F, -3.8355F, -2.2582F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.2F))
                , PartPose.m_171419_(-6.0F, 11.0F, 0.0F));

        PartDefinition cube_r37 = legsection3.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(124, 112).m_171488_(-0.2F, -2.0F, 0.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(5.0F, 0.0F, -3.0F, 0.0F, 0.1309F, 0.0F));

        PartDefinition cube_r38 = legsection3.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(124, 124).m_171488_(-0.8F, -2.0F, 0.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(8.0F, 0.0F, -3.0F, 0.0F, -0.1309F, 0.0F));

        // Mirrors the left front leg. Pivot x -6 and section x 6 again sum to 0, and the child x
        // offsets and y/z rotations flip sign.
        PartDefinition right_front_leg = partdefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.0F, 13.0F, -8.0F));

        PartDefinition legsection4 = right_front_leg.m_171599_("legsection4", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.0F, 11.0F, 0.0F));

        PartDefinition cube_r39 = legsection4.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(116, 36).m_171488_(-1.5F, -3.0F, -2.0F, 3.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-6.5F, -8.766F, 0.6428F, 0.8684F, -0.1002F, 0.0844F));

        PartDefinition legsection5 = right_front_leg.m_171599_("legsection5", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.0F, 11.0F, 0.0F));

        PartDefinition cube_r40 = legsection5.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(24, 123).m_171488_(-1.5F, -2.5F, -1.5F, 2.0F, 7.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-6.5F, -6.3355F, 1.2418F, -0.5672F, 0.0F, 0.0F));

        PartDefinition legsection6 = right_front_leg.m_171599_("legsection6", CubeListBuilder.m_171558_().m_171514_(100, 124).m_171488_(-8.0F, -3.8355F, -2.2582F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.2F))
                , PartPose.m_171419_(6.0F, 11.0F, 0.0F));

        PartDefinition cube_r41 = legsection6.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(116, 124).m_171488_(-1.8F, -2.0F, 0.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-5.0F, 0.0F, -3.0F, 0.0F, -0.1309F, 0.0F));

        PartDefinition cube_r42 = legsection6.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(0, 125).m_171488_(-1.2F, -2.0F, 0.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-8.0F, 0.0F, -3.0F, 0.0F, 0.1309F, 0.0F));

        // Pivot (7, 9, 7) plus the section pivot (-7, 15, -15) also gives (0, 24, -8), so the hind
        // cubes share the body's frame too.
        PartDefinition left_hind_leg = partdefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.0F, 9.0F, 7.0F));

        PartDefinition legsection7 = left_hind_leg.m_171599_("legsection7", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, 15.0F, -15.0F));

        PartDefinition cube_r43 = legsection7.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(96, 90).m_171488_(-2.0F, -5.5F, -3.5F, 4.0F, 11.0F, 7.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(7.0F, -12.5F, 15.5F, -0.1739F, -0.0151F, -0.0859F));

        PartDefinition legsection8 = left_hind_leg.m_171599_("legsection8", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, 15.0F, -15.0F));

        PartDefinition cube_r44 = legsection8.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(124, 18).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(6.0F, 0.0F, 17.0F, 0.0F, 0.1309F, 0.0F));

        PartDefinition cube_r45 = legsection8.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(124, 12).m_171488_(-1.5F, -2.0F, -1.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(9.0F, 0.0F, 17.0F, 0.0F, -0.1309F, 0.0F));

        PartDefinition cube_r46 = legsection8.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(110, 0).m_171488_(-1.2F, -6.0F, -2.0F, 3.0F, 9.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(7.0F, -4.3325F, 18.6293F, -0.0873F, 0.0F, 0.0F));

        PartDefinition right_hind_leg = partdefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, 9.0F, 7.0F));

        PartDefinition legsection9 = right_hind_leg.m_171599_("legsection9", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.0F, 15.0F, -15.0F));

        PartDefinition cube_r47 = legsection9.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(28, 97).m_171488_(-2.0F, -5.5F, -3.5F, 4.0F, 11.0F, 7.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-7.0F, -12.5F, 15.5F, -0.1739F, 0.0151F, 0.0859F));

        PartDefinition legsection10 = right_hind_leg.m_171599_("legsection10", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.0F, 15.0F, -15.0F));

        PartDefinition cube_r48 = legsection10.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(110, 13).m_171488_(-1.8F, -6.0F, -2.0F, 3.0F, 9.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-7.0F, -4.3325F, 18.6293F, -0.0873F, 0.0F, 0.0F));

        PartDefinition cube_r49 = legsection10.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(124, 81).m_171488_(-0.5F, -2.0F, -1.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-9.0F, 0.0F, 17.0F, 0.0F, 0.1309F, 0.0F));

        PartDefinition cube_r50 = legsection10.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(124, 75).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-6.0F, 0.0F, 17.0F, 0.0F, -0.1309F, 0.0F));

        // The two 256 values are passed with the mesh as the texture dimensions, and every
        // m_171514_ offset above has to fit within them.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Runs in a fixed order: reset, flag toggle, look, stride, body and tail, idle, follow,
     * attack, and finally roll. Later stages read values written by earlier ones, so reordering
     * them changes the pose.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Later lines use += on values this method never assigns first, such as
        // f_103493_.f_104203_ and the tail's rotations. Those start from whatever this call leaves
        // behind, so it must stay first; without a per-frame restore, the additions would build up
        // across frames.
        RendererHelper.resetModelToDefaultPivots(this);

        // Exactly one of blades and frontTusks receives true on each call.
        boolean unsheathed = FengXiHelper.areBladesOut(entity);
        this.blades.f_104207_ = unsheathed;
        this.frontTusks.f_104207_ = !unsheathed;

        // These repeat the "head" and "body" pivots from createBodyLayer and must change together
        // with them.
        final float headBaseY = 8.0F;
        final float headBaseZ = -13.0F;
        final float bodyBaseY = 24.0F;

        // Assigned outright rather than added, so the f_104203_ terms that follow (look pitch and
        // body follow) start from the fixed 0.1745 each frame.
        this.f_103492_.f_104203_ = 0.1745F;
        this.f_103492_.f_104204_ = 0.0F;
        this.f_103492_.f_104205_ = 0.0F;

        // π/180 converts degrees to radians. netHeadYaw 40 gives 0.698, and the 0.35 factor then
        // sets f_104204_ to about 0.244.
        float yawRad = netHeadYaw * 0.017453292F;
        float pitchRad = headPitch * 0.017453292F;
        this.f_103492_.f_104204_ = yawRad * 0.35F;
        // headPitch 30 gives 0.5236 × 0.25 ≈ 0.131, which is passed to Mth.m_14036_ together with
        // -0.35 and 0.35.
        this.f_103492_.f_104203_ += Mth.m_14036_(pitchRad * 0.25F, -0.35F, 0.35F);

        float amp = Mth.m_14036_(limbSwingAmount, 0.0F, 1.0F);
        final float speed = 0.85F;
        // Each swing multiplies a base factor by degree and then by amp again. At amp 1 the front
        // factor is 0.9 × 1.0 = 0.9; at amp 0.5 it is 0.9 × 0.825 × 0.5 ≈ 0.371, and the back
        // factor is 0.9 × 0.85 × 0.5 ≈ 0.383. At amp 0 every swing is 0.
        final float degree = 0.9F;

        float frontPhase = limbSwing * speed;
        // Adding π puts backPhase half a turn off frontPhase. frontSwing and backSwing2 use
        // frontPhase while frontSwing2 and backSwing use backPhase, which pairs each front part
        // with the opposite back part.
        float backPhase = limbSwing * speed + (float) Math.PI;

        float frontSwing = Mth.m_14089_(frontPhase) * (degree * (0.65F + 0.35F * amp)) * amp;
        float frontSwing2 = Mth.m_14089_(backPhase) * (degree * (0.65F + 0.35F * amp)) * amp;
        float backSwing = Mth.m_14089_(backPhase) * (degree * (0.70F + 0.30F * amp)) * amp;
        float backSwing2 = Mth.m_14089_(frontPhase) * (degree * (0.70F + 0.30F * amp)) * amp;

        // Plain assignment replaces the reset values. The idle stage later adds to these, and the
        // roll stage replaces them.
        this.f_170854_.f_104203_ = frontSwing;
        this.f_170855_.f_104203_ = frontSwing2;
        this.f_170852_.f_104203_ = backSwing;
        this.f_170853_.f_104203_ = backSwing2;

        // bodyBob runs at twice the stride phase rate. Both terms scale with amp, so they vanish
        // when amp is 0.
        float bodyBob = Mth.m_14089_(limbSwing * speed * 2.0F) * 0.08F * amp;
        float bodyLean = Mth.m_14089_(frontPhase) * 0.08F * amp;
        // f_104201_ is rebuilt from bodyBaseY, while f_104203_ gets -0.10 × amp plus the lean; at
        // amp 1 the constant part is -0.10.
        this.f_103493_.f_104201_ = bodyBaseY + bodyBob;
        this.f_103493_.f_104203_ += -0.10F * amp + bodyLean;

        this.tail.f_104204_ += Mth.m_14031_(limbSwing * speed) * 0.10F * amp;
        // The fixed 0.08 is added even at amp 0, along with a term at half the phase rate scaled
        // by 0.05 × amp.
        this.tail.f_104203_ += 0.08F + Mth.m_14089_(limbSwing * speed * 0.5F) * 0.05F * amp;

        // Idle requires all three conditions: m_20184_().m_82556_() under 0.01, limbSwingAmount
        // under 0.05, and f_20921_ at or below 0. The attack block only runs when f_20921_ is
        // above 0, so idle and attack never both apply on one call.
        boolean isIdle = entity.m_20184_().m_82556_() < 0.01 && limbSwingAmount < 0.05F && entity.f_20921_ <= 0.0F;
        if (isIdle) {
            // Breathing is driven by ageInTicks instead of limbSwing, so it keeps moving while
            // standing still; 0.10 sets the rate.
            float t = ageInTicks * 0.10F;
            float breathe = Mth.m_14031_(t) * 0.05F;
            float breathe2 = Mth.m_14089_(t) * 0.035F;

            this.f_103493_.f_104203_ += breathe * 0.35F;
            // Assigns f_104201_ from bodyBaseY again, which drops the walk bob set above while
            // idle.
            this.f_103493_.f_104201_ = bodyBaseY + breathe2 * 1.4F;
            this.tail.f_104204_ += Mth.m_14031_(t * 0.7F) * 0.06F;

            // The front pair gets -0.04 plus 0.08 × breathe and the back pair +0.04 minus 0.06 ×
            // breathe. Both are added to the small swing left over from the stride stage.
            float legRest = 0.04F;
            this.f_170854_.f_104203_ += -legRest + breathe * 0.08F;
            this.f_170855_.f_104203_ += -legRest + breathe * 0.08F;
            this.f_170852_.f_104203_ += legRest - breathe * 0.06F;
            this.f_170853_.f_104203_ += legRest - breathe * 0.06F;
        }

        // f_103492_ follows f_103493_: 85% of the body's offset from 24 is added to 8, so
        // f_104201_ at 24.08 gives 8 + 0.08 × 0.85 = 8.068. It also gains 35% of the body's
        // f_104203_, so these lines must come after both body stages.
        this.f_103492_.f_104201_ = headBaseY + (this.f_103493_.f_104201_ - bodyBaseY) * 0.85F;
        this.f_103492_.f_104203_ += this.f_103493_.f_104203_ * 0.35F;
        // Body pitch also shifts the head along z. A body pitch of -0.1 gives sin(-0.1) × 2 ≈
        // -0.20, so z becomes -13 + 0.20 = -12.80.
        this.f_103492_.f_104202_ = headBaseZ - Mth.m_14031_(this.f_103493_.f_104203_) * 2.0F;

        // f_20921_ serves as attackTime. When it is above 0, the block adds f_103493_'s f_104204_
        // to f_103492_'s and eases the time as f = 1 - (1 - attackTime)^4; attackTime 0.5 gives 1
        // - 0.0625 = 0.9375.
        float attackTime = entity.f_20921_;
        if (attackTime > 0.0F) {
            this.f_103492_.f_104204_ += this.f_103493_.f_104204_;
            float f = 1.0F - attackTime;
            // Two squarings in a row raise f to the fourth power.
            f *= f; f *= f;
            f = 1.0F - f;
            float f1 = Mth.m_14031_(f * (float) Math.PI);
            // f2 reads f_103492_.f_104203_ as the earlier stages left it, so moving this block
            // before the follow lines changes the result.
            float f2 = Mth.m_14031_(attackTime * (float) Math.PI) * -(this.f_103492_.f_104203_ - 0.1F) * 0.15F;
            this.f_103492_.f_104203_ -= f1 * 1.5F + f2;
            this.f_103492_.f_104205_ -= Mth.m_14031_(attackTime * (float) Math.PI) * -0.4F;
        }

        // Comes last so its fixed values win over the stride, idle and attack stages. The four
        // f_1708xx parts are set to ±1.2 and f_103492_.f_104203_ to 0.9, whatever came before.
        if (FengXiHelper.isTuskRaidRolling(entity)) {
            // ageInTicks 10 gives 12 % 6.2831855 ≈ 5.717. The remainder keeps the angle below 2π
            // as time grows, and the turn it describes stays the same.
            this.rollAngle = (ageInTicks * 1.2F) % 6.2831855F;

            this.f_170855_.f_104203_ = -1.2F;
            this.f_170854_.f_104203_ = -1.2F;
            this.f_170853_.f_104203_ = 1.2F;
            this.f_170852_.f_104203_ = 1.2F;

            this.f_103492_.f_104203_ = 0.9F;
        } else {
            // Clearing the angle here makes m_7695_ skip the roll. Without it, the last roll angle
            // would stay after rolling ends.
            this.rollAngle = 0.0F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        // Pairs with m_85849_ at the end, so the roll transform stays confined to this model's
        // drawing.
        poseStack.m_85836_();
        // Skipping at exactly 0 changes nothing visible, since a zero turn draws the same. The
        // translate, rotate, translate-back sequence moves the turn's pivot to ROLL_CENTER_Y.
        if (this.rollAngle != 0.0F) {
            poseStack.m_85837_(0.0, ROLL_CENTER_Y, 0.0);
            poseStack.m_252781_(Axis.f_252529_.m_252961_(this.rollAngle));
            poseStack.m_85837_(0.0, -ROLL_CENTER_Y, 0.0);
        }
        // Only these six parts are drawn directly. blades, frontTusks and tail are children of
        // f_103492_ and f_103493_, so their flags and rotations take effect through these calls.
        this.f_103492_.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.f_103493_.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.f_170855_.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.f_170854_.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.f_170853_.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.f_170852_.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        poseStack.m_85849_();
    }

    /**
     * The arm argument is unused, so either side gets the transform from f_103492_.
     */
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        this.f_103492_.m_104299_(poseStack);
    }

    /**
     * Returns the same f_103492_ part that the constructor searched for fronttusks and blades.
     */
    public ModelPart m_5585_() {
        return this.f_103492_;
    }

    // Entry point from the renderer; forwards to the typed animation setup.
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Both casts leave the reference unchanged at runtime, since T is bounded by LivingEntity.
        setupAnim((T) (LivingEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

}
