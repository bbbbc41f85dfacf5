/*
 * Builds and animates a humanoid morph model whose visible shapes hang as named child parts under
 * the standard humanoid parts. createBodyLayer describes the whole part tree, with a torso
 * carrying two stacked rings, a flat panel with a pair of wings behind it, a horned head, a cube
 * on each arm and extra boxes on each leg. The constructor looks up seven of those parts by name:
 * two rings, the omen_ring panel, two wings and two arm cubes. Each time m_6973_ runs, it first
 * resets pivots and applies the superclass pose, then sets or adds to the rotations and offsets of
 * those seven parts, driven by ageInTicks. AkumaImpPointModel.isAirborne sets the wing tempo, and
 * TzitzimitlHaloEntity.hasActiveHalo decides whether omen_ring is shown.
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

/**
 * Extends HumanoidMorphModel, so the inherited fields f_102810_, f_102811_ and f_102812_ come from
 * that superclass chain; this class only adds lookups of extra named parts and the extra motion,
 * and T is the entity type whose state m_6973_ reads.
 */
public class AkumaDevilPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {

   /**
    * Identifies this model's layer with namespace akuma, path akuma_devil_point and layer name
    * main; any code that bakes the definition from createBodyLayer and passes the result to the
    * constructor has to use this same key.
    */
   public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma","akuma_devil_point"), "main");
private static final float RING_SPIN_SPEED = 0.06f;

private static final float OMEN_SPIN_SPEED    = 0.02f;

private static final float ARM_RING_SPIN_SPEED = 0.12f;

/**
 * Field initializers run after super(root) returns and before the constructor body, so f_102810_
 * has already been set by the superclass when this lookup runs; createBodyLayer adds ring1 under
 * the part named body, so f_102810_ must resolve to that part.
 */
private final ModelPart ring1 = this.f_102810_.m_171324_("ring1");

/**
 * Same lookup path as ring1, one level under body; m_6973_ spins this ring the opposite way at 0.8
 * of ring1's rate.
 */
private final ModelPart ring2 = this.f_102810_.m_171324_("ring2");

/**
 * Flat 36 by 36 panel two levels below devil_body (through omen); m_6973_ rotates it, bobs it and
 * switches it on or off every frame.
 */
private final ModelPart omenRing;

/**
 * Left-hand wing, built on the negative x side at pivot x -12.9; m_6973_ gives it the positive
 * swing value and wing2 the negated one.
 */
private final ModelPart wing1;

/**
 * Mirror of wing1 at pivot x 12.9; m_6973_ gives it the swing and tilt values negated and the same
 * vertical offset as wing1.
 */
private final ModelPart wing2;

/**
 * The 6 by 6 by 6 cube hanging on the left arm, which m_6973_ spins at a positive rate and bobs.
 */
private final ModelPart leftArmRing;

/**
 * The right-arm counterpart of leftArmRing, spun at the same rate in the opposite direction and
 * bobbed with a phase lead.
 */
private final ModelPart rightArmRing;

/**
 * root has to be the tree described by createBodyLayer, because every lookup below follows a fixed
 * chain of name strings that only that tree provides; renaming a part in createBodyLayer means
 * changing the matching string here or in the field initializers.
 */
public AkumaDevilPointModel(ModelPart root) {
  super(root);
  // omen is two levels under body (devil_body, then omen) and is the parent of both omen_ring and
  // wings, so it is looked up once and kept in a local for the three lookups that follow.
  ModelPart omen = this.f_102810_.m_171324_("devil_body").m_171324_("omen");
  this.omenRing = omen.m_171324_("omen_ring");
  // wing1 and wing2 both live under the intermediate wings part, which is looked up again for each
  // wing; only the wings themselves are animated, not their shared parent.
  this.wing1 = omen.m_171324_("wings").m_171324_("wing1");
  this.wing2 = omen.m_171324_("wings").m_171324_("wing2");
  // createBodyLayer places devil_left_arm under left_arm and devil_left_arm_r0 under that, so
  // f_102812_ must resolve to the part built as left_arm for this chain to succeed; f_102811_
  // likewise pairs with right_arm.
  this.leftArmRing = this.f_102812_.m_171324_("devil_left_arm").m_171324_("devil_left_arm_r0");
  this.rightArmRing = this.f_102811_.m_171324_("devil_right_arm").m_171324_("devil_right_arm_r0");
}

/**
 * Lays out the complete part tree. Each standard humanoid part name is added with no box arguments
 * chained onto it, and the visible boxes are added as named devil_, ring, omen and wing children
 * beneath it. Left and right pairs are built as mirror images: the positive-x member repeats its
 * partner with x offsets and the y and z angles negated, wrapped in m_171480_() and
 * m_171555_(false).
 */
public static LayerDefinition createBodyLayer() {
  // Starts from the mesh HumanoidModel.m_170681_ returns and then adds hat, arms, body, head and
  // legs under the same names, so the parts the superclass expects keep existing while their
  // contents come from this method.
  MeshDefinition meshdefinition = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
  // Every part added below hangs from this root definition, directly or through one of the
  // standard part names.
  PartDefinition partdefinition = meshdefinition.m_171576_();

// Never render the vanilla hat over the devil silhouette.
partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

// Pivot at (5, 2, 0), mirrored by right_arm at (-5, 2, 0); the arm's own cube list is empty, so
// all arm geometry comes from devil_left_arm and its child.
PartDefinition left_arm = partdefinition.m_171599_("left_arm",
            CubeListBuilder.m_171558_(),
            PartPose.m_171419_(5.0F, 2.0F, 0.0F));

    // A 4 by 15 by 4 box spanning x -1 to 3 around the arm pivot; the right arm's box spans x -3
    // to 1, the same shape mirrored across that pivot.
    PartDefinition devil_left_arm = left_arm.m_171599_("devil_left_arm", CubeListBuilder.m_171558_().m_171514_(80, 66).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 15.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.f_171404_);

    // The cube spans -3 to 3 on every axis and is shrunk by 0.2, so it is centered on its own
    // pivot at (1, 6.4, 0); because of that, the spin m_6973_ applies turns it in place without
    // moving its center down the arm.
    PartDefinition devil_left_arm_r0 = devil_left_arm.m_171599_("devil_left_arm_r0", CubeListBuilder.m_171558_().m_171514_(112, 52).m_171488_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(1.0f, 6.4f, 0.0f, 0.0f, 0.0f, -0.1309f));

    // Right-arm root at x -5, the negative of left_arm's pivot, again with no boxes of its own.
    PartDefinition right_arm = partdefinition.m_171599_("right_arm",
            CubeListBuilder.m_171558_(),
            PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

    // Mirror of devil_left_arm: x from -3 to 1, with a texture offset of (64, 66) instead of (80,
    // 66).
    PartDefinition devil_right_arm = right_arm.m_171599_("devil_right_arm", CubeListBuilder.m_171558_().m_171514_(64, 66).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 15.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.f_171404_);

    // Mirror of the left cube: offset x -1 instead of 1, z angle 0.1309 instead of -0.1309,
    // texture at (112, 64) instead of (112, 52).
    PartDefinition devil_right_arm_r0 = devil_right_arm.m_171599_("devil_right_arm_r0", CubeListBuilder.m_171558_().m_171514_(112, 64).m_171488_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(-1.0f, 6.4f, 0.0f, 0.0f, 0.0f, 0.1309f));

    // body is placed at the zero pose with no boxes; it is the shared parent of ring1, ring2 and
    // devil_body, so the rings follow the torso's pose while spinning on their own pivots.
    PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);

    // ring1's pivot sits at (0, 14, -0.3431); its direct boxes are the front and back straight
    // pieces at z near -9.66 and 9.16, and the rest of the loop comes from the ten rotated
    // children below.
    PartDefinition ring1 = body.m_171599_("ring1", CubeListBuilder.m_171558_().m_171514_(136, 31).m_171488_(-10.0F, -4.0F, -9.6568F, 6.0F, 4.0F, 1.0F, new CubeDeformation(-0.1F))
    .m_171514_(150, 17).m_171488_(-4.25F, -4.0F, -9.2569F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
    .m_171514_(136, 31).m_171480_().m_171488_(4.0F, -4.0F, -9.6568F, 6.0F, 4.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false)
    .m_171514_(150, 17).m_171488_(-4.25F, -4.0F, 9.1569F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 14.0F, -0.3431F));

    // Each ring1_rN child carries one box turned about its own offset, placing the segments around
    // the loop; the pieces at positive x repeat those at negative x with negated x and angle, as
    // ring1_r0 at x -7 with angle 3.1416 pairs with ring1_r8 at x 7 with -3.1416.
    PartDefinition ring1_r0 = ring1.m_171599_("ring1_r0", CubeListBuilder.m_171558_().m_171514_(136, 31).m_171488_(-3.0F, -2.0F, -0.5F, 6.0F, 4.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-7.0F, -2.0F, 9.1569F, 0.0F, 3.1416F, 0.0F));

    // The side segments use angles that step by 0.7854: 0.7854, 1.5708 and 2.3562 on the negative
    // side (r1, r2, r3), mirrored by -2.3562, -1.5708 and -0.7854 on the positive side (r4, r5,
    // r6).
    PartDefinition ring1_r1 = ring1.m_171599_("ring1_r1", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(-12.4749F, -2.0F, -6.4749F, 0.0F, 0.7854F, 0.0F));

    // The segment straight to the side, at x -15.1568 and angle 1.5708, is the only side piece
    // with zero deformation; its diagonal neighbours shrink by 0.05.
    PartDefinition ring1_r2 = ring1.m_171599_("ring1_r2", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-15.1568F, -2.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

    PartDefinition ring1_r3 = ring1.m_171599_("ring1_r3", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(-12.4749F, -2.0F, 6.4749F, 0.0F, 2.3562F, 0.0F));

    PartDefinition ring1_r4 = ring1.m_171599_("ring1_r4", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171480_().m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(-0.05F)).m_171555_(false), PartPose.m_171423_(12.4749F, -2.0F, 6.4749F, 0.0F, -2.3562F, 0.0F));

    PartDefinition ring1_r5 = ring1.m_171599_("ring1_r5", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171480_().m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(15.1568F, -2.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

    PartDefinition ring1_r6 = ring1.m_171599_("ring1_r6", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171480_().m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(-0.05F)).m_171555_(false), PartPose.m_171423_(12.4749F, -2.0F, -6.4749F, 0.0F, -0.7854F, 0.0F));

    // r7 and r9 are thin 4 by 4 by 0 pieces turned by 3.1416 on the first angle, filling the gaps
    // beside the flat 4-wide boxes on the parent at x -4.25.
    PartDefinition ring1_r7 = ring1.m_171599_("ring1_r7", CubeListBuilder.m_171558_().m_171514_(150, 17).m_171480_().m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.25F, -2.0F, -9.2569F, 3.1416F, 0.0F, 0.0F));

    PartDefinition ring1_r8 = ring1.m_171599_("ring1_r8", CubeListBuilder.m_171558_().m_171514_(136, 31).m_171480_().m_171488_(-3.0F, -2.0F, -0.5F, 6.0F, 4.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(7.0F, -2.0F, 9.1569F, 0.0F, -3.1416F, 0.0F));

    PartDefinition ring1_r9 = ring1.m_171599_("ring1_r9", CubeListBuilder.m_171558_().m_171514_(150, 17).m_171480_().m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.25F, -2.0F, 9.1569F, 3.1416F, 0.0F, 0.0F));

    // ring2 repeats ring1's layout scaled outward: every x offset is 2 farther from centre (-10
    // becomes -12, -7 becomes -9, -15.1568 becomes -17.1569), and its pivot sits 8 lower at y 22
    // instead of 14, with the same z.
    PartDefinition ring2 = body.m_171599_("ring2", CubeListBuilder.m_171558_().m_171514_(136, 31).m_171488_(-12.0F, -4.0F, -9.6568F, 6.0F, 4.0F, 1.0F, new CubeDeformation(-0.1F))
    .m_171514_(150, 17).m_171488_(-6.25F, -4.0F, -9.2569F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
    .m_171514_(136, 31).m_171480_().m_171488_(6.0F, -4.0F, -9.6568F, 6.0F, 4.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false)
    .m_171514_(150, 17).m_171488_(-6.25F, -4.0F, 9.1569F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 22.0F, -0.3431F));

    // Same role as ring1_r0, shifted from x -7 to x -9; each ring2_rN keeps ring1_rN's angle and
    // texture offset, so only positions differ between the two rings.
    PartDefinition ring2_r0 = ring2.m_171599_("ring2_r0", CubeListBuilder.m_171558_().m_171514_(136, 31).m_171488_(-3.0F, -2.0F, -0.5F, 6.0F, 4.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-9.0F, -2.0F, 9.1569F, 0.0F, 3.1416F, 0.0F));

    PartDefinition ring2_r1 = ring2.m_171599_("ring2_r1", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(-14.4749F, -2.0F, -6.4749F, 0.0F, 0.7854F, 0.0F));

    // The widest point of ring2, at x -17.1569 compared with ring1's -15.1568.
    PartDefinition ring2_r2 = ring2.m_171599_("ring2_r2", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-17.1569F, -2.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

    PartDefinition ring2_r3 = ring2.m_171599_("ring2_r3", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(-14.4749F, -2.0F, 6.4749F, 0.0F, 2.3562F, 0.0F));

    PartDefinition ring2_r4 = ring2.m_171599_("ring2_r4", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171480_().m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(-0.05F)).m_171555_(false), PartPose.m_171423_(14.4749F, -2.0F, 6.4749F, 0.0F, -2.3562F, 0.0F));

    PartDefinition ring2_r5 = ring2.m_171599_("ring2_r5", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171480_().m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(17.1569F, -2.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

    PartDefinition ring2_r6 = ring2.m_171599_("ring2_r6", CubeListBuilder.m_171558_().m_171514_(136, 21).m_171480_().m_171488_(-4.0F, -2.0F, -0.5F, 8.0F, 4.0F, 1.0F, new CubeDeformation(-0.05F)).m_171555_(false), PartPose.m_171423_(14.4749F, -2.0F, -6.4749F, 0.0F, -0.7854F, 0.0F));

    // Its small flat fillers move from x 2.25 in ring1 to 4.25 here, keeping the same offset from
    // the wider straight pieces.
    PartDefinition ring2_r7 = ring2.m_171599_("ring2_r7", CubeListBuilder.m_171558_().m_171514_(150, 17).m_171480_().m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.25F, -2.0F, -9.2569F, 3.1416F, 0.0F, 0.0F));

    PartDefinition ring2_r8 = ring2.m_171599_("ring2_r8", CubeListBuilder.m_171558_().m_171514_(136, 31).m_171480_().m_171488_(-3.0F, -2.0F, -0.5F, 6.0F, 4.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(9.0F, -2.0F, 9.1569F, 0.0F, -3.1416F, 0.0F));

    PartDefinition ring2_r9 = ring2.m_171599_("ring2_r9", CubeListBuilder.m_171558_().m_171514_(150, 17).m_171480_().m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.25F, -2.0F, 9.1569F, 3.1416F, 0.0F, 0.0F));

    // The torso shell spans x -9 to 9, y 0 to 24 and z -3 to 3, inflated by 0.25; it is the parent
    // of omen and everything behind the back.
    PartDefinition devil_body = body.m_171599_("devil_body", CubeListBuilder.m_171558_().m_171514_(64, 36).m_171488_(-9.0F, 0.0F, -3.0F, 18.0F, 24.0F, 6.0F, new CubeDeformation(0.25F)), PartPose.f_171404_);

    // omen is an empty carrier placed 7 down and 2 back, so moving this one offset shifts the
    // panel and both wings together.
    PartDefinition omen = devil_body.m_171599_("omen", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 7.0F, 2.0F));

    // A zero-depth 36 by 36 panel spanning -18 to 18 on x and y around its pivot, lifted 18 above
    // omen and pushed 5 back; since it is centered on its pivot, the spin m_6973_ applies turns it
    // in place.
    PartDefinition omen_ring = omen.m_171599_("omen_ring", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171488_(-18.0F, -18.0F, 0.0F, 36.0F, 36.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -18.0F, 5.0F));

    // Carrier 9 above omen for both wings; the wings' own offsets are measured from here.
    PartDefinition wings = omen.m_171599_("wings", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -9.0F, 0.0F));

    // wing1's pivot sits 12.9 to the negative x side and 5 back; its single direct box is the
    // small 4 by 2 by 2 piece near the top.
    PartDefinition wing1 = wings.m_171599_("wing1", CubeListBuilder.m_171558_().m_171514_(142, 79).m_171488_(-15.6469F, -10.7619F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)), PartPose.m_171419_(-12.9F, 2.0F, 5.0F));

    // From here on, each wing1_rN child holds one box under its own turn; the sticks from r9
    // onward share the small 0.1309 angles, giving the wing a slight tilt.
    PartDefinition wing1_r0 = wing1.m_171599_("wing1_r0", CubeListBuilder.m_171558_().m_171514_(136, 26).m_171488_(-5.0F, -3.0F, -1.0F, 6.0F, 3.0F, 2.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.2618F));

    PartDefinition wing1_r1 = wing1.m_171599_("wing1_r1", CubeListBuilder.m_171558_().m_171514_(142, 11).m_171488_(-0.5F, -3.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0517F, -1.6907F, 0.0F, 0.0F, 0.0F, -0.5236F));

    PartDefinition wing1_r2 = wing1.m_171599_("wing1_r2", CubeListBuilder.m_171558_().m_171514_(142, 63).m_171488_(-1.3778F, -0.1682F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(-7.94F, -4.1779F, 0.0F, 0.0F, 0.0F, -0.6545F));

    // The outer sticks have larger pivot offsets (x -18.6 to -22.0), building the long outer
    // frame, while the 1-deep panels further down fill the membrane.
    PartDefinition wing1_r3 = wing1.m_171599_("wing1_r3", CubeListBuilder.m_171558_().m_171514_(142, 71).m_171488_(-1.478F, -5.703F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-18.6344F, -5.6842F, 0.0F, 0.0F, 0.0F, 0.7854F));

    PartDefinition wing1_r4 = wing1.m_171599_("wing1_r4", CubeListBuilder.m_171558_().m_171514_(144, 36).m_171488_(-1.9275F, -8.6688F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.15F)), PartPose.m_171423_(-20.2713F, 2.353F, 0.0F, 0.0F, 0.0F, 0.2618F));

    PartDefinition wing1_r5 = wing1.m_171599_("wing1_r5", CubeListBuilder.m_171558_().m_171514_(144, 44).m_171488_(-1.5627F, -2.8976F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-20.2713F, 2.353F, 0.0F, 0.0F, 0.0F, 0.1309F));

    PartDefinition wing1_r6 = wing1.m_171599_("wing1_r6", CubeListBuilder.m_171558_().m_171514_(142, 83).m_171488_(-1.1F, -3.3F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.05F)), PartPose.m_171423_(-21.9704F, 8.2798F, 0.0F, 0.0F, 0.0F, 0.2618F));

    PartDefinition wing1_r7 = wing1.m_171599_("wing1_r7", CubeListBuilder.m_171558_().m_171514_(86, 85).m_171488_(2.2346F, -1.4448F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.15F)), PartPose.m_171423_(-12.1778F, -4.9781F, 0.0F, 0.0F, 0.0F, -0.3927F));

    PartDefinition wing1_r8 = wing1.m_171599_("wing1_r8", CubeListBuilder.m_171558_().m_171514_(94, 85).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-10.9398F, -8.6406F, 0.0F, 0.0F, 0.0F, -0.7854F));

    PartDefinition wing1_r9 = wing1.m_171599_("wing1_r9", CubeListBuilder.m_171558_().m_171514_(150, 69).m_171488_(-1.0F, -3.0F, -0.1F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, 3.0F, 0.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r10 = wing1.m_171599_("wing1_r10", CubeListBuilder.m_171558_().m_171514_(130, 76).m_171488_(-1.5F, -7.0F, 0.3F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.9914F, -1.1305F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r11 = wing1.m_171599_("wing1_r11", CubeListBuilder.m_171558_().m_171514_(142, 0).m_171488_(-1.4F, -6.0F, 0.3F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.5949F, -3.0783F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r12 = wing1.m_171599_("wing1_r12", CubeListBuilder.m_171558_().m_171514_(148, 0).m_171488_(-1.4F, -5.0F, 0.3F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.2966F, -4.0522F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r13 = wing1.m_171599_("wing1_r13", CubeListBuilder.m_171558_().m_171514_(70, 85).m_171488_(-1.2F, -2.5F, 0.3F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.1636F, -4.5304F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r14 = wing1.m_171599_("wing1_r14", CubeListBuilder.m_171558_().m_171514_(102, 85).m_171488_(-1.2F, -1.3F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.3932F, -2.052F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r15 = wing1.m_171599_("wing1_r15", CubeListBuilder.m_171558_().m_171514_(130, 76).m_171488_(-1.0F, -6.0F, -0.5F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-17.1583F, -2.1611F, 0.5524F, 0.0F, 0.0F, 0.1309F));

    PartDefinition wing1_r16 = wing1.m_171599_("wing1_r16", CubeListBuilder.m_171558_().m_171514_(142, 0).m_171488_(-1.0F, -5.0F, -0.5F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.6634F, -4.096F, 0.5394F, 0.0F, 0.0F, 0.1309F));

    PartDefinition wing1_r17 = wing1.m_171599_("wing1_r17", CubeListBuilder.m_171558_().m_171514_(148, 0).m_171488_(-1.0F, -4.5F, -0.5F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4304F, -4.5741F, 0.5394F, 0.0F, 0.0436F, 0.1309F));

    PartDefinition wing1_r18 = wing1.m_171599_("wing1_r18", CubeListBuilder.m_171558_().m_171514_(70, 85).m_171488_(-1.2F, -2.5F, 1.0F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.1636F, -4.5304F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r19 = wing1.m_171599_("wing1_r19", CubeListBuilder.m_171558_().m_171514_(150, 31).m_171488_(-1.4F, 0.0F, 1.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1983F, -0.0261F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r20 = wing1.m_171599_("wing1_r20", CubeListBuilder.m_171558_().m_171514_(150, 10).m_171488_(-1.3F, -1.0F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.3966F, -0.0522F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r21 = wing1.m_171599_("wing1_r21", CubeListBuilder.m_171558_().m_171514_(150, 62).m_171488_(-1.2F, -1.0F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.6263F, 0.4262F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r22 = wing1.m_171599_("wing1_r22", CubeListBuilder.m_171558_().m_171514_(102, 85).m_171488_(-1.2F, -1.3F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.3932F, -2.052F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r23 = wing1.m_171599_("wing1_r23", CubeListBuilder.m_171558_().m_171514_(150, 62).m_171488_(-1.2F, -1.5F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.6263F, 0.4262F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r24 = wing1.m_171599_("wing1_r24", CubeListBuilder.m_171558_().m_171514_(150, 10).m_171488_(-1.3F, -1.0F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.3966F, -0.0522F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r25 = wing1.m_171599_("wing1_r25", CubeListBuilder.m_171558_().m_171514_(150, 31).m_171488_(-1.4F, 0.0F, 0.3F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1983F, -0.0261F, -1.0F, 0.0F, 0.1309F, 0.1309F));

    // The longest panels, 20 high, sit at x -16.6 and -19.0; the heights shrink towards the body
    // (18, 16, 16, 14, 10, 8) to taper the wing inward.
    PartDefinition wing1_r26 = wing1.m_171599_("wing1_r26", CubeListBuilder.m_171558_().m_171514_(136, 0).m_171488_(-1.0F, -10.0F, -0.1F, 2.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.5949F, 0.9217F, 0.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r27 = wing1.m_171599_("wing1_r27", CubeListBuilder.m_171558_().m_171514_(136, 52).m_171488_(-1.0F, -10.0F, -0.1F, 2.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-18.9914F, 2.8695F, 0.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r28 = wing1.m_171599_("wing1_r28", CubeListBuilder.m_171558_().m_171514_(136, 73).m_171488_(-1.0F, -9.0F, -0.1F, 2.0F, 18.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.2966F, -0.0522F, 0.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r29 = wing1.m_171599_("wing1_r29", CubeListBuilder.m_171558_().m_171514_(118, 76).m_171488_(-1.0F, -8.0F, -0.1F, 2.0F, 16.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.1636F, -0.5304F, 0.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r30 = wing1.m_171599_("wing1_r30", CubeListBuilder.m_171558_().m_171514_(112, 76).m_171488_(-1.0F, -8.0F, -0.1F, 2.0F, 16.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.3932F, 1.948F, 0.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r31 = wing1.m_171599_("wing1_r31", CubeListBuilder.m_171558_().m_171514_(64, 85).m_171488_(-1.0F, -4.0F, -0.1F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.1983F, 3.9739F, 0.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r32 = wing1.m_171599_("wing1_r32", CubeListBuilder.m_171558_().m_171514_(142, 52).m_171488_(-1.0F, -5.0F, -0.1F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.3966F, 3.9478F, 0.0F, 0.0F, 0.1309F, 0.1309F));

    PartDefinition wing1_r33 = wing1.m_171599_("wing1_r33", CubeListBuilder.m_171558_().m_171514_(124, 76).m_171488_(-1.0F, -7.0F, -0.1F, 2.0F, 14.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.6263F, 4.4262F, 0.0F, 0.0F, 0.1309F, 0.1309F));

    // wing2 mirrors wing1 at pivot x 12.9; its children are listed in a different order, so pairs
    // are matched by coordinates rather than by the number after r, as wing1_r10 at x -16.9914
    // pairs with wing2_r32 at x 16.9914.
    PartDefinition wing2 = wings.m_171599_("wing2", CubeListBuilder.m_171558_().m_171514_(142, 79).m_171480_().m_171488_(11.6469F, -10.7619F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)).m_171555_(false), PartPose.m_171419_(12.9F, 2.0F, 5.0F));

    // Example of the mirrored box: wing1_r1's box spans x -0.5 to 1.5, this one spans -1.5 to 0.5,
    // which is the same box reflected about x 0, with the offset and z angle negated.
    PartDefinition wing2_r0 = wing2.m_171599_("wing2_r0", CubeListBuilder.m_171558_().m_171514_(142, 11).m_171480_().m_171488_(-1.5F, -3.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.0517F, -1.6907F, 0.0F, 0.0F, 0.0F, 0.5236F));

    PartDefinition wing2_r1 = wing2.m_171599_("wing2_r1", CubeListBuilder.m_171558_().m_171514_(142, 63).m_171480_().m_171488_(-0.6222F, -0.1682F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.2F)).m_171555_(false), PartPose.m_171423_(7.94F, -4.1779F, 0.0F, 0.0F, 0.0F, 0.6545F));

    PartDefinition wing2_r2 = wing2.m_171599_("wing2_r2", CubeListBuilder.m_171558_().m_171514_(142, 71).m_171480_().m_171488_(-0.522F, -5.703F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.1F)).m_171555_(false), PartPose.m_171423_(18.6344F, -5.6842F, 0.0F, 0.0F, 0.0F, -0.7854F));

    PartDefinition wing2_r3 = wing2.m_171599_("wing2_r3", CubeListBuilder.m_171558_().m_171514_(144, 36).m_171480_().m_171488_(-0.0725F, -8.6688F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.15F)).m_171555_(false), PartPose.m_171423_(20.2713F, 2.353F, 0.0F, 0.0F, 0.0F, -0.2618F));

    PartDefinition wing2_r4 = wing2.m_171599_("wing2_r4", CubeListBuilder.m_171558_().m_171514_(144, 44).m_171480_().m_171488_(-0.4373F, -2.8976F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.1F)).m_171555_(false), PartPose.m_171423_(20.2713F, 2.353F, 0.0F, 0.0F, 0.0F, -0.1309F));

    PartDefinition wing2_r5 = wing2.m_171599_("wing2_r5", CubeListBuilder.m_171558_().m_171514_(142, 83).m_171480_().m_171488_(-0.9F, -3.3F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.05F)).m_171555_(false), PartPose.m_171423_(21.9704F, 8.2798F, 0.0F, 0.0F, 0.0F, -0.2618F));

    PartDefinition wing2_r6 = wing2.m_171599_("wing2_r6", CubeListBuilder.m_171558_().m_171514_(86, 85).m_171480_().m_171488_(-4.2346F, -1.4448F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.15F)).m_171555_(false), PartPose.m_171423_(12.1778F, -4.9781F, 0.0F, 0.0F, 0.0F, 0.3927F));

    PartDefinition wing2_r7 = wing2.m_171599_("wing2_r7", CubeListBuilder.m_171558_().m_171514_(94, 85).m_171480_().m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.1F)).m_171555_(false), PartPose.m_171423_(10.9398F, -8.6406F, 0.0F, 0.0F, 0.0F, 0.7854F));

    // The stick angles flip sign together with x: wing1 uses (0.1309, 0.1309), wing2 uses
    // (-0.1309, -0.1309).
    PartDefinition wing2_r8 = wing2.m_171599_("wing2_r8", CubeListBuilder.m_171558_().m_171514_(150, 69).m_171480_().m_171488_(-1.0F, -3.0F, -0.1F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.0F, 3.0F, 0.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r9 = wing2.m_171599_("wing2_r9", CubeListBuilder.m_171558_().m_171514_(130, 76).m_171480_().m_171488_(-1.0F, -6.0F, -0.5F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(17.1583F, -2.1611F, 0.5524F, 0.0F, 0.0F, -0.1309F));

    PartDefinition wing2_r10 = wing2.m_171599_("wing2_r10", CubeListBuilder.m_171558_().m_171514_(142, 0).m_171480_().m_171488_(-1.0F, -5.0F, -0.5F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(14.6634F, -4.096F, 0.5394F, 0.0F, 0.0F, -0.1309F));

    PartDefinition wing2_r11 = wing2.m_171599_("wing2_r11", CubeListBuilder.m_171558_().m_171514_(148, 0).m_171480_().m_171488_(-1.0F, -4.5F, -0.5F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(12.4304F, -4.5741F, 0.5394F, 0.0F, -0.0436F, -0.1309F));

    PartDefinition wing2_r12 = wing2.m_171599_("wing2_r12", CubeListBuilder.m_171558_().m_171514_(70, 85).m_171480_().m_171488_(-0.8F, -2.5F, 1.0F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(10.1636F, -4.5304F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r13 = wing2.m_171599_("wing2_r13", CubeListBuilder.m_171558_().m_171514_(102, 85).m_171480_().m_171488_(-0.8F, -1.3F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(8.3932F, -2.052F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r14 = wing2.m_171599_("wing2_r14", CubeListBuilder.m_171558_().m_171514_(150, 62).m_171480_().m_171488_(-0.8F, -1.0F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(6.6263F, 0.4262F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r15 = wing2.m_171599_("wing2_r15", CubeListBuilder.m_171558_().m_171514_(150, 10).m_171480_().m_171488_(-0.7F, -1.0F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.3966F, -0.0522F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r16 = wing2.m_171599_("wing2_r16", CubeListBuilder.m_171558_().m_171514_(150, 31).m_171480_().m_171488_(-0.6F, 0.0F, 1.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1983F, -0.0261F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r17 = wing2.m_171599_("wing2_r17", CubeListBuilder.m_171558_().m_171514_(136, 0).m_171480_().m_171488_(-1.0F, -10.0F, -0.1F, 2.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(16.5949F, 0.9217F, 0.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r18 = wing2.m_171599_("wing2_r18", CubeListBuilder.m_171558_().m_171514_(136, 52).m_171480_().m_171488_(-1.0F, -10.0F, -0.1F, 2.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(18.9914F, 2.8695F, 0.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r19 = wing2.m_171599_("wing2_r19", CubeListBuilder.m_171558_().m_171514_(136, 73).m_171480_().m_171488_(-1.0F, -9.0F, -0.1F, 2.0F, 18.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(14.2966F, -0.0522F, 0.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r20 = wing2.m_171599_("wing2_r20", CubeListBuilder.m_171558_().m_171514_(118, 76).m_171480_().m_171488_(-1.0F, -8.0F, -0.1F, 2.0F, 16.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(12.1636F, -0.5304F, 0.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r21 = wing2.m_171599_("wing2_r21", CubeListBuilder.m_171558_().m_171514_(112, 76).m_171480_().m_171488_(-1.0F, -8.0F, -0.1F, 2.0F, 16.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(10.3932F, 1.948F, 0.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r22 = wing2.m_171599_("wing2_r22", CubeListBuilder.m_171558_().m_171514_(64, 85).m_171480_().m_171488_(-1.0F, -4.0F, -0.1F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.1983F, 3.9739F, 0.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r23 = wing2.m_171599_("wing2_r23", CubeListBuilder.m_171558_().m_171514_(142, 52).m_171480_().m_171488_(-1.0F, -5.0F, -0.1F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(6.3966F, 3.9478F, 0.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r24 = wing2.m_171599_("wing2_r24", CubeListBuilder.m_171558_().m_171514_(124, 76).m_171480_().m_171488_(-1.0F, -7.0F, -0.1F, 2.0F, 14.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(8.6263F, 4.4262F, 0.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r25 = wing2.m_171599_("wing2_r25", CubeListBuilder.m_171558_().m_171514_(102, 85).m_171480_().m_171488_(-0.8F, -1.3F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(8.3932F, -2.052F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r26 = wing2.m_171599_("wing2_r26", CubeListBuilder.m_171558_().m_171514_(150, 62).m_171480_().m_171488_(-0.8F, -1.5F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(6.6263F, 0.4262F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r27 = wing2.m_171599_("wing2_r27", CubeListBuilder.m_171558_().m_171514_(150, 10).m_171480_().m_171488_(-0.7F, -1.0F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.3966F, -0.0522F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r28 = wing2.m_171599_("wing2_r28", CubeListBuilder.m_171558_().m_171514_(150, 31).m_171480_().m_171488_(-0.6F, 0.0F, 0.3F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1983F, -0.0261F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r29 = wing2.m_171599_("wing2_r29", CubeListBuilder.m_171558_().m_171514_(70, 85).m_171480_().m_171488_(-0.8F, -2.5F, 0.3F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(10.1636F, -4.5304F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r30 = wing2.m_171599_("wing2_r30", CubeListBuilder.m_171558_().m_171514_(148, 0).m_171480_().m_171488_(-0.6F, -5.0F, 0.3F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(12.2966F, -4.0522F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r31 = wing2.m_171599_("wing2_r31", CubeListBuilder.m_171558_().m_171514_(142, 0).m_171480_().m_171488_(-0.6F, -6.0F, 0.3F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(14.5949F, -3.0783F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    PartDefinition wing2_r32 = wing2.m_171599_("wing2_r32", CubeListBuilder.m_171558_().m_171514_(130, 76).m_171480_().m_171488_(-0.5F, -7.0F, 0.3F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(16.9914F, -1.1305F, -1.0F, 0.0F, -0.1309F, -0.1309F));

    // Last in this list but the partner of wing1_r0: box x from -1 to 5 instead of -5 to 1, offset
    // x 1 instead of -1, angle 0.2618 instead of -0.2618.
    PartDefinition wing2_r33 = wing2.m_171599_("wing2_r33", CubeListBuilder.m_171558_().m_171514_(136, 26).m_171480_().m_171488_(-1.0F, -3.0F, -1.0F, 6.0F, 3.0F, 2.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171423_(1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2618F));

    // head, like the other standard parts, is re-added with no boxes and at the zero pose, so only
    // devil_head and the horns are visible on it.
    PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);

    // An 8 by 8 by 8 head box spanning y -8 to 0, inflated by 0.75.
    PartDefinition devil_head = head.m_171599_("devil_head", CubeListBuilder.m_171558_().m_171514_(112, 36).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.75F)), PartPose.f_171404_);

    // horn1 is a chain of small 2 by 2 by 3 boxes set at x -6.7 under a compound turn; its
    // children shrink step by step, with deformation going from -0.05 down to -0.5, thinning the
    // horn towards its tip.
    PartDefinition horn1 = devil_head.m_171599_("horn1", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171488_(-1.1067F, 2.6255F, -5.2739F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(-6.7F, -6.8996F, -4.7974F, -0.2618F, 1.0472F, 0.1309F));

    PartDefinition horn1_r0 = horn1.m_171599_("horn1_r0", CubeListBuilder.m_171558_().m_171514_(148, 57).m_171488_(-1.0F, -0.8253F, -0.2064F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(-0.1067F, 1.0824F, 1.4904F, 0.9163F, 0.0F, 0.0F));

    // Children r1 to r4 share the offset (-0.1067, -3.2909, -5.3982) and differ only in the first
    // angle (-2.0944, -2.3562, -1.8326, -1.7017) and their boxes, so they fan out from one joint.
    PartDefinition horn1_r1 = horn1.m_171599_("horn1_r1", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171488_(-1.0F, -0.3732F, -2.5093F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.45F)), PartPose.m_171423_(-0.1067F, -3.2909F, -5.3982F, -2.0944F, 0.0F, 0.0F));

    PartDefinition horn1_r2 = horn1.m_171599_("horn1_r2", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171488_(-1.0F, 0.0669F, -4.2254F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(-0.1067F, -3.2909F, -5.3982F, -2.3562F, 0.0F, 0.0F));

    PartDefinition horn1_r3 = horn1.m_171599_("horn1_r3", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171488_(-1.0F, -0.3851F, -0.6954F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.4F)), PartPose.m_171423_(-0.1067F, -3.2909F, -5.3982F, -1.8326F, 0.0F, 0.0F));

    PartDefinition horn1_r4 = horn1.m_171599_("horn1_r4", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171488_(-1.0F, -0.1873F, 1.3117F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.35F)), PartPose.m_171423_(-0.1067F, -3.2909F, -5.3982F, -1.7017F, 0.0F, 0.0F));

    PartDefinition horn1_r5 = horn1.m_171599_("horn1_r5", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171488_(-1.1649F, 1.0881F, -0.0749F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(0.0582F, -0.6419F, -4.7711F, -1.309F, 0.0F, 0.0F));

    PartDefinition horn1_r6 = horn1.m_171599_("horn1_r6", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171488_(-1.1649F, 1.9799F, 0.6082F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0582F, -0.6419F, -4.7711F, -0.7854F, 0.0F, 0.0F));

    PartDefinition horn1_r7 = horn1.m_171599_("horn1_r7", CubeListBuilder.m_171558_().m_171514_(148, 57).m_171488_(-1.0F, -0.834F, -2.7947F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-0.1067F, 1.0824F, 1.4904F, 0.6545F, 0.0F, 0.0F));

    PartDefinition horn1_r8 = horn1.m_171599_("horn1_r8", CubeListBuilder.m_171558_().m_171514_(76, 85).m_171488_(-1.1649F, 3.7919F, 0.0045F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(0.0582F, -0.6419F, -4.7711F, 0.3927F, 0.0F, 0.0F));

    // Mirror of horn1: offset x 6.7, second and third angles negated, and the first box starting
    // at x -0.8933 instead of -1.1067 so the 2-wide box reflects about x 0.
    PartDefinition horn2 = devil_head.m_171599_("horn2", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171480_().m_171488_(-0.8933F, 2.6255F, -5.2739F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.2F)).m_171555_(false), PartPose.m_171423_(6.7F, -6.8996F, -4.7974F, -0.2618F, -1.0472F, -0.1309F));

    // Because the list order differs, this child pairs with horn1_r8 (same first angle 0.3927),
    // not horn1_r0.
    PartDefinition horn2_r0 = horn2.m_171599_("horn2_r0", CubeListBuilder.m_171558_().m_171514_(76, 85).m_171480_().m_171488_(-0.8351F, 3.7919F, 0.0045F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.15F)).m_171555_(false), PartPose.m_171423_(-0.0582F, -0.6419F, -4.7711F, 0.3927F, 0.0F, 0.0F));

    PartDefinition horn2_r1 = horn2.m_171599_("horn2_r1", CubeListBuilder.m_171558_().m_171514_(148, 57).m_171480_().m_171488_(-1.0F, -0.8253F, -0.2064F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.05F)).m_171555_(false), PartPose.m_171423_(0.1067F, 1.0824F, 1.4904F, 0.9163F, 0.0F, 0.0F));

    PartDefinition horn2_r2 = horn2.m_171599_("horn2_r2", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171480_().m_171488_(-1.0F, -0.3732F, -2.5093F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.45F)).m_171555_(false), PartPose.m_171423_(0.1067F, -3.2909F, -5.3982F, -2.0944F, 0.0F, 0.0F));

    PartDefinition horn2_r3 = horn2.m_171599_("horn2_r3", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171480_().m_171488_(-1.0F, 0.0669F, -4.2254F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.5F)).m_171555_(false), PartPose.m_171423_(0.1067F, -3.2909F, -5.3982F, -2.3562F, 0.0F, 0.0F));

    PartDefinition horn2_r4 = horn2.m_171599_("horn2_r4", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171480_().m_171488_(-1.0F, -0.3851F, -0.6954F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.4F)).m_171555_(false), PartPose.m_171423_(0.1067F, -3.2909F, -5.3982F, -1.8326F, 0.0F, 0.0F));

    PartDefinition horn2_r5 = horn2.m_171599_("horn2_r5", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171480_().m_171488_(-1.0F, -0.1873F, 1.3117F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.35F)).m_171555_(false), PartPose.m_171423_(0.1067F, -3.2909F, -5.3982F, -1.7017F, 0.0F, 0.0F));

    PartDefinition horn2_r6 = horn2.m_171599_("horn2_r6", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171480_().m_171488_(-0.8351F, 1.0881F, -0.0749F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(-0.0582F, -0.6419F, -4.7711F, -1.309F, 0.0F, 0.0F));

    PartDefinition horn2_r7 = horn2.m_171599_("horn2_r7", CubeListBuilder.m_171558_().m_171514_(148, 52).m_171480_().m_171488_(-0.8351F, 1.9799F, 0.6082F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(-0.0582F, -0.6419F, -4.7711F, -0.7854F, 0.0F, 0.0F));

    PartDefinition horn2_r8 = horn2.m_171599_("horn2_r8", CubeListBuilder.m_171558_().m_171514_(148, 57).m_171480_().m_171488_(-1.0F, -0.834F, -2.7947F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(0.1067F, 1.0824F, 1.4904F, 0.6545F, 0.0F, 0.0F));

    // Right-leg root at (-1.9, 12, 0), mirrored by left_leg at (1.9, 12, 0), with no boxes of its
    // own.
    PartDefinition right_leg = partdefinition.m_171599_("right_leg",
            CubeListBuilder.m_171558_(),
            PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

    // A 4 by 15 by 4 box spanning y 0 to 15 below the hip pivot; the left leg uses the same box
    // and texture offset.
    PartDefinition devil_right_leg = right_leg.m_171599_("devil_right_leg", CubeListBuilder.m_171558_().m_171514_(96, 66).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 15.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.f_171404_);

    // Two identical 6 by 2 by 4 bands inflated by 0.5, at y 3 and y 8, both turned by -0.2618.
    PartDefinition devil_right_leg_r0 = devil_right_leg.m_171599_("devil_right_leg_r0", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-3.0F, -1.0F, -2.0F, 6.0F, 2.0F, 4.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(-0.5F, 3.0F, 0.0F, 0.0F, 0.0F, -0.2618F));

    PartDefinition devil_right_leg_r1 = devil_right_leg.m_171599_("devil_right_leg_r1", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171488_(-3.0F, -1.0F, -2.0F, 6.0F, 2.0F, 4.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(-0.5F, 8.0F, 0.0F, 0.0F, 0.0F, -0.2618F));

    // skull1 is one 3 by 2 by 2 box over a row of three 1 by 1 by 1 boxes at x -1.5, -0.5 and 0.5,
    // placed on the front face at z -2.375, 3.475 below the hip.
    PartDefinition skull1 = devil_right_leg.m_171599_("skull1", CubeListBuilder.m_171558_().m_171514_(16, 64).m_171488_(-1.5F, -1.975F, -0.625F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
    .m_171514_(24, 64).m_171488_(0.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
    .m_171514_(24, 64).m_171488_(-0.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
    .m_171514_(24, 64).m_171488_(-1.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-0.4F, 3.475F, -2.375F, 0.0F, 0.0F, 0.1309F));

    // Same box set as skull1, placed 5.5 lower (y 8.975) with double the turn, 0.2618.
    PartDefinition skull2 = devil_right_leg.m_171599_("skull2", CubeListBuilder.m_171558_().m_171514_(16, 64).m_171488_(-1.5F, -1.975F, -0.625F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
    .m_171514_(24, 64).m_171488_(0.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
    .m_171514_(24, 64).m_171488_(-0.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
    .m_171514_(24, 64).m_171488_(-1.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-0.8F, 8.975F, -2.375F, 0.0F, 0.0F, 0.2618F));

    // Left-leg root, mirror of right_leg on x.
    PartDefinition left_leg = partdefinition.m_171599_("left_leg",
            CubeListBuilder.m_171558_(),
            PartPose.m_171419_(1.9F, 12.0F, 0.0F));

    // Same box and texture offset as devil_right_leg.
    PartDefinition devil_left_leg = left_leg.m_171599_("devil_left_leg", CubeListBuilder.m_171558_().m_171514_(96, 66).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 15.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.f_171404_);

    // Bands at y 8.4 and 3.4 with m_171480_() applied; their angle, -0.2618, keeps the same sign
    // as on the right leg.
    PartDefinition devil_left_leg_r0 = devil_left_leg.m_171599_("devil_left_leg_r0", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-3.0F, -1.0F, -2.0F, 6.0F, 2.0F, 4.0F, new CubeDeformation(0.5F)).m_171555_(false), PartPose.m_171423_(0.5F, 8.4F, 0.0F, 0.0F, 0.0F, -0.2618F));

    PartDefinition devil_left_leg_r1 = devil_left_leg.m_171599_("devil_left_leg_r1", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171480_().m_171488_(-3.0F, -1.0F, -2.0F, 6.0F, 2.0F, 4.0F, new CubeDeformation(0.5F)).m_171555_(false), PartPose.m_171423_(0.5F, 3.4F, 0.0F, 0.0F, 0.0F, -0.2618F));

    // skull3 mirrors skull1: x 0.4 instead of -0.4, angle -0.1309 instead of 0.1309, each box
    // wrapped in m_171480_() and m_171555_(false).
    PartDefinition skull3 = devil_left_leg.m_171599_("skull3", CubeListBuilder.m_171558_().m_171514_(16, 64).m_171480_().m_171488_(-1.5F, -1.975F, -0.625F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
    .m_171514_(24, 64).m_171480_().m_171488_(-1.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false)
    .m_171514_(24, 64).m_171480_().m_171488_(-0.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false)
    .m_171514_(24, 64).m_171480_().m_171488_(0.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(0.4F, 3.475F, -2.375F, 0.0F, 0.0F, -0.1309F));

    // Mirror of skull2 at x 0.8, y 8.975, angle -0.2618.
    PartDefinition skull4 = devil_left_leg.m_171599_("skull4", CubeListBuilder.m_171558_().m_171514_(16, 64).m_171480_().m_171488_(-1.5F, -1.975F, -0.625F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
    .m_171514_(24, 64).m_171480_().m_171488_(-1.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false)
    .m_171514_(24, 64).m_171480_().m_171488_(-0.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false)
    .m_171514_(24, 64).m_171480_().m_171488_(0.5F, -0.175F, -0.625F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(0.8F, 8.975F, -2.375F, 0.0F, 0.0F, -0.2618F));

    // All texture offsets passed to m_171514_ above, from (0, 64) to (150, 69), lie inside the 256
    // by 256 size given here.
    return LayerDefinition.m_171565_(meshdefinition, 256, 256);
 }

   /**
    * Runs before each render with ageInTicks as the time base; every motion below is a linear
    * function or an m_14031_ term of ageInTicks, so the same tick value always gives the same
    * pose.
    */
   @Override
 public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
   // The += lines below add onto whatever offset each part holds when this method starts, so they
   // only stay bounded if the offsets are back at their defaults first; this call is placed ahead
   // of everything else for that reason.
   RendererHelper.resetModelToDefaultPivots(this);
   // The superclass pose is applied before the custom values, so the plain assignments below
   // override any rotation it set on the same parts, while the += offsets stack on top of it.
   super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
   // The tempo is chosen per call, so a switch between ground and air changes wing speed and
   // amplitude at once, without blending.
   boolean airborne = AkumaImpPointModel.isAirborne(entity);
   // Airborne doubles the phase rate: at ageInTicks 100 the phase is 9.0 airborne and 4.5 on the
   // ground.
   float wingSpeed = airborne ? 0.09f : 0.045f;
   // Airborne amplitude is 0.28 against 0.12 on the ground, a bit more than twice as large.
   float wingAmount = airborne ? 0.28f : 0.12f;
   // The swing is centered on a base of 0.08: with the m_14031_ term at 1 it reaches 0.36 airborne
   // or 0.20 grounded, and at -1 it reaches -0.20 or -0.04.
   float wingSwing = 0.08f + Mth.m_14031_(ageInTicks * wingSpeed) * wingAmount;
   // Assigned, not added, so each frame the swing replaces whatever the superclass or the defaults
   // left in this rotation.
   this.wing1.f_104204_ = wingSwing;
   // The wings sit on opposite sides of x 0, so negating the value makes them move as a mirrored
   // pair rather than turning the same way.
   this.wing2.f_104204_ = -wingSwing;
   // The tilt lags the swing by a phase of 0.6 and uses 0.3 of the amplitude, so airborne it moves
   // within ±0.084 when the m_14031_ term spans ±1.
   this.wing1.f_104205_ = Mth.m_14031_(ageInTicks * wingSpeed - 0.6f) * wingAmount * 0.3f;
   // Copies from wing1 after wing1 has been set above, so this line must stay after the previous
   // one or wing2 would mirror last frame's value.
   this.wing2.f_104205_ = -this.wing1.f_104205_;
   // This bob ignores the airborne state; its phase rate is 0.06 and its amplitude 0.6, added to
   // the offset wing1 has on entry.
   this.wing1.f_104201_ += Mth.m_14031_(ageInTicks * 0.06f) * 0.6f;
   // Assigned from wing1 rather than bobbed on its own; both wings are defined with y 2.0, so
   // copying gives wing2 the same bob as wing1.
   this.wing2.f_104201_ = this.wing1.f_104201_;
   // Set on every call, so omen_ring is hidden exactly while TzitzimitlHaloEntity.hasActiveHalo
   // reports true for this entity and comes back as soon as it reports false.
   this.omenRing.f_104207_ = !TzitzimitlHaloEntity.hasActiveHalo(entity);
   // Grows linearly and is never wrapped: 0.02 per tick gives 2.0 at ageInTicks 100 and 20.0 at
   // 1000.
   this.omenRing.f_104205_ = ageInTicks * 0.02f;
   // A slow bob with phase rate 0.05 and amplitude 0.5, added to the panel's defined offset.
   this.omenRing.f_104201_ += Mth.m_14031_(ageInTicks * 0.05f) * 0.5f;
   // ring1 turns at 0.06 per tick, so at ageInTicks 100 this value is 6.0.
   this.ring1.f_104204_ = ageInTicks * 0.06f;
   // ring2 turns the other way at 0.8 of ring1's rate: at ageInTicks 100 it is -4.8 while ring1 is
   // 6.0.
   this.ring2.f_104204_ = -ageInTicks * 0.06f * 0.8f;
   // Both rings bob at phase rate 0.07 with amplitude 0.6.
   this.ring1.f_104201_ += Mth.m_14031_(ageInTicks * 0.07f) * 0.6f;
   // The extra 2.1 in the phase keeps ring2's bob out of step with ring1's, so the two rings do
   // not rise and fall together.
   this.ring2.f_104201_ += Mth.m_14031_(ageInTicks * 0.07f + 2.1f) * 0.6f;
   // The arm cubes turn at 0.12 per tick, twice ring1's rate: at ageInTicks 50 this value is 6.0.
   this.leftArmRing.f_104204_ = ageInTicks * 0.12f;
   // Equal rate, opposite sign: at ageInTicks 50 the right cube is at -6.0 while the left is at
   // 6.0.
   this.rightArmRing.f_104204_ = -ageInTicks * 0.12f;
   // Each arm cube bobs with amplitude 0.3 at phase rate 0.09, added to the 6.4 offset it is
   // defined with.
   this.leftArmRing.f_104201_ += Mth.m_14031_(ageInTicks * 0.09f) * 0.3f;
   // The 1.4 phase lead keeps the two arm cubes from bobbing in step.
   this.rightArmRing.f_104201_ += Mth.m_14031_(ageInTicks * 0.09f + 1.4f) * 0.3f;
 }

}
