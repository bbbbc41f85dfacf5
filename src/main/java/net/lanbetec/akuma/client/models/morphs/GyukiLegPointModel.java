/*
 * Builds and animates a six-legged creature model. createBodyLayer defines the part tree, the
 * constructor picks the torso and legs out of the ModelPart tree it receives by the same names,
 * setupAnim poses them each frame, and the render method draws body under a shift and uniform
 * scale. Torso and all six legs are nested under body, so drawing body is the one draw call, and
 * moving a leg pivot carries its segments along. Animation is added on top of the rest pose, so
 * the reset at the start of setupAnim has to run before any leg step or raise. The front-leg jab
 * is not written here; it reuses the static jabFrontLegs of GyukiWalkPointModel.
 */
package net.lanbetec.akuma.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.akuma.abilities.gyuki.GyukiHelper;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Gyuki morph model with six legs and a torso, animated with a procedural
 * walk cycle, a torso bob, an attack raise of the front legs and a jab while
 * the gatling ability fires.
 */
public class GyukiLegPointModel<T extends LivingEntity> extends EntityModel<T> {

    /**
     * Pairs the akuma namespace and gyuki_leg_point path with the main layer name; together they
     * are the identifier this model's layer is known by.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "gyuki_leg_point"), "main");

    /**
     * Kept only so setupAnim can reset every descendant part each frame; rendering starts at body
     * instead.
     */
    private final ModelPart root;
    /**
     * Holds torso and all six legs as children, so it is the only part passed to the render call.
     */
    private final ModelPart body;
    private final ModelPart torso;
    /**
     * leg4 and leg5 sit at z -14 and are the front pair that the attack and jab move; leg3 and
     * leg7 sit at z -2, and leg2 and leg6 at z 8. leg2 to leg4 are at positive x, and leg5 to leg7
     * at negative x.
     */
    private final ModelPart leg2, leg3, leg4, leg5, leg6, leg7;

    /**
     * Looks parts up by the names createBodyLayer gives them, torso and each leg as children of
     * body, so a rename in one method has to be made in the other too.
     */
    public GyukiLegPointModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.torso = body.m_171324_("torso");
        this.leg2 = body.m_171324_("leg2");
        this.leg3 = body.m_171324_("leg3");
        this.leg4 = body.m_171324_("leg4");
        this.leg5 = body.m_171324_("leg5");
        this.leg6 = body.m_171324_("leg6");
        this.leg7 = body.m_171324_("leg7");
    }

    /**
     * Every part is placed relative to body, which sits at y 24; parts given an empty cube list
     * hold no geometry and only act as pivots that group the parts under them.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // Torso is an empty pivot, and cube_r1's z offset of 10.3817 cancels torso's -10.3817, so
        // the bob and sway added to torso in setupAnim shift all of its cubes without changing
        // their layout.
        PartDefinition torso = body.m_171599_("torso", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -33.7109F, -10.3817F));
        // Each fire plane has a size of 0 on one axis, which makes it a flat sheet; fire_r1 is 35
        // wide, 25 tall and 0 deep.
        torso.m_171599_("fire_r1", CubeListBuilder.m_171558_().m_171514_(214, 80).m_171488_(-5.5F, -20.0F, 0.0F, 35.0F, 25.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0F, 3.7109F, 2.3817F, -0.3927F, 0.0F, 0.0F));
        torso.m_171599_("fire_r2", CubeListBuilder.m_171558_().m_171514_(148, 189).m_171488_(-5.5F, -26.0F, 0.0F, 35.0F, 36.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0F, 3.7109F, 8.3817F, -0.3927F, 0.0F, 0.0F));
        torso.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 80).m_171488_(-14.0F, -26.0F, -15.0F, 28.0F, 26.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 23.7109F, 10.3817F, -0.1745F, 0.0F, 0.0F));
        // butt is another empty pivot under torso, so the torso bob and sway also carry it and its
        // eight fire planes.
        PartDefinition butt = torso.m_171599_("butt", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 5.1323F, 21.2436F));
        butt.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-21.0F, -23.0038F, -1.0872F, 42.0F, 40.0F, 40.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.5786F, 2.1381F, 0.0873F, 0.0F, 0.0F));
        butt.m_171599_("fire_r3", CubeListBuilder.m_171558_().m_171514_(202, 161).m_171488_(-21.0F, -15.9696F, 0.6973F, 42.0F, 16.0F, 0.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(0.0F, -16.2125F, -1.6471F, -0.0436F, 0.0F, 0.0F));
        butt.m_171599_("fire_r4", CubeListBuilder.m_171558_().m_171514_(164, 64).m_171488_(-21.0F, -15.9696F, 0.6973F, 42.0F, 16.0F, 0.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(0.0F, -19.6987F, 38.2007F, 0.2182F, 0.0F, 0.0F));
        // fire_r5 and fire_r6, like fire_r7 and fire_r8, are left-right pairs: the same cube, x
        // positions of -21 against 21 or -15 against 15, and y and z rotations with opposite
        // signs.
        butt.m_171599_("fire_r5", CubeListBuilder.m_171558_().m_171514_(0, 139).m_171488_(0.0F, -15.9696F, -19.3028F, 0.0F, 16.0F, 40.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(-21.0F, -17.9556F, 18.2768F, 0.0865F, -0.0114F, 0.1304F));
        butt.m_171599_("fire_r6", CubeListBuilder.m_171558_().m_171514_(122, 133).m_171488_(0.0F, -15.9696F, -19.3028F, 0.0F, 16.0F, 40.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(21.0F, -17.9556F, 18.2768F, 0.0865F, 0.0114F, -0.1304F));
        butt.m_171599_("fire_r7", CubeListBuilder.m_171558_().m_171514_(80, 189).m_171488_(0.0F, -30.4543F, -15.9541F, 0.0F, 30.0F, 34.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(-15.0F, -17.4423F, 17.9718F, 0.0737F, -0.0468F, 0.5655F));
        butt.m_171599_("fire_r8", CubeListBuilder.m_171558_().m_171514_(164, 0).m_171488_(0.0F, -30.4543F, -15.9541F, 0.0F, 30.0F, 34.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(15.0F, -17.4423F, 17.9718F, 0.0737F, 0.0468F, -0.5655F));
        butt.m_171599_("fire_r9", CubeListBuilder.m_171558_().m_171514_(0, 195).m_171488_(-18.0F, -13.0F, 0.0F, 36.0F, 31.0F, 0.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(0.0F, -32.4543F, 9.589F, -0.5672F, 0.0F, 0.0F));
        butt.m_171599_("fire_r10", CubeListBuilder.m_171558_().m_171514_(202, 133).m_171488_(-18.0F, -27.9429F, 1.3073F, 36.0F, 28.0F, 0.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(0.0F, -20.1491F, 31.6134F, 0.6545F, 0.0F, 0.0F));

        // Each leg is an empty pivot holding two empty segment groups: the first carries the long
        // 35-unit limb cube, the second the three cubes of the lower leg. Because both hang from
        // the leg pivot, what stepLeg adds to leg2 turns the whole leg.
        PartDefinition leg2 = body.m_171599_("leg2", CubeListBuilder.m_171558_(), PartPose.m_171419_(12.0F, -11.0F, 8.0F));
        PartDefinition legsement3 = leg2.m_171599_("legsement3", CubeListBuilder.m_171558_(), PartPose.m_171419_(-14.0F, 11.0F, -4.0F));
        legsement3.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(202, 177).m_171488_(-2.9164F, -2.4075F, -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(14.4352F, -11.3276F, 4.0F, 0.1343F, -0.1119F, -0.8802F));
        PartDefinition legsement4 = leg2.m_171599_("legsement4", CubeListBuilder.m_171558_(), PartPose.m_171419_(-14.0F, 11.0F, -4.0F));
        legsement4.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(264, 250).m_171488_(26.1338F, -5.0053F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F, 4.0F, -0.0456F, -0.1685F, 0.2657F));
        legsement4.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(248, 62).m_171488_(25.6978F, -5.4229F, -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F, 4.0F, 0.0077F, -0.1744F, -0.0443F));
        legsement4.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(80, 139).m_171488_(23.7856F, -5.2653F, -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(42, 226).m_171488_(24.7856F, -21.2653F, -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F, 4.0F, 0.0602F, -0.1639F, -0.354F));

        PartDefinition leg3 = body.m_171599_("leg3", CubeListBuilder.m_171558_(), PartPose.m_171419_(14.0F, -11.0F, -2.0F));
        PartDefinition legsement5 = leg3.m_171599_("legsement5", CubeListBuilder.m_171558_(), PartPose.m_171419_(-14.0F, 11.0F, 4.0F));
        legsement5.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(214, 105).m_171488_(-2.9164F, -2.4075F, -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(14.4352F, -11.3276F, -4.0F, -0.1343F, 0.1119F, -0.8802F));
        PartDefinition legsement6 = leg3.m_171599_("legsement6", CubeListBuilder.m_171558_(), PartPose.m_171419_(-14.0F, 11.0F, 4.0F));
        legsement6.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(264, 262).m_171488_(26.1338F, -5.0053F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F, -4.0F, 0.0456F, 0.1685F, 0.2657F));
        legsement6.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(216, 250).m_171488_(25.6978F, -5.4229F, -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F, -4.0F, -0.0077F, 0.1744F, -0.0443F));
        legsement6.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(80, 160).m_171488_(23.7856F, -5.2653F, -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(232, 21).m_171488_(24.7856F, -21.2653F, -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F, -4.0F, -0.0602F, 0.1639F, -0.354F));

        // The front pivots leg4 and leg5 carry a rest rotation of their own (0.0411, ±0.3027,
        // ±0.1372), and their second segments are turned by -0.1309 and 0.1309 on z, so they start
        // angled before any animation is added.
        PartDefinition leg4 = body.m_171599_("leg4", CubeListBuilder.m_171558_(), PartPose.m_171423_(11.0F, -11.0F, -14.0F, 0.0411F, 0.3027F, 0.1372F));
        PartDefinition legsement7 = leg4.m_171599_("legsement7", CubeListBuilder.m_171558_(), PartPose.m_171419_(-12.8573F, 9.0956F, 12.9074F));
        legsement7.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(214, 117).m_171488_(-2.9164F, -2.4075F, -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.4352F, -11.3276F, -13.0F, -0.2811F, 0.2097F, -0.9461F));
        PartDefinition legsement8 = leg4.m_171599_("legsement8", CubeListBuilder.m_171558_(), PartPose.m_171423_(15.1427F, -25.9044F, 12.9074F, 0.0F, 0.0F, -0.1309F));
        legsement8.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(266, 21).m_171488_(26.1338F, -5.0053F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-15.5648F, 23.6724F, -13.0F, 0.0939F, 0.3367F, 0.2778F));
        legsement8.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(240, 250).m_171488_(25.6978F, -5.4229F, -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-15.5648F, 23.6724F, -13.0F, -0.0159F, 0.3487F, -0.0464F));
        legsement8.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(148, 225).m_171488_(23.7856F, -5.2653F, -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(232, 225).m_171488_(24.7856F, -21.2653F, -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-15.5648F, 23.6724F, -13.0F, -0.1238F, 0.3272F, -0.3695F));

        PartDefinition leg5 = body.m_171599_("leg5", CubeListBuilder.m_171558_(), PartPose.m_171423_(-11.0F, -11.0F, -14.0F, 0.0411F, -0.3027F, -0.1372F));
        PartDefinition legsement2 = leg5.m_171599_("legsement2", CubeListBuilder.m_171558_(), PartPose.m_171419_(12.8573F, 9.0956F, 12.9074F));
        legsement2.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(218, 213).m_171488_(-32.0836F, -2.4075F, -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4352F, -11.3276F, -13.0F, -0.2811F, -0.2097F, 0.9461F));
        PartDefinition legsement9 = leg5.m_171599_("legsement9", CubeListBuilder.m_171558_(), PartPose.m_171423_(-15.1427F, -25.9044F, 12.9074F, 0.0F, 0.0F, 0.1309F));
        legsement9.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(266, 225).m_171488_(-30.1338F, -5.0053F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.5648F, 23.6724F, -13.0F, 0.0939F, -0.3367F, -0.2778F));
        legsement9.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(106, 253).m_171488_(-31.6978F, -5.4229F, -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.5648F, 23.6724F, -13.0F, -0.0159F, -0.3487F, 0.0464F));
        legsement9.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(232, 0).m_171488_(-33.7856F, -5.2653F, -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(0, 247).m_171488_(-32.7856F, -21.2653F, -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.5648F, 23.6724F, -13.0F, -0.1238F, -0.3272F, 0.3695F));

        PartDefinition leg6 = body.m_171599_("leg6", CubeListBuilder.m_171558_(), PartPose.m_171419_(-12.0F, -11.0F, 8.0F));
        PartDefinition legsement11 = leg6.m_171599_("legsement11", CubeListBuilder.m_171558_(), PartPose.m_171419_(14.0F, 11.0F, -4.0F));
        // Left legs mirror right legs across x: cube_r3 starts at x -2.9164 with width 35 and
        // spans to 32.0836, while its mirror here starts at -32.0836 with the same width and spans
        // to 2.9164; its pose x and its y and z rotations flip sign as well.
        legsement11.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(218, 189).m_171488_(-32.0836F, -2.4075F, -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.4352F, -11.3276F, 4.0F, 0.1343F, 0.1119F, 0.8802F));
        PartDefinition legsement12 = leg6.m_171599_("legsement12", CubeListBuilder.m_171558_(), PartPose.m_171419_(14.0F, 11.0F, -4.0F));
        legsement12.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(266, 33).m_171488_(-30.1338F, -5.0053F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F, 4.0F, -0.0456F, 0.1685F, -0.2657F));
        legsement12.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(34, 251).m_171488_(-31.6978F, -5.4229F, -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F, 4.0F, 0.0077F, 0.1744F, 0.0443F));
        legsement12.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(190, 225).m_171488_(-33.7856F, -5.2653F, -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(148, 246).m_171488_(-32.7856F, -21.2653F, -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F, 4.0F, 0.0602F, 0.1639F, 0.354F));

        PartDefinition leg7 = body.m_171599_("leg7", CubeListBuilder.m_171558_(), PartPose.m_171419_(-14.0F, -11.0F, -2.0F));
        PartDefinition legsement13 = leg7.m_171599_("legsement13", CubeListBuilder.m_171558_(), PartPose.m_171419_(14.0F, 11.0F, 4.0F));
        legsement13.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(218, 201).m_171488_(-32.0836F, -2.4075F, -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.4352F, -11.3276F, -4.0F, -0.1343F, -0.1119F, 0.8802F));
        PartDefinition legsement14 = leg7.m_171599_("legsement14", CubeListBuilder.m_171558_(), PartPose.m_171419_(14.0F, 11.0F, 4.0F));
        legsement14.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(216, 266).m_171488_(-30.1338F, -5.0053F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F, -4.0F, 0.0456F, -0.1685F, -0.2657F));
        legsement14.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(58, 253).m_171488_(-31.6978F, -5.4229F, -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F, -4.0F, -0.0077F, -0.1744F, 0.0443F));
        legsement14.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(0, 226).m_171488_(-33.7856F, -5.2653F, -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(182, 246).m_171488_(-32.7856F, -21.2653F, -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F, -4.0F, -0.0602F, -0.1639F, 0.354F));

        return LayerDefinition.m_171565_(mesh, 512, 512);
    }

    /**
     * Resets all parts, then steps the legs in two alternating groups, bobs and
     * sways the torso, raises the front legs while attacking and jabs them
     * while the gatling ability fires.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part under root goes back to its rest pose first. All the changes below add to the
        // pose, so without this reset the offsets would pile up from one frame to the next.
        root.m_171331_().forEach(ModelPart::m_233569_);
        // speed multiplies every leg swing, leg rise and the torso bob, using limbSwingAmount
        // bounded by the 0 and 1 passed here, so a limbSwingAmount of 0 leaves those motions at
        // rest.
        float speed = Mth.m_14036_(limbSwingAmount, 0f, 1f);
        // The walk cycle advances at 0.6 of limbSwing; a limbSwing of 10 gives a walk of 6.
        float walk = limbSwing * 0.6f;

        // Phase 0 goes to leg4, leg2 and leg7, and phase π to leg3, leg5 and leg6, so each group
        // is the front and rear leg of one side plus the middle leg of the other.
        stepLeg(leg4, walk, 0f, speed, false);
        stepLeg(leg3, walk, (float) Math.PI, speed, false);
        stepLeg(leg2, walk, 0f, speed, false);
        // leg5, leg7 and leg6 sit at negative x and pass mirrored as true, so at the same phase
        // their swing and rise come out with the opposite sign from the right side.
        stepLeg(leg5, walk, (float) Math.PI, speed, true);
        stepLeg(leg7, walk, 0f, speed, true);
        stepLeg(leg6, walk, (float) Math.PI, speed, true);

        // The bob's argument runs at twice the legs' rate (walk * 2), and its size is 0.5 times
        // speed, so it stops together with the legs.
        torso.f_104201_ += Mth.m_14089_(walk * 2.0f) * 0.5f * speed;
        // The sway runs on ageInTicks and is not multiplied by speed, so it goes on while standing
        // still; 0.05 keeps it slow and 0.02 keeps it small.
        torso.f_104203_ += Mth.m_14031_(ageInTicks * 0.05f) * 0.02f;

        // Only a positive value of this entity field triggers the raise; at 0 or below, the front
        // legs keep just their walk pose.
        float attack = entity.f_20921_;
        if (attack > 0.0f) {
            // The raise takes attack times π and scales the result by 0.6; an attack of 0.5, for
            // example, gives an argument of π/2.
            float raise = Mth.m_14031_(attack * (float) Math.PI) * 0.6f;
            // leg4 takes the raise with the same sign stepLeg uses for a right-side rise, and leg5
            // with the left-side sign, so the front pair lifts symmetrically.
            leg4.f_104205_ -= raise;
            leg5.f_104205_ += raise;
        }

        // Runs after the walk and the raise, so the jab applied to leg4 and leg5 comes on top of
        // both; this model hands the two front legs and ageInTicks to the shared static method.
        if (GyukiHelper.isGatlingFiring(entity)) {
            GyukiWalkPointModel.jabFrontLegs(leg4, leg5, ageInTicks);
        }
    }

    /**
     * One leg's walk swing (yaw) and step rise (roll). {@code phase} offsets
     * the leg within the cycle; {@code mirrored} flips both for the legs on
     * the other side of the body.
     */
    private static void stepLeg(ModelPart part, float walk, float phase, float speed, boolean mirrored) {
        // Adding phase to walk shifts the leg within the cycle, so legs at π are half a cycle from
        // legs at 0; the 0.3 and speed factors set the swing's size.
        float swing = Mth.m_14089_(walk + phase) * 0.3f * speed;
        // Math.max turns any negative value into 0, so the leg only rises during one part of the
        // cycle and stays at its pose for the rest; 0.25 makes the rise factor smaller than the
        // 0.3 swing factor.
        float rise = Math.max(0.0f, Mth.m_14031_(walk + phase)) * 0.25f * speed;
        // Mirrored legs take the swing negated and the rise positive, the reverse of unmirrored
        // legs; with speed 0, both are 0 and the call changes nothing.
        part.f_104204_ += mirrored ? -swing : swing;
        part.f_104205_ += mirrored ? rise : -rise;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Shift and scale the oversized model down before rendering the body.
        poseStack.m_85836_();
        // The shift of 1.25 on y and 0.5 on z comes before the scale, so it is in unscaled units.
        poseStack.m_85837_(0.0, 1.25, 0.5);
        // One factor for all three axes keeps the model's proportions unchanged while shrinking
        // it.
        final float s = 0.6896551f;
        poseStack.m_85841_(s, s, s);
        // Only body is drawn, and torso and the legs come with it as its children; keep any added
        // transform between the first and last poseStack calls, which surround the shift and
        // scale.
        body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /**
     * Passes its arguments unchanged to setupAnim, so changes to the animation belong there.
     */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
