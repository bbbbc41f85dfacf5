/*
 * Defines and animates an entity model built as a part tree: a body holding a head dressed with
 * horn, beard and ear pieces, and a torso carrying a rear group, fire pieces and eight legs, four
 * on each side of x. createBodyLayer builds the tree as a LayerDefinition, and the constructor
 * pulls body, head, torso and the eight legs out of the ModelPart it is given, using the same
 * names. Each frame m_6973_ forwards to setupAnim, which first runs m_233569_ over every part
 * under root and then adds offsets on top. Those offsets come in order: a phased walk scaled by
 * limbSwingAmount, a torso bob and slow sway, a front-leg swing while f_20921_ is positive, and
 * then a spin pose and a jab pose when GyukiHelper reports them. Drawing and item placement both
 * start from body, and m_5585_ hands out head.
 */
package net.lanbetec.akuma.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.akuma.abilities.gyuki.GyukiHelper;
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
 * Walkable Gyuki point morph: heavy bull body and head on eight animated legs.
 */
public class GyukiWalkPointModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel, HeadedModel {
    /**
     * Identifies this model's layer by namespace akuma, path gyuki_walk_point and layer name main.
     * It is public and static, so other code can name the layer without an instance.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("akuma", "gyuki_walk_point"), "main");

    /**
     * Kept only so that setupAnim can run m_233569_ over every part returned by m_171331_; drawing
     * and posing go through body instead.
     */
    private final ModelPart root;
    /**
     * The only part that createBodyLayer creates directly under the mesh root, so head, torso and
     * all eight legs hang beneath it. Drawing, item placement, the spin pose and getBodyYaw all go
     * through it.
     */
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart torso;
    /**
     * leg to leg4 sit at positive torso x (13 to 15) and leg5 to leg8 at negative x (-12 to -15).
     * On each side the z offsets run 19.3817, 10.3817, 2.3817 and -6.6183, so leg4 and leg8 are
     * the pair on the head's side, since head sits at negative z.
     */
    private final ModelPart leg;
    private final ModelPart leg2;
    private final ModelPart leg3;
    private final ModelPart leg4;
    private final ModelPart leg5;
    private final ModelPart leg6;
    private final ModelPart leg7;
    private final ModelPart leg8;

    /**
     * Caches the parts that setupAnim moves. The lookup paths mirror the nesting in
     * createBodyLayer: head and torso under body, and every leg under torso. A part renamed there
     * needs the matching string changed here as well.
     */
    public GyukiWalkPointModel(ModelPart root) {
        this.root = root;
        body = root.m_171324_("body");
        head = body.m_171324_("head");
        torso = body.m_171324_("torso");
        leg = torso.m_171324_("leg");
        leg2 = torso.m_171324_("leg2");
        leg3 = torso.m_171324_("leg3");
        leg4 = torso.m_171324_("leg4");
        leg5 = torso.m_171324_("leg5");
        leg6 = torso.m_171324_("leg6");
        leg7 = torso.m_171324_("leg7");
        leg8 = torso.m_171324_("leg8");
    }

    /**
     * Builds the whole tree with fixed poses and cube lists. Parts created from a bare
     * CubeListBuilder.m_171558_() with nothing chained (body, butt, each leg and each legsement)
     * hold no cubes of their own and act only as parents for their children. The tree holds no
     * animation state; setupAnim moves parts later through the references the constructor fetched.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // body's pose is (0, 24, 0) and it has no cubes. head and torso are both added under it,
        // which is why the spin assignment to body in setupAnim turns the whole model.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        // head has two cube lists of its own and then many decoration children. Its pose of (0,
        // -30.586, -11.4404) puts it at more negative z than torso, whose z pose is -6.3817.
        PartDefinition head = body.m_171599_("head",
                CubeListBuilder.m_171558_().m_171514_(70, 203).m_171488_(-1.0F, 0.586F, -14.5596F, 2.0F, 2.0F, 2.0F,
                        new CubeDeformation(0.4F)).m_171514_(232, 0).m_171488_(-6.0F, -6.414F, -12.5596F, 12.0F, 12.0F, 12.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -30.586F, -11.4404F));
        // cube_r1 and cube_r2 are a mirrored pair: they have the same cube size, x poses of -3 and
        // 3, and y and z rotation values that are negated.
        head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(154, 209).m_171488_(0.8F, -0.2F, -0.1F, 1.0F,
                1.0F, 1.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(-3.0F, 1.086F, -13.0596F, 0.0F,
                0.3054F, 0.2182F));
        head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(154, 207).m_171488_(-1.8F, -0.2F, -0.1F, 1.0F,
                1.0F, 1.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(3.0F, 1.086F, -13.0596F, 0.0F,
                -0.3054F, -0.2182F));
        head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(24, 295).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F,
                5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.414F, -12.5596F, -0.48F,
                0.0F, 0.0F));
        // The horn pieces come in mirrored pairs across x. horn_r1 to horn_r5 use negative x poses
        // and horn_r6 to horn_r10 the matching positive ones, with y and z rotations sign-flipped.
        // For example, horn_r1 has pose x -12.0758 and z rotation -2.4585, while horn_r6 has
        // 12.0758 and 2.4585. Editing one horn means editing its partner to keep the head
        // symmetric.
        head.m_171599_("horn_r1", CubeListBuilder.m_171558_().m_171514_(24, 285).m_171488_(4.0844F, 0.0857F, -2.2335F,
                2.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0758F, -5.4911F,
                -11.0832F, 0.0169F, 0.2567F, -2.4585F));
        head.m_171599_("horn_r2", CubeListBuilder.m_171558_().m_171514_(178, 304).m_171488_(-0.1524F, 1.3763F,
                -2.4209F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0758F, -5.4911F,
                -11.0832F, -0.1658F, 0.0969F, 2.7666F));
        head.m_171599_("horn_r3", CubeListBuilder.m_171558_().m_171514_(48, 304).m_171488_(-0.9752F, -3.3711F,
                -2.175F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0758F, -5.4911F,
                -11.0832F, 0.1818F, 0.0784F, -1.179F));
        head.m_171599_("horn_r4", CubeListBuilder.m_171558_().m_171514_(36, 304).m_171488_(0.0166F, -8.004F, -1.04F,
                3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0758F, -5.4911F, -11.0832F,
                0.1384F, 0.1418F, -1.6999F));
        head.m_171599_("horn_r5", CubeListBuilder.m_171558_().m_171514_(300, 119).m_171488_(-1.4916F, -3.9652F,
                -1.7846F, 3.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0758F, -5.4911F,
                -11.0832F, 0.185F, 0.0704F, -1.2668F));
        head.m_171599_("horn_r6", CubeListBuilder.m_171558_().m_171514_(70, 193).m_171488_(-6.0844F, 0.0857F, -2.2335F,
                2.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.0758F, -5.4911F, -11.0832F,
                0.0169F, -0.2567F, 2.4585F));
        head.m_171599_("horn_r7", CubeListBuilder.m_171558_().m_171514_(60, 304).m_171488_(-2.8476F, 1.3763F, -2.4209F,
                3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.0758F, -5.4911F, -11.0832F,
                -0.1658F, -0.0969F, -2.7666F));
        head.m_171599_("horn_r8", CubeListBuilder.m_171558_().m_171514_(302, 112).m_171488_(-2.0248F, -3.3711F,
                -2.175F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.0758F, -5.4911F,
                -11.0832F, 0.1818F, -0.0784F, 1.179F));
        head.m_171599_("horn_r9", CubeListBuilder.m_171558_().m_171514_(24, 304).m_171488_(-3.0166F, -8.004F, -1.04F,
                3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0758F, -5.4911F, -11.0832F,
                0.1384F, -0.1418F, 1.6999F));
        head.m_171599_("horn_r10", CubeListBuilder.m_171558_().m_171514_(50, 229).m_171488_(-1.5084F, -3.9652F,
                -1.7846F, 3.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0758F, -5.4911F,
                -11.0832F, 0.185F, -0.0704F, 1.2668F));
        // beard_r1 and beard_r29 are another mirrored pair, with pose x of -10 and 10 and y and z
        // rotations negated. Several other beard pieces below pair up the same way, though
        // partners are not listed next to each other.
        head.m_171599_("beard_r1", CubeListBuilder.m_171558_().m_171514_(300, 287).m_171488_(-2.0F, -7.0F, -1.0F, 3.0F,
                6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 5.586F, -13.5596F, -0.4358F,
                0.1665F, 0.8483F));
        head.m_171599_("beard_r2", CubeListBuilder.m_171558_().m_171514_(276, 303).m_171488_(-1.5F, -3.0F, -1.5F, 3.0F,
                5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.9395F, 7.8954F, -13.3202F,
                -0.311F, 0.1427F, 0.8104F));
        head.m_171599_("beard_r3", CubeListBuilder.m_171558_().m_171514_(288, 303).m_171488_(-1.5F, -3.0F, -1.5F, 3.0F,
                5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.9395F, 9.8954F, -15.3202F,
                -0.6877F, 0.0947F, 0.1612F));
        head.m_171599_("beard_r4", CubeListBuilder.m_171558_().m_171514_(300, 296).m_171488_(-1.5605F, -3.0F, -1.5F,
                3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.9395F, 9.8954F, -15.3202F,
                -0.6904F, 0.067F, 0.1274F));
        head.m_171599_("beard_r5", CubeListBuilder.m_171558_().m_171514_(300, 206).m_171488_(-1.4395F, -3.0F, -1.5F,
                3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.9395F, 9.8954F, -15.3202F,
                -0.6904F, -0.067F, -0.1274F));
        head.m_171599_("beard_r6", CubeListBuilder.m_171558_().m_171514_(264, 303).m_171488_(-1.5F, -3.0F, -1.5F, 3.0F,
                5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.9395F, 9.8954F, -15.3202F, -0.6877F,
                -0.0947F, -0.1612F));
        head.m_171599_("beard_r7", CubeListBuilder.m_171558_().m_171514_(142, 207).m_171488_(-1.5F, -3.0F, -1.5F, 3.0F,
                5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.9395F, 7.8954F, -13.3202F, -0.311F,
                -0.1427F, -0.8104F));
        head.m_171599_("beard_r8", CubeListBuilder.m_171558_().m_171514_(142, 301).m_171488_(-1.5F, -3.0F, -1.5F, 3.0F,
                6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.8873F, -7.3231F, -5.0596F,
                -0.2618F, 0.0F, -0.1309F));
        head.m_171599_("beard_r9", CubeListBuilder.m_171558_().m_171514_(154, 301).m_171488_(-1.5F, -3.5F, -1.5F, 3.0F,
                6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.8027F, -6.8476F, -5.1889F,
                -0.0848F, -0.0225F, -0.3035F));
        head.m_171599_("beard_r10", CubeListBuilder.m_171558_().m_171514_(166, 302).m_171488_(-1.5F, -3.0F, -1.5F,
                3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.8873F, -5.3231F, -3.0596F,
                -0.3912F, 0.441F, 0.5486F));
        head.m_171599_("beard_r11", CubeListBuilder.m_171558_().m_171514_(252, 303).m_171488_(-1.5F, -3.0F, -1.5F,
                3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.8873F, -5.3231F, -3.0596F,
                -0.3912F, -0.441F, -0.5486F));
        head.m_171599_("beard_r12", CubeListBuilder.m_171558_().m_171514_(302, 94).m_171488_(-1.5F, -3.0F, -1.5F, 3.0F,
                6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.8873F, -5.3231F, -6.0596F,
                0.1219F, -0.0793F, -0.6856F));
        head.m_171599_("beard_r13", CubeListBuilder.m_171558_().m_171514_(74, 300).m_171488_(-2.0F, -3.5F, -2.5F, 4.0F,
                7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, -2.914F, -5.0596F, 0.48F,
                0.0F, -1.1345F));
        // ear_r1 pairs with ear_r2 further down: pose x -7.8873 against 7.8873, rotation (0.513,
        // 0.0818, -1.8539) against (0.513, -0.0818, 1.8539).
        head.m_171599_("ear_r1", CubeListBuilder.m_171558_().m_171514_(104, 300).m_171488_(-1.5F, -4.0F, -2.5F, 3.0F,
                7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.8873F, -1.3231F, -8.0596F,
                0.513F, 0.0818F, -1.8539F));
        head.m_171599_("beard_r14", CubeListBuilder.m_171558_().m_171514_(236, 285).m_171488_(-2.0F, -6.5F, -2.5F, 4.0F,
                10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 2.086F, -5.0596F, 0.4602F,
                -0.1727F, -1.3684F));
        head.m_171599_("beard_r15", CubeListBuilder.m_171558_().m_171514_(252, 289).m_171488_(-2.0F, -6.5F, -2.5F,
                4.0F, 10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 6.086F, -4.0596F,
                0.4408F, 0.1964F, -1.5267F));
        head.m_171599_("beard_r16", CubeListBuilder.m_171558_().m_171514_(302, 103).m_171488_(-1.5F, -3.0F, -1.5F,
                3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.8873F, 3.6769F, -8.0596F,
                0.5186F, 0.0172F, -1.7399F));
        head.m_171599_("beard_r17", CubeListBuilder.m_171558_().m_171514_(294, 80).m_171488_(-2.0F, -4.5F, -2.5F, 4.0F,
                10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.0F, 8.086F, -9.0596F, 0.5505F,
                -0.2195F, 2.2165F));
        head.m_171599_("beard_r18", CubeListBuilder.m_171558_().m_171514_(268, 289).m_171488_(-2.0F, -4.5F, -2.5F, 4.0F,
                10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 8.086F, -9.0596F, 0.5505F,
                0.2195F, -2.2165F));
        head.m_171599_("beard_r19", CubeListBuilder.m_171558_().m_171514_(284, 289).m_171488_(-2.0F, -4.5F, -2.5F,
                4.0F, 10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-11.0F, 10.086F, -4.0596F,
                0.3126F, 0.2471F, -2.3015F));
        head.m_171599_("beard_r20", CubeListBuilder.m_171558_().m_171514_(188, 285).m_171488_(-2.0F, -9.5F, -2.5F,
                4.0F, 15.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.0F, 13.086F, -2.0596F,
                0.4411F, -0.3255F, 2.4642F));
        head.m_171599_("beard_r21", CubeListBuilder.m_171558_().m_171514_(204, 285).m_171488_(-2.0F, -9.5F, -2.5F,
                4.0F, 15.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 13.086F, -2.0596F,
                0.4411F, 0.3255F, -2.4642F));
        head.m_171599_("beard_r22", CubeListBuilder.m_171558_().m_171514_(34, 260).m_171488_(-2.0F, -9.5F, -2.5F, 4.0F,
                15.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 12.086F, -7.0596F, 0.4411F,
                0.3255F, -2.4642F));
        head.m_171599_("beard_r23", CubeListBuilder.m_171558_().m_171514_(290, 41).m_171488_(-2.0F, -4.5F, -2.5F, 4.0F,
                10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, 14.086F, -12.0596F, 0.6546F,
                -0.3728F, -2.9059F));
        head.m_171599_("beard_r24", CubeListBuilder.m_171558_().m_171514_(300, 138).m_171488_(-1.5F, -3.0F, -1.5F,
                3.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.6626F, 13.8471F,
                -13.5789F, -1.0711F, 0.2351F, 0.226F));
        head.m_171599_("beard_r25", CubeListBuilder.m_171558_().m_171514_(34, 280).m_171488_(-2.0F, -13.5F, -3.5F,
                5.0F, 19.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 13.086F, -0.0596F,
                0.3451F, 0.4263F, -2.7242F));
        head.m_171599_("beard_r26", CubeListBuilder.m_171558_().m_171514_(54, 280).m_171488_(-3.0F, -13.5F, -3.5F,
                5.0F, 19.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 13.086F, -0.0596F,
                0.3451F, -0.4263F, 2.7242F));
        head.m_171599_("beard_r27", CubeListBuilder.m_171558_().m_171514_(282, 96).m_171488_(-2.0F, -12.5F, -3.5F,
                5.0F, 18.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 12.086F, -7.0596F,
                0.3451F, 0.4263F, -2.7242F));
        head.m_171599_("beard_r28", CubeListBuilder.m_171558_().m_171514_(300, 128).m_171488_(-1.5F, -3.0F, -1.5F,
                3.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.6626F, 13.8471F, -13.5789F,
                -1.0711F, -0.2351F, -0.226F));
        head.m_171599_("beard_r29", CubeListBuilder.m_171558_().m_171514_(300, 197).m_171488_(-1.0F, -7.0F, -1.0F,
                3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.0F, 5.586F, -13.5596F,
                -0.4358F, -0.1665F, -0.8483F));
        head.m_171599_("beard_r30", CubeListBuilder.m_171558_().m_171514_(12, 301).m_171488_(-1.5F, -3.5F, -1.5F, 3.0F,
                6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8027F, -6.8476F, -5.1889F,
                -0.0848F, 0.0225F, 0.3035F));
        head.m_171599_("beard_r31", CubeListBuilder.m_171558_().m_171514_(130, 301).m_171488_(-1.5F, -3.0F, -1.5F,
                3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.8873F, 3.6769F, -8.0596F,
                0.5186F, -0.0172F, 1.7399F));
        head.m_171599_("ear_r2", CubeListBuilder.m_171558_().m_171514_(90, 300).m_171488_(-1.5F, -4.0F, -2.5F, 3.0F,
                7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.8873F, -1.3231F, -8.0596F, 0.513F,
                -0.0818F, 1.8539F));
        head.m_171599_("beard_r32", CubeListBuilder.m_171558_().m_171514_(118, 301).m_171488_(-1.5F, -3.0F, -1.5F,
                3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.8873F, -5.3231F, -6.0596F,
                0.1219F, 0.0793F, 0.6856F));
        head.m_171599_("beard_r33", CubeListBuilder.m_171558_().m_171514_(0, 301).m_171488_(-1.5F, -3.0F, -1.5F, 3.0F,
                6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.8873F, -7.3231F, -5.0596F,
                -0.2618F, 0.0F, 0.1309F));
        head.m_171599_("beard_r34", CubeListBuilder.m_171558_().m_171514_(248, 66).m_171488_(-2.0F, -6.5F, -2.5F, 4.0F,
                10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.0F, 2.086F, -5.0596F, 0.4602F,
                0.1727F, 1.3684F));
        head.m_171599_("beard_r35", CubeListBuilder.m_171558_().m_171514_(280, 66).m_171488_(-2.0F, -4.5F, -2.5F, 4.0F,
                10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(11.0F, 10.086F, -4.0596F, 0.3126F,
                -0.2471F, 2.3015F));
        head.m_171599_("beard_r36", CubeListBuilder.m_171558_().m_171514_(220, 285).m_171488_(-2.0F, -4.5F, -2.5F,
                4.0F, 10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, 14.086F, -12.0596F,
                0.6546F, 0.3728F, 2.9059F));
        head.m_171599_("beard_r37", CubeListBuilder.m_171558_().m_171514_(280, 124).m_171488_(-3.0F, -12.5F, -3.5F,
                5.0F, 18.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 12.086F, -7.0596F,
                0.3451F, -0.4263F, 2.7242F));
        head.m_171599_("beard_r38", CubeListBuilder.m_171558_().m_171514_(232, 45).m_171488_(-2.0F, -9.5F, -2.5F, 4.0F,
                15.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.0F, 12.086F, -7.0596F, 0.4411F,
                -0.3255F, 2.4642F));
        head.m_171599_("beard_r39", CubeListBuilder.m_171558_().m_171514_(264, 66).m_171488_(-2.0F, -6.5F, -2.5F, 4.0F,
                10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.0F, 6.086F, -4.0596F, 0.4408F,
                -0.1964F, 1.5267F));
        head.m_171599_("beard_r40", CubeListBuilder.m_171558_().m_171514_(236, 299).m_171488_(-2.0F, -3.5F, -2.5F,
                4.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.0F, -2.914F, -5.0596F,
                0.48F, 0.0F, 1.1345F));
        // beard_r41, beard_r42 and beard_r43 sit at x 0.5, and beard_r44 and beard_r45 at x 0. All
        // five rotate only about x, so, like cube_r3, they have no mirrored partner.
        head.m_171599_("beard_r41", CubeListBuilder.m_171558_().m_171514_(280, 0).m_171488_(-4.5F, -5.5F, -3.5F, 8.0F,
                17.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 15.086F, -6.0596F, -0.3054F,
                0.0F, 0.0F));
        head.m_171599_("beard_r42", CubeListBuilder.m_171558_().m_171514_(170, 285).m_171488_(-2.5F, -6.5F, -2.5F,
                4.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -4.914F, -7.0596F,
                -0.48F, 0.0F, 0.0F));
        head.m_171599_("beard_r43", CubeListBuilder.m_171558_().m_171514_(228, 197).m_171488_(-3.5F, -5.5F, -2.5F,
                6.0F, 11.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 15.086F, -13.0596F,
                -0.5672F, 0.0F, 0.0F));
        head.m_171599_("beard_r44", CubeListBuilder.m_171558_().m_171514_(0, 229).m_171488_(-8.0F, -15.0F, -2.5F,
                16.0F, 22.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.1593F, -7.8081F,
                -0.3054F, 0.0F, 0.0F));
        head.m_171599_("beard_r45", CubeListBuilder.m_171558_().m_171514_(80, 137).m_171488_(-7.0F, -7.0F, -1.0F,
                14.0F, 9.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.586F, -13.5596F,
                -0.4363F, 0.0F, 0.0F));
        // torso is posed at (0, -26.7109, -6.3817) under body. These y and z values are cancelled
        // again further down every leg chain (see leg).
        PartDefinition torso = body.m_171599_("torso", CubeListBuilder.m_171558_().m_171514_(0, 80).m_171488_(-14.0F,
                -9.2891F, -8.6183F, 28.0F, 26.0F, 31.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -26.7109F,
                -6.3817F));
        // fire_r1 and fire_r2 share their x and y pose and their x rotation of -0.2182. They
        // differ only in z pose (0.3817 and 7.3817) and in the values chained before them.
        torso.m_171599_("fire_r1", CubeListBuilder.m_171558_().m_171514_(210, 124).m_171488_(-5.5F, -20.0F, 0.0F,
                35.0F, 25.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0F, -3.2891F,
                0.3817F, -0.2182F, 0.0F, 0.0F));
        torso.m_171599_("fire_r2", CubeListBuilder.m_171558_().m_171514_(0, 193).m_171488_(-5.5F, -26.0F, 0.0F, 35.0F,
                36.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0F, -3.2891F, 7.3817F,
                -0.2182F, 0.0F, 0.0F));
        // butt groups cube_r4 and fire_r3 to fire_r10 at z 24.2436 from torso. setupAnim never
        // references it, so these pieces move only with torso's bob and sway.
        PartDefinition butt = torso.m_171599_("butt", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F,
                -0.8677F, 24.2436F));
        butt.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-21.0F, -23.0038F, -1.0872F,
                42.0F, 40.0F, 40.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.5786F, -2.8619F,
                0.0873F, 0.0F, 0.0F));
        butt.m_171599_("fire_r3", CubeListBuilder.m_171558_().m_171514_(210, 80).m_171488_(-21.0F, -15.9696F, 0.6973F,
                42.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -17.2125F, -6.6471F,
                -0.0436F, 0.0F, 0.0F));
        butt.m_171599_("fire_r4", CubeListBuilder.m_171558_().m_171514_(164, 64).m_171488_(-21.0F, -15.9696F, 0.6973F,
                42.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -20.6987F, 33.2007F,
                0.2182F, 0.0F, 0.0F));
        // fire_r5 and fire_r6, and fire_r7 and fire_r8, are mirrored across x: pose x of -21 and
        // 21, and -15 and 15, with y and z rotations negated. fire_r3, fire_r4, fire_r9 and
        // fire_r10 sit at x 0 and rotate only about x.
        butt.m_171599_("fire_r5", CubeListBuilder.m_171558_().m_171514_(80, 151).m_171488_(0.0F, -15.9696F,
                -19.3028F, 0.0F, 16.0F, 40.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-21.0F,
                -18.9556F, 13.2768F, 0.0865F, -0.0114F, 0.1304F));
        butt.m_171599_("fire_r6", CubeListBuilder.m_171558_().m_171514_(0, 137).m_171488_(0.0F, -15.9696F, -19.3028F,
                0.0F, 16.0F, 40.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(21.0F, -18.9556F, 13.2768F,
                0.0865F, 0.0114F, -0.1304F));
        butt.m_171599_("fire_r7", CubeListBuilder.m_171558_().m_171514_(164, 0).m_171488_(0.0F, -30.4543F, -15.9541F,
                0.0F, 30.0F, 34.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-15.0F, -18.4423F,
                12.9718F, 0.0737F, -0.0468F, 0.5655F));
        butt.m_171599_("fire_r8", CubeListBuilder.m_171558_().m_171514_(160, 151).m_171488_(0.0F, -30.4543F, -15.9541F,
                0.0F, 30.0F, 34.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.0F, -18.4423F,
                12.9718F, 0.0737F, 0.0468F, -0.5655F));
        butt.m_171599_("fire_r9", CubeListBuilder.m_171558_().m_171514_(70, 207).m_171488_(-18.0F, -13.0F, 0.0F,
                36.0F, 31.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -33.4543F, 4.589F,
                -0.5672F, 0.0F, 0.0F));
        butt.m_171599_("fire_r10", CubeListBuilder.m_171558_().m_171514_(210, 96).m_171488_(-18.0F, -27.9429F, 1.3073F,
                36.0F, 28.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -21.1491F, 26.6134F,
                0.6545F, 0.0F, 0.0F));
        // Each leg is a parent part on torso with two legsement children and no cubes. The offsets
        // along each chain cancel back to body's origin. For leg, torso (0, -26.7109, -6.3817)
        // plus leg (13, 15.7109, 19.3817) plus legsement1 (-13, 11, -13) sums to (0, 0, 0). The
        // cube poses inside the legsements are therefore body-level coordinates, while the
        // rotation setupAnim adds to leg turns around leg's own offset. Changing a leg's offset
        // without the opposite change in its legsements moves the cubes.
        PartDefinition leg = torso.m_171599_("leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(13.0F, 15.7109F,
                19.3817F));
        // legsement1 and legsement2 share the same offset. legsement1 holds one cube and
        // legsement2 holds cube_r6 to cube_r8, with cube_r8 chaining two boxes. setupAnim only
        // moves leg, so both segments always turn together.
        PartDefinition legsement1 = leg.m_171599_("legsement1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-13.0F,
                11.0F, -13.0F));
        legsement1.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(142, 215).m_171488_(-2.9164F, -2.4075F,
                -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.4352F, -11.3276F,
                13.0F, 0.2811F, -0.2097F, -0.9461F));
        PartDefinition legsement2 = leg.m_171599_("legsement2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-13.0F,
                11.0F, -13.0F));
        legsement2.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(296, 55).m_171488_(26.1338F, -5.0053F,
                -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.4352F, -11.3276F,
                13.0F, -0.0939F, -0.3367F, 0.2778F));
        legsement2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(252, 197).m_171488_(25.6978F, -5.4229F,
                -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.4352F, -11.3276F,
                13.0F, 0.0159F, -0.3487F, -0.0464F));
        legsement2.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(232, 24).m_171488_(23.7856F, -5.2653F,
                -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(92, 259).m_171488_(24.7856F, -21.2653F,
                -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.4352F, -11.3276F,
                13.0F, 0.1238F, -0.3272F, -0.3695F));
        // leg2, leg3 and leg4 repeat leg's pattern at z 10.3817, 2.3817 and -6.6183, with x 15, 14
        // and 13. Each pair of legsements carries the negation that returns the chain to body's
        // origin. For example, torso z -6.3817 plus leg2 z 10.3817 plus legsement3 z -4 gives 0.
        PartDefinition leg2 = torso.m_171599_("leg2", CubeListBuilder.m_171558_(), PartPose.m_171419_(15.0F, 15.7109F,
                10.3817F));
        PartDefinition legsement3 = leg2.m_171599_("legsement3", CubeListBuilder.m_171558_(), PartPose.m_171419_(-15.0F,
                11.0F, -4.0F));
        legsement3.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(142, 227).m_171488_(-2.9164F, -2.4075F,
                -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(14.4352F, -11.3276F,
                4.0F, 0.1343F, -0.1119F, -0.8802F));
        PartDefinition legsement4 = leg2.m_171599_("legsement4", CubeListBuilder.m_171558_(), PartPose.m_171419_(-15.0F,
                11.0F, -4.0F));
        legsement4.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(296, 239).m_171488_(26.1338F, -5.0053F,
                -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F,
                4.0F, -0.0456F, -0.1685F, 0.2657F));
        legsement4.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(276, 197).m_171488_(25.6978F, -5.4229F,
                -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F,
                4.0F, 0.0077F, -0.1744F, -0.0443F));
        legsement4.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(92, 238).m_171488_(23.7856F, -5.2653F,
                -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(126, 260).m_171488_(24.7856F, -21.2653F,
                -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F,
                4.0F, 0.0602F, -0.1639F, -0.354F));
        PartDefinition leg3 = torso.m_171599_("leg3", CubeListBuilder.m_171558_(), PartPose.m_171419_(14.0F, 15.7109F,
                2.3817F));
        PartDefinition legsement5 = leg3.m_171599_("legsement5", CubeListBuilder.m_171558_(), PartPose.m_171419_(-14.0F,
                11.0F, 4.0F));
        legsement5.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(224, 227).m_171488_(-2.9164F, -2.4075F,
                -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(14.4352F, -11.3276F,
                -4.0F, -0.1343F, 0.1119F, -0.8802F));
        PartDefinition legsement6 = leg3.m_171599_("legsement6", CubeListBuilder.m_171558_(), PartPose.m_171419_(-14.0F,
                11.0F, 4.0F));
        legsement6.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(296, 251).m_171488_(26.1338F, -5.0053F,
                -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F,
                -4.0F, 0.0456F, 0.1685F, 0.2657F));
        legsement6.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(74, 284).m_171488_(25.6978F, -5.4229F,
                -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F,
                -4.0F, -0.0077F, 0.1744F, -0.0443F));
        legsement6.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(134, 239).m_171488_(23.7856F, -5.2653F,
                -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(160, 260).m_171488_(24.7856F, -21.2653F,
                -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.4352F, -11.3276F,
                -4.0F, -0.0602F, 0.1639F, -0.354F));
        PartDefinition leg4 = torso.m_171599_("leg4", CubeListBuilder.m_171558_(), PartPose.m_171419_(13.0F, 15.7109F,
                -6.6183F));
        PartDefinition legsement7 = leg4.m_171599_("legsement7", CubeListBuilder.m_171558_(), PartPose.m_171419_(-13.0F,
                11.0F, 13.0F));
        legsement7.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(224, 215).m_171488_(-2.9164F, -2.4075F,
                -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.4352F, -11.3276F,
                -13.0F, -0.2811F, 0.2097F, -0.9461F));
        PartDefinition legsement8 = leg4.m_171599_("legsement8", CubeListBuilder.m_171558_(), PartPose.m_171419_(-13.0F,
                11.0F, 13.0F));
        legsement8.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(296, 67).m_171488_(26.1338F, -5.0053F,
                -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.4352F, -11.3276F,
                -13.0F, 0.0939F, 0.3367F, 0.2778F));
        legsement8.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(274, 25).m_171488_(25.6978F, -5.4229F,
                -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.4352F, -11.3276F,
                -13.0F, -0.0159F, 0.3487F, -0.0464F));
        legsement8.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(50, 238).m_171488_(23.7856F, -5.2653F,
                -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(0, 260).m_171488_(24.7856F, -21.2653F,
                -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.4352F, -11.3276F,
                -13.0F, -0.1238F, 0.3272F, -0.3695F));
        // leg5 to leg8 form the negative-x side. Pose x values are negated relative to leg to leg4
        // and y and z rotations sign-flipped, for example cube_r21 at pose x -12.4352 with
        // rotation (0.2811, 0.2097, 0.9461) against cube_r5 at 12.4352 with (0.2811, -0.2097,
        // -0.9461). leg5's offset x is -12 where leg's is 13, and legsement9 uses 12 to match.
        PartDefinition leg5 = torso.m_171599_("leg5", CubeListBuilder.m_171558_(), PartPose.m_171419_(-12.0F, 15.7109F,
                19.3817F));
        PartDefinition legsement9 = leg5.m_171599_("legsement9", CubeListBuilder.m_171558_(), PartPose.m_171419_(12.0F,
                11.0F, -13.0F));
        legsement9.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(228, 185).m_171488_(-32.0836F, -2.4075F,
                -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4352F, -11.3276F,
                13.0F, 0.2811F, 0.2097F, 0.9461F));
        PartDefinition legsement10 = leg5.m_171599_("legsement10", CubeListBuilder.m_171558_(), PartPose.m_171419_(12.0F,
                11.0F, -13.0F));
        legsement10.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(298, 25).m_171488_(-30.1338F, -5.0053F,
                -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4352F, -11.3276F,
                13.0F, -0.0939F, 0.3367F, -0.2778F));
        legsement10.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(146, 285).m_171488_(-31.6978F, -5.4229F,
                -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4352F, -11.3276F,
                13.0F, 0.0159F, 0.3487F, 0.0464F));
        legsement10.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(50, 259).m_171488_(-33.7856F, -5.2653F,
                -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(262, 264).m_171488_(-32.7856F, -21.2653F,
                -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4352F, -11.3276F,
                13.0F, 0.1238F, 0.3272F, 0.3695F));
        PartDefinition leg6 = torso.m_171599_("leg6", CubeListBuilder.m_171558_(), PartPose.m_171419_(-15.0F, 15.7109F,
                10.3817F));
        PartDefinition legsement11 = leg6.m_171599_("legsement11", CubeListBuilder.m_171558_(), PartPose.m_171419_(15.0F,
                11.0F, -4.0F));
        legsement11.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(228, 173).m_171488_(-32.0836F, -2.4075F,
                -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.4352F, -11.3276F,
                4.0F, 0.1343F, 0.1119F, 0.8802F));
        PartDefinition legsement12 = leg6.m_171599_("legsement12", CubeListBuilder.m_171558_(), PartPose.m_171419_(15.0F,
                11.0F, -4.0F));
        legsement12.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(296, 275).m_171488_(-30.1338F, -5.0053F,
                -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F,
                4.0F, -0.0456F, 0.1685F, -0.2657F));
        legsement12.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(122, 285).m_171488_(-31.6978F, -5.4229F,
                -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F,
                4.0F, 0.0077F, 0.1744F, 0.0443F));
        legsement12.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(248, 45).m_171488_(-33.7856F, -5.2653F,
                -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(262, 239).m_171488_(-32.7856F, -21.2653F,
                -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F,
                4.0F, 0.0602F, 0.1639F, 0.354F));
        // leg7 and leg8 use a y offset of 16.7109 rather than 15.7109, and their legsements use 10
        // rather than 11. The chain still sums to 0 in y (-26.7109 + 16.7109 + 10), while the
        // leg's own rotation point sits one unit further along y than on the other legs.
        PartDefinition leg7 = torso.m_171599_("leg7", CubeListBuilder.m_171558_(), PartPose.m_171419_(-15.0F, 16.7109F,
                2.3817F));
        PartDefinition legsement13 = leg7.m_171599_("legsement13", CubeListBuilder.m_171558_(), PartPose.m_171419_(15.0F,
                10.0F, 4.0F));
        legsement13.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(228, 161).m_171488_(-32.0836F, -2.4075F,
                -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.4352F, -11.3276F,
                -4.0F, -0.1343F, -0.1119F, 0.8802F));
        PartDefinition legsement14 = leg7.m_171599_("legsement14", CubeListBuilder.m_171558_(), PartPose.m_171419_(15.0F,
                10.0F, 4.0F));
        legsement14.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(296, 263).m_171488_(-30.1338F, -5.0053F,
                -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F,
                -4.0F, 0.0456F, -0.1685F, -0.2657F));
        legsement14.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(0, 285).m_171488_(-31.6978F, -5.4229F,
                -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F,
                -4.0F, -0.0077F, -0.1744F, 0.0443F));
        legsement14.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(218, 239).m_171488_(-33.7856F, -5.2653F,
                -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(228, 260).m_171488_(-32.7856F, -21.2653F,
                -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.4352F, -11.3276F,
                -4.0F, -0.0602F, -0.1639F, 0.354F));
        // For leg8 the z chain is torso -6.3817 plus leg8 -6.6183 plus legsement15 13, which gives
        // 0 as on every other leg.
        PartDefinition leg8 = torso.m_171599_("leg8", CubeListBuilder.m_171558_(), PartPose.m_171419_(-12.0F, 16.7109F,
                -6.6183F));
        PartDefinition legsement15 = leg8.m_171599_("legsement15", CubeListBuilder.m_171558_(), PartPose.m_171419_(12.0F,
                10.0F, 13.0F));
        legsement15.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(228, 149).m_171488_(-32.0836F, -2.4075F,
                -3.0F, 35.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4352F, -11.3276F,
                -13.0F, -0.2811F, -0.2097F, 0.9461F));
        PartDefinition legsement16 = leg8.m_171599_("legsement16", CubeListBuilder.m_171558_(), PartPose.m_171419_(12.0F,
                10.0F, 13.0F));
        legsement16.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(220, 299).m_171488_(-30.1338F, -5.0053F,
                -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4352F, -11.3276F,
                -13.0F, 0.0939F, -0.3367F, -0.2778F));
        legsement16.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(98, 284).m_171488_(-31.6978F, -5.4229F,
                -3.0F, 6.0F, 10.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4352F, -11.3276F,
                -13.0F, -0.0159F, -0.3487F, 0.0464F));
        legsement16.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(176, 239).m_171488_(-33.7856F, -5.2653F,
                -5.5F, 10.0F, 10.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(194, 260).m_171488_(-32.7856F, -21.2653F,
                -4.5F, 8.0F, 16.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4352F,
                -11.3276F, -13.0F, -0.1238F, -0.3272F, 0.3695F));
        // Each call builds a fresh definition; nothing in this class caches it.
        return LayerDefinition.m_171565_(meshdefinition, 512, 512);
    }

    /**
     * Poses the model for one frame. Order matters: the m_233569_ pass comes first, and every
     * later change is a += or -= except the body spin, which assigns. The spin and jab branches
     * run m_233569_ on some legs again, so their offsets build on whatever that second call leaves
     * rather than on the walk offsets added earlier. netHeadYaw and headPitch are not read, so
     * head moves only with body.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Must stay first, so that the additions below start from the state this pass leaves each
        // frame rather than from the previous frame's result.
        root.m_171331_().forEach(ModelPart::m_233569_);

        // Eight-leg walk cycle, alternating legs half a cycle apart
        float amplitude = Mth.m_14036_(limbSwingAmount, 0.0F, 1.0F);
        // cycle advances 0.6 per unit of limbSwing, so limbSwing 5 gives cycle 3.0. amplitude
        // multiplies every walk term and the torso bob, so when it is 0 those terms add nothing.
        float cycle = limbSwing * 0.6F;

        // On the positive-x side, leg4 and leg2 share phase 0 and leg3 and leg share π. With cycle
        // 3.0, leg4 is evaluated at 3.0 and leg3 at about 6.1416.
        stepLeg(leg4, cycle, 0.0F, amplitude, false);
        stepLeg(leg3, cycle, 3.1415927F, amplitude, false);
        stepLeg(leg2, cycle, 0.0F, amplitude, false);
        stepLeg(leg, cycle, 3.1415927F, amplitude, false);

        // On the negative-x side the phases swap row by row: leg8 at π sits across from leg4 at 0,
        // and leg5 at 0 across from leg at π. Each leg is therefore half a cycle from both its
        // neighbour along the side and its partner across. mirrored set to true flips the sign of
        // both offsets, so matching phases give mirror-image poses.
        stepLeg(leg8, cycle, 3.1415927F, amplitude, true);
        stepLeg(leg7, cycle, 0.0F, amplitude, true);
        stepLeg(leg6, cycle, 3.1415927F, amplitude, true);
        stepLeg(leg5, cycle, 0.0F, amplitude, true);

        // Subtle chest bob + breathing sway
        torso.f_104201_ += Mth.m_14089_(cycle * 2.0F) * 0.5F * amplitude;
        // The bob above uses cycle * 2.0, so it repeats twice per leg cycle and vanishes when
        // amplitude is 0. This sway uses ageInTicks * 0.05 and ignores amplitude, so it keeps
        // running while the entity stands still. At ageInTicks 20 its argument is 1.0.
        torso.f_104203_ += Mth.m_14031_(ageInTicks * 0.05F) * 0.02F;

        // f_20921_ is read straight from the entity. Any positive value runs the swing, and 0 or
        // below skips it.
        float attackProgress = entity.f_20921_;
        if (attackProgress > 0.0F) {
            // The argument is f_20921_ times π, so 0.5 gives about 1.5708. The result, scaled by
            // 0.6, goes onto f_104205_ of leg4 and leg8, the two legs on the head's side.
            float swing = Mth.m_14031_(attackProgress * 3.1415927F) * 0.6F;
            // leg4 and leg8 move by the same amount with opposite signs. This matches stepLeg,
            // which subtracts lift on the unmirrored side and adds it on the mirrored side.
            leg4.f_104205_ -= swing;
            leg8.f_104205_ += swing;
        }

        // Spin pose. When it applies, all eight legs go through m_233569_ again and get a fixed
        // 0.45 on f_104205_: subtracted on leg to leg4 and added on leg5 to leg8, the same split
        // as the walk's mirroring. body.f_104204_ is then assigned rather than added: (ageInTicks
        // * 0.9) % 6.2831855, so ageInTicks 10 gives 9.0 % 6.2831855, about 2.7168. For
        // non-negative ageInTicks the result stays within [0, 2π).
        if (GyukiHelper.isUfoSpinning(entity)) {
            // Tilt each side's legs outward while spinning
            for (ModelPart gear : new ModelPart[]{leg, leg2, leg3, leg4}) {
                gear.m_233569_();
                gear.f_104205_ -= 0.45F;
            }
            for (ModelPart gear : new ModelPart[]{leg5, leg6, leg7, leg8}) {
                gear.m_233569_();
                gear.f_104205_ += 0.45F;
            }
            // Spin the whole body around Y
            body.f_104204_ = (ageInTicks * 0.9F) % 6.2831855F;
        }

        // Checked after the spin block, so when both apply, jabFrontLegs makes the last changes to
        // leg4 and leg8 this frame, including its own m_233569_ call on them.
        if (GyukiHelper.isGatlingFiring(entity)) {
            jabFrontLegs(leg4, leg8, ageInTicks);
        }
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // The overriding method passes every argument unchanged, so both entry points give the
        // same pose.
        setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    /**
     * Poses two legs: each gets a fixed base offset on f_104204_ and f_104205_ plus a pulsing
     * extra. frontRight's term uses ageInTicks * 2.2 and frontLeft's uses the same plus π, so the
     * two pulse out of step. Math.max cuts each term at 0, so while a term would be negative that
     * leg holds just its base offset. It is static and reads no model state; it changes only the
     * two parts passed in.
     */
    static void jabFrontLegs(ModelPart frontRight, ModelPart frontLeft, float ageInTicks) {
        float jab = Math.max(0.0F, Mth.m_14031_(ageInTicks * 2.2F));
        float jabRight = Math.max(0.0F, Mth.m_14031_(ageInTicks * 2.2F + 3.1415927F));
        // m_233569_ runs on both legs before the additions, so the jab builds on what that call
        // leaves rather than on what setupAnim already added to these legs.
        frontRight.m_233569_();
        frontLeft.m_233569_();
        // Worked example: with jab 0.5, frontRight's f_104204_ gains 1.1 + 0.175 = 1.275 and its
        // f_104205_ loses 0.25 + 0.075 = 0.325. frontLeft gets the same size of change with
        // opposite signs, driven by jabRight instead.
        frontRight.f_104204_ += 1.1F + jab * 0.35F;
        frontRight.f_104205_ -= 0.25F + jab * 0.15F;
        frontLeft.f_104204_ -= 1.1F + jabRight * 0.35F;
        frontLeft.f_104205_ += 0.25F + jabRight * 0.15F;
    }

    /**
     * Adds one leg's walk offsets. swing comes from m_14089_ of cycle plus phase, and lift from
     * m_14031_ of the same value, cut at 0 by Math.max so lift only applies while that term is
     * positive. Both scale linearly with amplitude (by 0.3 and 0.25), so amplitude 0.5 gives
     * factors of 0.15 and 0.125, and amplitude 0 adds nothing. mirrored negates the f_104204_
     * swing and turns the f_104205_ lift from subtracted to added. The offsets add to whatever the
     * leg already holds; setupAnim calls this right after its m_233569_ pass.
     */
    private static void stepLeg(ModelPart leg, float cycle, float phase, float amplitude, boolean mirrored) {
        float swing = Mth.m_14089_(cycle + phase) * 0.3F * amplitude;
        float lift = Math.max(0.0F, Mth.m_14031_(cycle + phase)) * 0.25F * amplitude;
        leg.f_104204_ += mirrored ? -swing : swing;
        leg.f_104205_ += mirrored ? lift : -lift;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws only through body. Because body is the only direct child of the mesh root in
        // createBodyLayer, head, torso, the butt pieces and the legs are all reached from it.
        // Light, overlay, colour and alpha are passed through unchanged.
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        // arm is not read, so both sides get the same placement. body's m_104299_ is applied
        // before head's, parent then child to match the nesting, so anything placed with this
        // stack follows head, including the body spin.
        body.m_104299_(poseStack);
        head.m_104299_(poseStack);
    }

    /** Body yaw in radians. */
    public float getBodyYaw() {
        // setupAnim assigns body.f_104204_ only in the spin branch. At other times this returns
        // the value body holds after the m_233569_ pass.
        return body.f_104204_;
    }

    @Override
    public ModelPart m_5585_() {
        // The same head part the constructor fetched from body. setupAnim never changes it
        // directly, so it moves only with body.
        return head;
    }
}
