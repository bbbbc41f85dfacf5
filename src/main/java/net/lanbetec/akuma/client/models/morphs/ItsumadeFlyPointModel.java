/*
 * Builds and animates a winged creature model. createBodyLayer declares a part tree with four
 * top-level groups (neck, body, rightwing, leftwing), and the constructor takes references to the
 * parts it animates from the baked root. setupAnim reshapes those parts each frame from
 * ageInTicks, the head angles and the entity's planar movement. It also stores a whole-model pitch
 * and roll in fields, which m_7695_ applies to the pose stack before drawing. For the tilt to
 * match the frame, setupAnim must run before m_7695_. Wings, body bob and neck sway share one rate
 * chosen by whether the entity is moving, while the tail runs on its own slower rates.
 */
package net.lanbetec.akuma.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.lanbetec.akuma.abilities.itsumade.ItsumadeHelper;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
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
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

/**
 * Flying Itsumade morph model with animated wings, neck, tail and legs.
 */
public class ItsumadeFlyPointModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel, HeadedModel {

    /**
     * Layer key for this model's geometry: namespace akuma, path itsumade_fly_point, layer name
     * main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "itsumade_fly_point"), "main");
    /**
     * Baked part tree given to the constructor. setupAnim visits every part under it at the start
     * of each frame, before any offsets are added.
     */
    private final ModelPart root;
    private final ModelPart neck;
    private final ModelPart head;
    /**
     * Moved only when ItsumadeHelper.isRoaring reports true for the entity. Otherwise it keeps
     * whatever the start-of-frame pass left.
     */
    private final ModelPart lowerJaw;
    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    /**
     * Each wing field is the pivot that the main flap rotates. Its tip is a nested segment below
     * it, so the tip follows the wing and adds its own lagged flap on top.
     */
    private final ModelPart rightWing;
    private final ModelPart rightWingTip;
    private final ModelPart leftWing;
    private final ModelPart leftWingTip;
    /**
     * Ordered from tailsegment1 to tailsegment4. setupAnim uses each list index as a phase lag, so
     * reordering the list changes which segment leads the ripple.
     */
    private final List<ModelPart> tailSegments;

    /**
     * Whole-model tilt written by setupAnim and read by m_7695_. No π/180 factor is applied to it,
     * unlike the head offsets written to parts. Both fields stay 0 until the first setupAnim call.
     */
    private float pitch;
    private float roll;

    /**
     * Expects a root baked from createBodyLayer. Every lookup below uses the same names and parent
     * chain declared there, so renaming or re-parenting a part in one place needs the same change
     * in the other.
     */
    public ItsumadeFlyPointModel(ModelPart root) {
        this.root = root;

        this.neck = root.m_171324_("neck");
        // head is reached through neck, and lowerjaw through head, matching the nesting in
        // createBodyLayer.
        this.head = neck.m_171324_("head");
        this.lowerJaw = head.m_171324_("lowerjaw");

        this.body = root.m_171324_("body");
        // tail hangs under body, so body rotation carries the tail and its segments with it.
        this.tail = body.m_171324_("tail");

        // Tail segments are named tailsegment1 through tailsegment4
        this.tailSegments = List.of(
                tail.m_171324_("tailsegment1"),
                tail.m_171324_("tailsegment2"),
                tail.m_171324_("tailsegment3"),
                tail.m_171324_("tailsegment4")
        );

        // Both legs are direct children of body, not of the tail or of each other.
        this.leftLeg = body.m_171324_("leftleg");
        this.rightLeg = body.m_171324_("rightleg");

        this.rightWing = root.m_171324_("rightwing");
        // The tip paths are not mirrored by name: the right tip is wingsegment4 under
        // wingsegment3, and the left tip is wingsegment5 under wingsegment2. Copy them exactly.
        this.rightWingTip = rightWing.m_171324_("wingsegment3").m_171324_("wingsegment4");
        this.leftWing = root.m_171324_("leftwing");
        this.leftWingTip = leftWing.m_171324_("wingsegment2").m_171324_("wingsegment5");
    }

    /**
     * Declares the whole mesh. Pivot parts such as neck, head, tail and the wings are created with
     * a bare m_171558_() builder and no m_171488_ boxes. The visible geometry sits in child
     * entries that each carry their own offset and rotation, so animating a pivot moves all of its
     * children together.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Neck pivot placed forward of the root origin. The eight neck_c pieces below each get
        // their own tilt about the X axis, from -1.8326 to 1.3526, and together they form the
        // curve of the neck.
        PartDefinition neck = partdefinition.m_171599_("neck", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 3.69F, -16.26F));
        neck.m_171599_("neck_c1", CubeListBuilder.m_171558_().m_171514_(202, 36).m_171488_(-2.5F, -10.7981F, -9.7883F, 5.0F, 5.0F, 7.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, -9.0184F, -2.1769F, -0.48F, 0.0F, 0.0F));
        neck.m_171599_("neck_c2", CubeListBuilder.m_171558_().m_171514_(202, 74).m_171488_(-2.5F, -5.2097F, -9.5397F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -9.0184F, -2.1769F, -1.309F, 0.0F, 0.0F));
        neck.m_171599_("neck_c3", CubeListBuilder.m_171558_().m_171514_(202, 86).m_171488_(-2.5F, -2.9635F, -4.5231F, 5.0F, 5.0F, 7.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, -10.0184F, -2.1769F, -1.8326F, 0.0F, 0.0F));
        neck.m_171599_("neck_c4", CubeListBuilder.m_171558_().m_171514_(202, 110).m_171488_(-2.5F, -2.4665F, 1.6123F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -10.0184F, -2.1769F, -1.5272F, 0.0F, 0.0F));
        neck.m_171599_("neck_c5", CubeListBuilder.m_171558_().m_171514_(52, 113).m_171488_(-2.5F, 0.1198F, 6.2621F, 5.0F, 6.0F, 7.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, -10.0184F, -2.1769F, -1.0472F, 0.0F, 0.0F));
        neck.m_171599_("neck_c6", CubeListBuilder.m_171558_().m_171514_(196, 145).m_171488_(-2.5F, -8.8284F, -10.4515F, 5.0F, 5.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -14.3739F, -7.6974F, 1.3526F, 0.0F, 0.0F));
        neck.m_171599_("neck_c7", CubeListBuilder.m_171558_().m_171514_(202, 24).m_171488_(-2.5F, -8.0238F, -3.7131F, 5.0F, 5.0F, 7.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, -14.3739F, -7.6974F, 1.0472F, 0.0F, 0.0F));
        neck.m_171599_("neck_c8", CubeListBuilder.m_171558_().m_171514_(202, 98).m_171488_(-2.5F, -7.9002F, -2.7273F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -14.3739F, -7.6974F, 0.2618F, 0.0F, 0.0F));

        // Declared under neck, so neck rotation in setupAnim also carries the head and both jaws.
        PartDefinition head = neck.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -5.31F, -15.97F));
        head.m_171599_("head_c9", CubeListBuilder.m_171558_().m_171514_(40, 166).m_171488_(-6.5F, -7.5F, -4.0F, 13.0F, 16.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 12.3491F, 0.5862F, -0.0873F, 0.0F, 0.0F));
        head.m_171599_("head_c10", CubeListBuilder.m_171558_().m_171514_(172, 52).m_171488_(-3.0F, -6.1211F, 1.6607F, 6.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.1211F, -10.6607F, 0.0873F, 0.0F, 0.0F));
        head.m_171599_("head_c11", CubeListBuilder.m_171558_().m_171514_(12, 210).m_171488_(4.9637F, -2.7673F, 1.9683F, 4.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.1211F, -10.6607F, 0.2381F, -0.4116F, -0.5509F));
        head.m_171599_("head_c12", CubeListBuilder.m_171558_().m_171514_(46, 211).m_171488_(-8.9637F, -2.7673F, 1.9683F, 4.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.1211F, -10.6607F, 0.2381F, 0.4116F, 0.5509F));
        head.m_171599_("head_c13", CubeListBuilder.m_171558_().m_171514_(202, 48).m_171488_(-3.0F, -8.5205F, 4.0615F, 6.0F, 7.0F, 4.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(0.0F, 6.1211F, -10.6607F, -0.0436F, 0.0F, 0.0F));
        head.m_171599_("head_c14", CubeListBuilder.m_171558_().m_171514_(202, 122).m_171488_(-2.5F, -6.9672F, 2.875F, 5.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.1211F, -10.6607F, 0.3054F, 0.0F, 0.0F));
        head.m_171599_("head_c15", CubeListBuilder.m_171558_().m_171514_(172, 31).m_171488_(-4.0F, -6.5F, -3.0F, 8.0F, 14.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.3872F, -1.2854F, 0.3927F, 0.0F, 0.0F));
        head.m_171599_("head_c16", CubeListBuilder.m_171558_().m_171514_(52, 126).m_171488_(-4.5F, -2.0F, 0.0F, 9.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0628F, 0.0801F, -4.4732F, 0.4623F, -0.6857F, -0.703F));
        head.m_171599_("head_c17", CubeListBuilder.m_171558_().m_171514_(208, 130).m_171488_(-4.5F, -2.0F, 0.0F, 9.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0628F, 0.0801F, -4.4732F, 0.4623F, 0.6857F, 0.703F));
        head.m_171599_("head_c18", CubeListBuilder.m_171558_().m_171514_(30, 176).m_171488_(0.1767F, -1.5F, -2.0254F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.5233F, -2.5069F, -6.9746F, 0.7984F, 0.4196F, 0.2321F));
        head.m_171599_("head_c19", CubeListBuilder.m_171558_().m_171514_(30, 183).m_171488_(-0.1767F, -1.5F, -2.0254F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.5233F, -2.5069F, -6.9746F, 0.7984F, -0.4196F, -0.2321F));

        // The constructor keeps no reference to upperjaw, so it gets no animation of its own and
        // only follows the head.
        PartDefinition upperjaw = head.m_171599_("upperjaw", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.132F, -8.702F));
        upperjaw.m_171599_("upperjaw_c20", CubeListBuilder.m_171558_().m_171514_(186, 181).m_171488_(-2.0F, -1.3213F, -12.725F, 4.0F, 3.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.0003F, -0.0004F, -0.1309F, 0.0F, 0.0F));
        upperjaw.m_171599_("upperjaw_c21", CubeListBuilder.m_171558_().m_171514_(196, 160).m_171488_(-2.0F, 0.6787F, -11.725F, 4.0F, 3.0F, 11.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(0.0F, -0.0003F, -0.0004F, -0.1309F, 0.0F, 0.0F));
        upperjaw.m_171599_("upperjaw_c22", CubeListBuilder.m_171558_().m_171514_(70, 126).m_171488_(-2.0F, 1.6787F, -12.725F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.0003F, -0.0004F, -0.1309F, 0.0F, 0.0F));

        // Pivot for lowerJaw. The roaring offset in setupAnim rotates these three pieces about
        // this point together.
        PartDefinition lowerjaw = head.m_171599_("lowerjaw", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 6.121F, -10.661F));
        lowerjaw.m_171599_("lowerjaw_c23", CubeListBuilder.m_171558_().m_171514_(196, 174).m_171488_(-3.0F, -0.6316F, 2.1303F, 6.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0001F, 0.0003F, 0.6109F, 0.0F, 0.0F));
        lowerjaw.m_171599_("lowerjaw_c24", CubeListBuilder.m_171558_().m_171514_(30, 190).m_171488_(-2.0F, -2.6316F, -8.8697F, 4.0F, 3.0F, 12.0F, new CubeDeformation(-0.4F)), PartPose.m_171423_(0.0F, 0.0001F, 0.0003F, 0.6109F, 0.0F, 0.0F));
        lowerjaw.m_171599_("lowerjaw_c25", CubeListBuilder.m_171558_().m_171514_(0, 197).m_171488_(-2.0F, -0.6316F, -8.8697F, 4.0F, 2.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0001F, 0.0003F, 0.6109F, 0.0F, 0.0F));

        // Body pivot with a built-in X tilt of 0.9163. setupAnim adds its bob on top of the pose
        // left by the start-of-frame pass.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 21.5348F, 15.5693F, 0.9163F, 0.0F, 0.0F));
        body.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(158, 74).m_171488_(-6.0F, 10.5231F, -2.354F, 12.0F, 13.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -16.5162F, -6.5853F, 0.5672F, 0.0F, 0.0F));
        body.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(80, 97).m_171488_(-9.5F, -14.2146F, -2.273F, 19.0F, 22.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.5162F, -3.5853F, 0.3054F, 0.0F, 0.0F));

        // All four tail segments are direct children of tail rather than a chain. Rotating one
        // segment does not move the next, so the ripple in setupAnim comes only from per-index
        // phase offsets.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 52.6417F, -2.3977F));
        PartDefinition tailsegment1 = tail.m_171599_("tailsegment1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        tailsegment1.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(0, 148).m_171488_(-5.0F, -1.0228F, -4.6299F, 10.0F, 18.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -52.0636F, 8.6472F, 0.48F, 0.0F, 0.0F));
        tailsegment1.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(114, 169).m_171488_(-9.5F, -1.0228F, 3.3701F, 21.0F, 21.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -49.0636F, 12.6472F, 0.9163F, 0.0F, 0.0F));

        PartDefinition tailsegment2 = tail.m_171599_("tailsegment2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -38.0F, 15.0F, -0.1309F, 0.0F, 0.0F));
        tailsegment2.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(196, 0).m_171488_(-4.0F, -0.0228F, 5.3701F, 8.0F, 21.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(160, 149).m_171488_(-4.0F, -1.0228F, -4.6299F, 8.0F, 22.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.0636F, 0.6472F, 0.7418F, 0.0F, 0.0F));

        PartDefinition tailsegment3 = tail.m_171599_("tailsegment3", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -22.0F, 26.0F, -0.3491F, 0.0F, 0.0F));
        tailsegment3.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(62, 190).m_171488_(-2.5F, -1.0228F, 5.3701F, 7.0F, 22.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(82, 169).m_171488_(-2.5F, -1.0228F, -3.6299F, 7.0F, 22.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -0.0636F, 0.6473F, 1.1781F, 0.0F, 0.0F));

        PartDefinition tailsegment4 = tail.m_171599_("tailsegment4", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -7.0F, 43.0F, -0.7418F, 0.0F, 0.0F));
        tailsegment4.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(114, 190).m_171488_(-5.5F, -1.0228F, 3.3701F, 13.0F, 21.0F, 0.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(-1.0F, -2.0636F, 18.6472F, 1.9635F, 0.0F, 0.0F));
        tailsegment4.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(140, 190).m_171488_(-1.5F, -1.0228F, 3.3701F, 5.0F, 24.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(172, 0).m_171488_(-1.5F, -1.0228F, -3.6299F, 5.0F, 24.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -0.0636F, -1.3527F, 1.7017F, 0.0F, 0.0F));

        // scruff is not referenced by the constructor, so it only moves with body.
        PartDefinition scruff = body.m_171599_("scruff", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -31.3583F, -1.3977F, -1.1781F, 0.0F, 0.0F));
        scruff.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(92, 59).m_171488_(-10.0F, 0.0F, -7.0F, 20.0F, 0.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.14F, 4.9312F, 0.7418F, 0.0F, 0.0F));
        scruff.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(0, 71).m_171488_(-10.0F, -4.2472F, -14.9764F, 20.0F, 0.0F, 21.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 10.8421F, 2.8123F, 1.8326F, 0.0F, 0.0F));
        scruff.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(82, 71).m_171488_(-8.0F, -5.7628F, -6.1752F, 16.0F, 4.0F, 22.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 10.8421F, 2.8123F, 1.3526F, 0.0F, 0.0F));
        scruff.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(104, 149).m_171488_(-6.0F, -0.7933F, -8.8097F, 12.0F, 4.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.6246F, -2.8221F, 1.3526F, 0.0F, 0.0F));
        scruff.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(164, 130).m_171488_(-5.0F, -2.8021F, -5.3547F, 10.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.6246F, -2.8221F, 1.2217F, 0.0F, 0.0F));

        // leftleg and rightleg share an identical pivot and tilt. The leg tuck in setupAnim adds
        // the same amount to each, keeping them in step.
        PartDefinition leftleg = body.m_171599_("leftleg", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.0348F, -0.0693F, -0.1745F, 0.0F, 0.0F));
        PartDefinition legsegment = leftleg.m_171599_("legsegment", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 47.7154F, -6.304F));
        legsegment.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(186, 197).m_171488_(4.6722F, 3.8067F, -4.1499F, 6.0F, 2.0F, 9.0F, new CubeDeformation(0.5F)).m_171514_(0, 176).m_171488_(4.6722F, -8.1933F, -4.1499F, 6.0F, 12.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -44.9774F, 8.1556F, -0.2188F, 0.0076F, -0.1744F));

        PartDefinition legsegment2 = leftleg.m_171599_("legsegment2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 32.8173F, -30.5536F, -0.6545F, 0.0F, 0.0F));
        legsegment2.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(156, 202).m_171488_(-2.0113F, -0.9702F, -0.4804F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.0459F, -43.5069F, 7.1401F, -0.6975F, -0.0076F, -0.1744F));

        PartDefinition foot = legsegment2.m_171599_("foot", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        foot.m_171599_("talon_r1", CubeListBuilder.m_171558_().m_171514_(40, 148).m_171488_(-2.6108F, -2.5043F, 1.6023F, 4.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6204F, -32.0169F, -3.5954F, 0.5442F, -0.173F, 0.3074F));
        foot.m_171599_("talon_r2", CubeListBuilder.m_171558_().m_171514_(106, 211).m_171488_(-1.6108F, -7.1666F, 1.228F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(172, 208).m_171488_(-1.6108F, -7.1666F, -2.772F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6204F, -32.0169F, -3.5954F, 0.2824F, -0.173F, 0.3074F));
        foot.m_171599_("talon_r3", CubeListBuilder.m_171558_().m_171514_(24, 210).m_171488_(-1.1108F, -5.7359F, -5.3418F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6204F, -32.0169F, -3.5954F, -0.0666F, -0.173F, 0.3074F));
        foot.m_171599_("talon_r4", CubeListBuilder.m_171558_().m_171514_(156, 169).m_171488_(-1.1108F, 1.5315F, -5.2115F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6204F, -32.0169F, -3.5954F, 1.0678F, -0.173F, 0.3074F));
        foot.m_171599_("talon_r5", CubeListBuilder.m_171558_().m_171514_(208, 135).m_171488_(-1.6108F, 4.93F, -2.7196F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(82, 211).m_171488_(-1.6108F, 1.93F, 1.2804F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6204F, -32.0169F, -3.5954F, 0.7188F, -0.173F, 0.3074F));
        foot.m_171599_("talon_r6", CubeListBuilder.m_171558_().m_171514_(192, 52).m_171488_(-1.826F, -7.4529F, 1.1645F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(46, 205).m_171488_(-1.826F, -7.4529F, -2.8355F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6204F, -32.0169F, -3.5954F, 0.2987F, 0.109F, -0.1866F));
        foot.m_171599_("talon_r7", CubeListBuilder.m_171558_().m_171514_(76, 118).m_171488_(-1.326F, -5.9832F, -5.4993F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6204F, -32.0169F, -3.5954F, -0.0503F, 0.109F, -0.1866F));
        foot.m_171599_("talon_r8", CubeListBuilder.m_171558_().m_171514_(76, 113).m_171488_(-0.7044F, -5.4296F, -5.1466F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6204F, -32.0169F, -3.5954F, -0.2267F, -0.4107F, 0.8474F));
        foot.m_171599_("talon_r9", CubeListBuilder.m_171558_().m_171514_(172, 202).m_171488_(-1.2044F, -6.812F, -2.6934F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(122, 211).m_171488_(-1.2044F, -6.812F, 1.3066F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.6204F, -32.0169F, -3.5954F, 0.1224F, -0.4107F, 0.8474F));

        PartDefinition rightleg = body.m_171599_("rightleg", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.0348F, -0.0693F, -0.1745F, 0.0F, 0.0F));
        PartDefinition legsegment3 = rightleg.m_171599_("legsegment3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 47.7154F, -6.304F));
        // Each right-side cube reuses the left side's texture offsets with negated X positions and
        // mirrored Y/Z rotations. It is wrapped between m_171555_(true) and m_171555_(false), so
        // the flag does not carry over to later builders.
        legsegment3.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(186, 197).m_171488_(-10.6722F, 3.8067F, -4.1499F, 6.0F, 2.0F, 9.0F, new CubeDeformation(0.5F)).m_171514_(0, 176).m_171488_(-10.6722F, -8.1933F, -4.1499F, 6.0F, 12.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -44.9774F, 8.1556F, -0.2188F, -0.0076F, 0.1744F));

        PartDefinition legsegment4 = rightleg.m_171599_("legsegment4", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 32.8173F, -30.5536F, -0.6545F, 0.0F, 0.0F));
        legsegment4.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(156, 202).m_171488_(-1.9887F, -0.9702F, -0.4804F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-8.0459F, -43.5069F, 7.1401F, -0.6975F, 0.0076F, 0.1744F));

        PartDefinition foot2 = legsegment4.m_171599_("foot2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        foot2.m_171599_("talon_r10", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(40, 148).m_171488_(-1.3892F, -2.5043F, 1.6023F, 4.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-10.6204F, -32.0169F, -3.5954F, 0.5442F, 0.173F, -0.3074F));
        foot2.m_171599_("talon_r11", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(106, 211).m_171488_(-0.3892F, -7.1666F, 1.228F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(172, 208).m_171488_(-0.3892F, -7.1666F, -2.772F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-10.6204F, -32.0169F, -3.5954F, 0.2824F, 0.173F, -0.3074F));
        foot2.m_171599_("talon_r12", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(24, 210).m_171488_(0.1108F, -5.7359F, -5.3418F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-10.6204F, -32.0169F, -3.5954F, -0.0666F, 0.173F, -0.3074F));
        foot2.m_171599_("talon_r13", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(156, 169).m_171488_(0.1108F, 1.5315F, -5.2115F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-10.6204F, -32.0169F, -3.5954F, 1.0678F, 0.173F, -0.3074F));
        foot2.m_171599_("talon_r14", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(208, 135).m_171488_(-0.3892F, 4.93F, -2.7196F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(82, 211).m_171488_(-0.3892F, 1.93F, 1.2804F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-10.6204F, -32.0169F, -3.5954F, 0.7188F, 0.173F, -0.3074F));
        foot2.m_171599_("talon_r15", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(192, 52).m_171488_(-0.174F, -7.4529F, 1.1645F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(46, 205).m_171488_(-0.174F, -7.4529F, -2.8355F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-10.6204F, -32.0169F, -3.5954F, 0.2987F, -0.109F, 0.1866F));
        foot2.m_171599_("talon_r16", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(76, 118).m_171488_(0.326F, -5.9832F, -5.4993F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-10.6204F, -32.0169F, -3.5954F, -0.0503F, -0.109F, 0.1866F));
        foot2.m_171599_("talon_r17", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(76, 113).m_171488_(-0.2956F, -5.4296F, -5.1466F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-10.6204F, -32.0169F, -3.5954F, -0.2267F, 0.4107F, -0.8474F));
        foot2.m_171599_("talon_r18", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(172, 202).m_171488_(-0.7956F, -6.812F, -2.6934F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(122, 211).m_171488_(-0.7956F, -6.812F, 1.3066F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-10.6204F, -32.0169F, -3.5954F, 0.1224F, 0.4107F, -0.8474F));

        // Wings are attached to the root, not to body. The body bob in setupAnim therefore leaves
        // them in place, and only the flap moves them.
        PartDefinition rightwing = partdefinition.m_171599_("rightwing", CubeListBuilder.m_171558_(), PartPose.m_171423_(-9.0F, 4.0F, -6.0F, 1.3175F, -0.067F, -0.2533F));
        PartDefinition wingsegment3 = rightwing.m_171599_("wingsegment3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        wingsegment3.m_171599_("wing_r1", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(142, 115).m_171488_(-29.2562F, 9.9921F, -9.8752F, 25.0F, 10.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(104, 131).m_171488_(-29.2562F, -3.0079F, -9.8752F, 25.0F, 13.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(7.0F, 1.5122F, 4.8282F, 0.3227F, 0.1521F, 0.3747F));

        // Tip pivot 22.5002 units out along negative X from its parent. The left counterpart uses
        // +22.5002 and the opposite Y turn of 0.2618.
        PartDefinition wingsegment4 = wingsegment3.m_171599_("wingsegment4", CubeListBuilder.m_171558_(), PartPose.m_171423_(-22.5002F, -1.4518F, 5.7464F, 0.0F, 0.2618F, 0.0F));
        wingsegment4.m_171599_("wing_r2", CubeListBuilder.m_171558_().m_171555_(true).m_171514_(0, 113).m_171488_(-81.7099F, -13.2648F, -0.5844F, 21.0F, 30.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(92, 21).m_171488_(-60.7099F, 2.7352F, -0.5844F, 35.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(0, 92).m_171488_(-60.7099F, -13.2648F, -0.5844F, 35.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(27.5002F, 2.964F, -1.9182F, 0.2178F, -0.0076F, 0.0869F));

        // Left wing mirrors the right: X position 9 versus -9, with the Y and Z rotations negated.
        // This is why setupAnim applies the flap with opposite signs on the two sides.
        PartDefinition leftwing = partdefinition.m_171599_("leftwing", CubeListBuilder.m_171558_(), PartPose.m_171423_(9.0F, 4.0F, -6.0F, 1.3175F, 0.067F, 0.2533F));
        PartDefinition wingsegment2 = leftwing.m_171599_("wingsegment2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        wingsegment2.m_171599_("wing_r3", CubeListBuilder.m_171558_().m_171514_(142, 115).m_171488_(4.2562F, 9.9921F, -9.8752F, 25.0F, 10.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(104, 131).m_171488_(4.2562F, -3.0079F, -9.8752F, 25.0F, 13.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, 1.5122F, 4.8282F, 0.3227F, -0.1521F, -0.3747F));

        PartDefinition wingsegment5 = wingsegment2.m_171599_("wingsegment5", CubeListBuilder.m_171558_(), PartPose.m_171423_(22.5002F, -1.4518F, 5.7464F, 0.0F, -0.2618F, 0.0F));
        wingsegment5.m_171599_("wing_r4", CubeListBuilder.m_171558_().m_171514_(0, 113).m_171488_(60.7099F, -13.2648F, -0.5844F, 21.0F, 30.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(92, 21).m_171488_(25.7099F, 2.7352F, -0.5844F, 35.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(0, 92).m_171488_(25.7099F, -13.2648F, -0.5844F, 35.0F, 16.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-27.5002F, 2.964F, -1.9182F, 0.2178F, 0.0076F, -0.0869F));

        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Rebuilds the pose every frame in a fixed order: reset all parts, measure planar movement,
     * then add flap, bob, sway, head turn, tail ripple, leg tuck and jaw. It finishes by storing
     * the tilt that m_7695_ reads.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every adjustment below uses += or -=. They rely on this pass over all parts running
        // first each frame; skipping it would let the offsets build up from one frame to the next.
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // Only dx and dz enter the magnitude, so change along the third axis never counts as
        // movement. For example, dx 0.03 and dz 0.04 give 0.05, which is not above 0.05, so the
        // hovering branch is chosen.
        double dx = entity.m_20185_() - entity.f_19854_;
        double dz = entity.m_20189_() - entity.f_19856_;
        float horizontalSpeed = (float) Math.sqrt(dx * dx + dz * dz);
        boolean moving = horizontalSpeed > 0.05f;

        // The moving branch flaps faster and wider (rate 0.32, amplitude 0.45) than the hovering
        // branch (rate 0.18, amplitude 0.22). The switch is abrupt at the 0.05 threshold.
        float flapSpeed = moving ? 0.32f : 0.18f;
        float flapAmplitude = moving ? 0.45f : 0.22f;
        float mainFlap = Mth.m_14031_(ageInTicks * flapSpeed) * flapAmplitude;
        // The tip runs 0.7 behind the main flap at 0.6 of its amplitude: 0.27 when moving and
        // 0.132 when hovering. This makes the outer wing trail the inner one.
        float tipFlap = Mth.m_14031_(ageInTicks * flapSpeed - 0.7f) * flapAmplitude * 0.6f;

        // Opposite signs on the two sides match the mirrored wing rotations in createBodyLayer, so
        // both wings beat together rather than in the same screen direction.
        this.rightWing.f_104205_ += mainFlap;
        this.leftWing.f_104205_ -= mainFlap;
        this.rightWingTip.f_104205_ += tipFlap;
        this.leftWingTip.f_104205_ -= tipFlap;

        // Shares the flap rate but is shifted by 1.2 and scaled to 0.03, a small tilt of the whole
        // body.
        float bodyBob = Mth.m_14031_(ageInTicks * flapSpeed + 1.2f) * 0.03f;
        this.body.f_104203_ += bodyBob;

        // The head gets the opposite of the neck's sway. Since head is a child of neck, its own
        // angle works against the neck's change.
        float neckSway = Mth.m_14031_(ageInTicks * flapSpeed + 0.6f);
        this.neck.f_104203_ += neckSway * 0.03f;
        this.head.f_104203_ -= neckSway * 0.03f;

        // netHeadYaw is converted from degrees to radians and scaled by 0.3. A yaw of 30 gives
        // about 0.157. The pitch term passes through m_14036_ with bounds -0.3 and 0.3 after the
        // same scaling, so headPitch 90 gives about 0.471 before that call.
        this.head.f_104204_ += netHeadYaw * ((float) Math.PI / 180F) * 0.3f;
        this.head.f_104203_ += Mth.m_14036_(headPitch * ((float) Math.PI / 180F) * 0.3f, -0.3f, 0.3f);

        // Slow side-to-side tail sweep at rate 0.05 with amplitude 0.06, independent of the flap
        // rate.
        this.tail.f_104204_ += Mth.m_14031_(ageInTicks * 0.05f) * 0.06f;

        // Segment i lags by i times 0.5: 0 for the first and 1.5 for the fourth. Because the
        // segments are siblings, this lag is what produces the travelling ripple.
        for (int i = 0; i < this.tailSegments.size(); ++i) {
            this.tailSegments.get(i).f_104203_ += Mth.m_14031_(ageInTicks * 0.08f - i * 0.5f) * 0.04f;
        }

        // Both legs tilt by a fixed 0.25 while moving and by nothing while hovering. The change
        // happens at once when the threshold is crossed.
        float legTuck = moving ? 0.25f : 0.0f;
        this.leftLeg.f_104203_ += legTuck;
        this.rightLeg.f_104203_ += legTuck;

        // Opens the jaw by a base 0.45 plus a small 0.05-scaled flutter at rate 0.8, only while
        // roaring.
        if (ItsumadeHelper.isRoaring(entity)) {
            this.lowerJaw.f_104203_ += 0.45f + Mth.m_14031_(ageInTicks * 0.8f) * 0.05f;
        }

        // Whole-model tilt applied at render time; roll is limited by horizontal speed
        this.pitch = Mth.m_14036_(headPitch, -45.0f, 45.0f) * 0.5f;
        // Roll bounds grow with planar speed: speed 0.1 gives ±8. netHeadYaw 5 becomes -15, which
        // is held to -8. At speed 0 both bounds are 0, so the roll stays 0 while stationary.
        float maxRoll = horizontalSpeed * 80.0f;
        this.roll = Mth.m_14036_(-netHeadYaw * 3.0f, -maxRoll, maxRoll);
    }

    /**
     * Draws the model with the pitch and roll from the most recent setupAnim. Calling it first
     * uses the previous frame's values, or zeros before any setupAnim.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        // This call and the one at the end are paired around the offset and the two rotations.
        // Keep them matched so the tilt applies only to this draw.
        poseStack.m_85836_();
        // The -0.7 shift on the second axis comes before the rotations, so pitch and roll turn
        // about the shifted origin rather than the original one.
        poseStack.m_85837_(0.0, -0.7, 0.0);
        // Pitch is applied before roll. Swapping the two calls changes the combined tilt whenever
        // both are non-zero.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(this.pitch));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(this.roll));

        // Only the four top-level parts are passed here. Head, jaws, tail, scruff, legs and wing
        // tips are reached through their parents in the tree from createBodyLayer.
        this.neck.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        this.body.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        this.rightWing.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        this.leftWing.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);

        poseStack.m_85849_();
    }

    /**
     * Returns the pitch stored by the last setupAnim, in the same units m_7695_ passes to
     * m_252977_.
     */
    public float getPitch() {
        return this.pitch;
    }

    /**
     * Returns the roll stored by the last setupAnim. It is 0 whenever the last measured planar
     * speed was 0.
     */
    public float getRoll() {
        return this.roll;
    }

    /**
     * Ignores which arm is asked for and applies the body part's transform for either side.
     */
    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        this.body.m_104299_(poseStack);
    }

    /**
     * Returns the head part, which setupAnim turns with netHeadYaw, headPitch and the neck
     * counter-sway.
     */
    @Override
    public ModelPart m_5585_() {
        return this.head;
    }

    /**
     * Forwards all six arguments unchanged to setupAnim, where the animation logic lives.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
