/*
 * Defines and animates the model drawn for TzitzimitlSlashMarkEntity: a flat 36 by 36 panel and
 * two mirror-image wing assemblies, all nested under one parent part named "omen". createBodyLayer
 * lays out the part tree, with each cube's size, offset, rotation and texture position on a 256 by
 * 256 sheet. The constructor takes a root built from that layout and keeps handles to the parent,
 * the panel and both wings. m_6973_ writes pose values onto those handles from ageInTicks alone,
 * and m_7695_ draws starting from the parent, so whatever m_6973_ last wrote is what the next draw
 * shows.
 */
package net.lanbetec.akuma.client.models.projectiles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.akuma.entities.projectiles.akuma.TzitzimitlSlashMarkEntity;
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

/**
 * The type bound ties this model to TzitzimitlSlashMarkEntity and its subclasses. The pose never
 * depends on which entity is passed, so any two instances of the same age look identical.
 */
public class DevilOmenModel<T extends TzitzimitlSlashMarkEntity> extends EntityModel<T> {
    /**
     * Public and static so that other code can name the same layer key this model's layout belongs
     * to. The constructor only works on a root that has the part names created in createBodyLayer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("akuma", "devil_omen"), "main");
    /**
     * Image sampled through the texture offsets in createBodyLayer. Those offsets treat it as a
     * 256 by 256 sheet, the size passed at the end of that method.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma",
            "textures/models/morphs/akuma_devil_point.png");

    /**
     * Multiplier on ageInTicks for the ring's pose value. At 0.05 the value reaches 1.0 after 20
     * ticks and 10.0 after 200, and keeps rising linearly with age.
     */
    private static final float SPIN_SPEED = 0.05F;

    /**
     * Parent of the ring and both wings. m_7695_ draws only this part, so its children are drawn
     * with it, and the offset written to it in m_6973_ moves them along with it.
     */
    private final ModelPart omen;
    private final ModelPart ring;
    /**
     * Handles to the two wing parts, which get the same flap value with opposite signs. Both sit
     * under a shared "wings" part that has no cubes of its own.
     */
    private final ModelPart wing1;
    private final ModelPart wing2;

    /**
     * The root must come from the tree built by createBodyLayer. Every string here ("omen",
     * "omen_ring", "wings", "wing1", "wing2") is a part name registered there, so renaming a part
     * in one place means renaming it in the other.
     */
    public DevilOmenModel(ModelPart root) {
        this.omen = root.m_171324_("omen");
        this.ring = this.omen.m_171324_("omen_ring");
        // "wings" is looked up once per wing and is not stored, because only its two children are
        // animated.
        this.wing1 = this.omen.m_171324_("wings").m_171324_("wing1");
        this.wing2 = this.omen.m_171324_("wings").m_171324_("wing2");
    }

    /**
     * Builds a new part tree on each call and returns it with a 256 by 256 texture size. omen sits
     * at the origin and holds omen_ring and a cube-less wings group at (0, 9, -5). wings holds
     * wing1 at (-12.9, 2, 5) and wing2 at (12.9, 2, 5), each with one cube of its own plus 34
     * child cubes suffixed _r0 to _r33. Child poses are relative to their parent, so moving wings
     * shifts both wing assemblies together.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The parent has an empty cube list, so it adds no geometry. It only serves as the common
        // anchor that m_6973_ moves and m_7695_ draws.
        PartDefinition omen = partdefinition.m_171599_("omen", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // A single 36 by 36 cube with zero depth, spanning -18 to +18 on its first two axes, so it
        // is a flat panel centred on the part's origin. Because it is centred there, rotating the
        // part keeps the panel centred. Its texture starts at offset (64, 0).
        omen.m_171599_("omen_ring", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171488_(-18.0F, -18.0F, 0.0F, 36.0F, 36.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.f_171404_);

        PartDefinition wings = omen.m_171599_("wings", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 9.0F, -5.0F));

        // The cube's own box runs from x -15.6469 to -11.6469 (start plus width 4), and the part's
        // x of -12.9 shifts it further out. A nonzero CubeDeformation, here 0.05 and from 0.05 to
        // 0.25 on the children below, grows a box slightly past its listed size.
        PartDefinition wing1 = wings.m_171599_("wing1", CubeListBuilder.m_171558_().m_171514_(142, 79).m_171488_(-15.6469F, -10.7619F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)), PartPose.m_171419_(-12.9F, 2.0F, 5.0F));

        // Rotation angles on both wings are multiples of 0.1309. The values 0.2618, 0.3927,
        // 0.5236, 0.6545 and 0.7854 are 2 to 6 times it, and 0.0436 is about a third of it.
        wing1.m_171599_("wing1_r0", CubeListBuilder.m_171558_().m_171514_(136, 26).m_171488_(-5.0F, -3.0F, -1.0F, 6.0F, 3.0F, 2.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.2618F));

        wing1.m_171599_("wing1_r1", CubeListBuilder.m_171558_().m_171514_(142, 11).m_171488_(-0.5F, -3.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0517F, -1.6907F, 0.0F, 0.0F, 0.0F, -0.5236F));

        wing1.m_171599_("wing1_r2", CubeListBuilder.m_171558_().m_171514_(142, 63).m_171488_(-1.3778F, -0.1682F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(-7.94F, -4.1779F, 0.0F, 0.0F, 0.0F, -0.6545F));

        wing1.m_171599_("wing1_r3", CubeListBuilder.m_171558_().m_171514_(142, 71).m_171488_(-1.478F, -5.703F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-18.6344F, -5.6842F, 0.0F, 0.0F, 0.0F, 0.7854F));

        wing1.m_171599_("wing1_r4", CubeListBuilder.m_171558_().m_171514_(144, 36).m_171488_(-1.9275F, -8.6688F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.15F)), PartPose.m_171423_(-20.2713F, 2.353F, 0.0F, 0.0F, 0.0F, 0.2618F));

        wing1.m_171599_("wing1_r5", CubeListBuilder.m_171558_().m_171514_(144, 44).m_171488_(-1.5627F, -2.8976F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-20.2713F, 2.353F, 0.0F, 0.0F, 0.0F, 0.1309F));

        wing1.m_171599_("wing1_r6", CubeListBuilder.m_171558_().m_171514_(142, 83).m_171488_(-1.1F, -3.3F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.05F)), PartPose.m_171423_(-21.9704F, 8.2798F, 0.0F, 0.0F, 0.0F, 0.2618F));

        wing1.m_171599_("wing1_r7", CubeListBuilder.m_171558_().m_171514_(86, 85).m_171488_(2.2346F, -1.4448F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.15F)), PartPose.m_171423_(-12.1778F, -4.9781F, 0.0F, 0.0F, 0.0F, -0.3927F));

        wing1.m_171599_("wing1_r8", CubeListBuilder.m_171558_().m_171514_(94, 85).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(-10.9398F, -8.6406F, 0.0F, 0.0F, 0.0F, -0.7854F));

        // Most remaining wing1 cubes are strips one unit deep, tilted by 0.1309 on both of the
        // last two angles. r15 to r17 tilt on the last angle only, and r17 adds 0.0436 on the
        // middle one.
        wing1.m_171599_("wing1_r9", CubeListBuilder.m_171558_().m_171514_(150, 69).m_171488_(-1.0F, -3.0F, -0.1F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, 3.0F, 0.0F, 0.0F, 0.1309F, 0.1309F));

        // r10 to r14 start their cube at z 0.3 in parts placed at z -1, which puts them at a net
        // -0.7 before rotation. That is a different depth from the strips that start at -0.1 in
        // parts at z 0.
        wing1.m_171599_("wing1_r10", CubeListBuilder.m_171558_().m_171514_(130, 76).m_171488_(-1.5F, -7.0F, 0.3F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.9914F, -1.1305F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r11", CubeListBuilder.m_171558_().m_171514_(142, 0).m_171488_(-1.4F, -6.0F, 0.3F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.5949F, -3.0783F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r12", CubeListBuilder.m_171558_().m_171514_(148, 0).m_171488_(-1.4F, -5.0F, 0.3F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.2966F, -4.0522F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r13", CubeListBuilder.m_171558_().m_171514_(70, 85).m_171488_(-1.2F, -2.5F, 0.3F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.1636F, -4.5304F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r14", CubeListBuilder.m_171558_().m_171514_(102, 85).m_171488_(-1.2F, -1.3F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.3932F, -2.052F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r15", CubeListBuilder.m_171558_().m_171514_(130, 76).m_171488_(-1.0F, -6.0F, -0.5F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-17.1583F, -2.1611F, 0.5524F, 0.0F, 0.0F, 0.1309F));

        wing1.m_171599_("wing1_r16", CubeListBuilder.m_171558_().m_171514_(142, 0).m_171488_(-1.0F, -5.0F, -0.5F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.6634F, -4.096F, 0.5394F, 0.0F, 0.0F, 0.1309F));

        wing1.m_171599_("wing1_r17", CubeListBuilder.m_171558_().m_171514_(148, 0).m_171488_(-1.0F, -4.5F, -0.5F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.4304F, -4.5741F, 0.5394F, 0.0F, 0.0436F, 0.1309F));

        // Same pose and texture as r13, but the cube starts at z 1.0 instead of 0.3, so the two
        // form stacked layers. Likewise r19, r20, r21 and r22 pair with r25, r24, r23 and r14;
        // r23's y start also differs from r21's (-1.5 versus -1.0).
        wing1.m_171599_("wing1_r18", CubeListBuilder.m_171558_().m_171514_(70, 85).m_171488_(-1.2F, -2.5F, 1.0F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.1636F, -4.5304F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r19", CubeListBuilder.m_171558_().m_171514_(150, 31).m_171488_(-1.4F, 0.0F, 1.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1983F, -0.0261F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r20", CubeListBuilder.m_171558_().m_171514_(150, 10).m_171488_(-1.3F, -1.0F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.3966F, -0.0522F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r21", CubeListBuilder.m_171558_().m_171514_(150, 62).m_171488_(-1.2F, -1.0F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.6263F, 0.4262F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r22", CubeListBuilder.m_171558_().m_171514_(102, 85).m_171488_(-1.2F, -1.3F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.3932F, -2.052F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r23", CubeListBuilder.m_171558_().m_171514_(150, 62).m_171488_(-1.2F, -1.5F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.6263F, 0.4262F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r24", CubeListBuilder.m_171558_().m_171514_(150, 10).m_171488_(-1.3F, -1.0F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.3966F, -0.0522F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r25", CubeListBuilder.m_171558_().m_171514_(150, 31).m_171488_(-1.4F, 0.0F, 0.3F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1983F, -0.0261F, -1.0F, 0.0F, 0.1309F, 0.1309F));

        // r26 to r33, like r9, start at z -0.1 in parts at z 0, giving a third depth between the
        // -0.7 and 0.0 layers above. Their heights range from 8 to 20.
        wing1.m_171599_("wing1_r26", CubeListBuilder.m_171558_().m_171514_(136, 0).m_171488_(-1.0F, -10.0F, -0.1F, 2.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.5949F, 0.9217F, 0.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r27", CubeListBuilder.m_171558_().m_171514_(136, 52).m_171488_(-1.0F, -10.0F, -0.1F, 2.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-18.9914F, 2.8695F, 0.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r28", CubeListBuilder.m_171558_().m_171514_(136, 73).m_171488_(-1.0F, -9.0F, -0.1F, 2.0F, 18.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.2966F, -0.0522F, 0.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r29", CubeListBuilder.m_171558_().m_171514_(118, 76).m_171488_(-1.0F, -8.0F, -0.1F, 2.0F, 16.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.1636F, -0.5304F, 0.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r30", CubeListBuilder.m_171558_().m_171514_(112, 76).m_171488_(-1.0F, -8.0F, -0.1F, 2.0F, 16.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.3932F, 1.948F, 0.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r31", CubeListBuilder.m_171558_().m_171514_(64, 85).m_171488_(-1.0F, -4.0F, -0.1F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.1983F, 3.9739F, 0.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r32", CubeListBuilder.m_171558_().m_171514_(142, 52).m_171488_(-1.0F, -5.0F, -0.1F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.3966F, 3.9478F, 0.0F, 0.0F, 0.1309F, 0.1309F));

        wing1.m_171599_("wing1_r33", CubeListBuilder.m_171558_().m_171514_(124, 76).m_171488_(-1.0F, -7.0F, -0.1F, 2.0F, 14.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.6263F, 4.4262F, 0.0F, 0.0F, 0.1309F, 0.1309F));

        // wing2 mirrors wing1. The part x is +12.9 instead of -12.9. Each cube's x start becomes
        // minus (start plus width), so -15.6469 with width 4 becomes 11.6469. Each rotation on the
        // last two angles changes sign. The children are in a different order, so edits must be
        // matched by texture offset and pose rather than by suffix.
        PartDefinition wing2 = wings.m_171599_("wing2", CubeListBuilder.m_171558_().m_171514_(142, 79).m_171480_().m_171488_(11.6469F, -10.7619F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.05F)).m_171555_(false), PartPose.m_171419_(12.9F, 2.0F, 5.0F));

        // Counterpart of wing1_r1. Pose x 1.0517 and angle 0.5236 negate -1.0517 and -0.5236, and
        // the x start -1.5 equals -(-0.5 + 2).
        wing2.m_171599_("wing2_r0", CubeListBuilder.m_171558_().m_171514_(142, 11).m_171480_().m_171488_(-1.5F, -3.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.0517F, -1.6907F, 0.0F, 0.0F, 0.0F, 0.5236F));

        wing2.m_171599_("wing2_r1", CubeListBuilder.m_171558_().m_171514_(142, 63).m_171480_().m_171488_(-0.6222F, -0.1682F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.2F)).m_171555_(false), PartPose.m_171423_(7.94F, -4.1779F, 0.0F, 0.0F, 0.0F, 0.6545F));

        wing2.m_171599_("wing2_r2", CubeListBuilder.m_171558_().m_171514_(142, 71).m_171480_().m_171488_(-0.522F, -5.703F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.1F)).m_171555_(false), PartPose.m_171423_(18.6344F, -5.6842F, 0.0F, 0.0F, 0.0F, -0.7854F));

        wing2.m_171599_("wing2_r3", CubeListBuilder.m_171558_().m_171514_(144, 36).m_171480_().m_171488_(-0.0725F, -8.6688F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.15F)).m_171555_(false), PartPose.m_171423_(20.2713F, 2.353F, 0.0F, 0.0F, 0.0F, -0.2618F));

        wing2.m_171599_("wing2_r4", CubeListBuilder.m_171558_().m_171514_(144, 44).m_171480_().m_171488_(-0.4373F, -2.8976F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.1F)).m_171555_(false), PartPose.m_171423_(20.2713F, 2.353F, 0.0F, 0.0F, 0.0F, -0.1309F));

        wing2.m_171599_("wing2_r5", CubeListBuilder.m_171558_().m_171514_(142, 83).m_171480_().m_171488_(-0.9F, -3.3F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.05F)).m_171555_(false), PartPose.m_171423_(21.9704F, 8.2798F, 0.0F, 0.0F, 0.0F, -0.2618F));

        wing2.m_171599_("wing2_r6", CubeListBuilder.m_171558_().m_171514_(86, 85).m_171480_().m_171488_(-4.2346F, -1.4448F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.15F)).m_171555_(false), PartPose.m_171423_(12.1778F, -4.9781F, 0.0F, 0.0F, 0.0F, 0.3927F));

        wing2.m_171599_("wing2_r7", CubeListBuilder.m_171558_().m_171514_(94, 85).m_171480_().m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.1F)).m_171555_(false), PartPose.m_171423_(10.9398F, -8.6406F, 0.0F, 0.0F, 0.0F, 0.7854F));

        wing2.m_171599_("wing2_r8", CubeListBuilder.m_171558_().m_171514_(150, 69).m_171480_().m_171488_(-1.0F, -3.0F, -0.1F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.0F, 3.0F, 0.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r9", CubeListBuilder.m_171558_().m_171514_(130, 76).m_171480_().m_171488_(-1.0F, -6.0F, -0.5F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(17.1583F, -2.1611F, 0.5524F, 0.0F, 0.0F, -0.1309F));

        wing2.m_171599_("wing2_r10", CubeListBuilder.m_171558_().m_171514_(142, 0).m_171480_().m_171488_(-1.0F, -5.0F, -0.5F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(14.6634F, -4.096F, 0.5394F, 0.0F, 0.0F, -0.1309F));

        wing2.m_171599_("wing2_r11", CubeListBuilder.m_171558_().m_171514_(148, 0).m_171480_().m_171488_(-1.0F, -4.5F, -0.5F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(12.4304F, -4.5741F, 0.5394F, 0.0F, -0.0436F, -0.1309F));

        wing2.m_171599_("wing2_r12", CubeListBuilder.m_171558_().m_171514_(70, 85).m_171480_().m_171488_(-0.8F, -2.5F, 1.0F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(10.1636F, -4.5304F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r13", CubeListBuilder.m_171558_().m_171514_(102, 85).m_171480_().m_171488_(-0.8F, -1.3F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(8.3932F, -2.052F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r14", CubeListBuilder.m_171558_().m_171514_(150, 62).m_171480_().m_171488_(-0.8F, -1.0F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(6.6263F, 0.4262F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r15", CubeListBuilder.m_171558_().m_171514_(150, 10).m_171480_().m_171488_(-0.7F, -1.0F, 1.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.3966F, -0.0522F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r16", CubeListBuilder.m_171558_().m_171514_(150, 31).m_171480_().m_171488_(-0.6F, 0.0F, 1.0F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1983F, -0.0261F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r17", CubeListBuilder.m_171558_().m_171514_(136, 0).m_171480_().m_171488_(-1.0F, -10.0F, -0.1F, 2.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(16.5949F, 0.9217F, 0.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r18", CubeListBuilder.m_171558_().m_171514_(136, 52).m_171480_().m_171488_(-1.0F, -10.0F, -0.1F, 2.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(18.9914F, 2.8695F, 0.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r19", CubeListBuilder.m_171558_().m_171514_(136, 73).m_171480_().m_171488_(-1.0F, -9.0F, -0.1F, 2.0F, 18.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(14.2966F, -0.0522F, 0.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r20", CubeListBuilder.m_171558_().m_171514_(118, 76).m_171480_().m_171488_(-1.0F, -8.0F, -0.1F, 2.0F, 16.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(12.1636F, -0.5304F, 0.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r21", CubeListBuilder.m_171558_().m_171514_(112, 76).m_171480_().m_171488_(-1.0F, -8.0F, -0.1F, 2.0F, 16.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(10.3932F, 1.948F, 0.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r22", CubeListBuilder.m_171558_().m_171514_(64, 85).m_171480_().m_171488_(-1.0F, -4.0F, -0.1F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.1983F, 3.9739F, 0.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r23", CubeListBuilder.m_171558_().m_171514_(142, 52).m_171480_().m_171488_(-1.0F, -5.0F, -0.1F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(6.3966F, 3.9478F, 0.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r24", CubeListBuilder.m_171558_().m_171514_(124, 76).m_171480_().m_171488_(-1.0F, -7.0F, -0.1F, 2.0F, 14.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(8.6263F, 4.4262F, 0.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r25", CubeListBuilder.m_171558_().m_171514_(102, 85).m_171480_().m_171488_(-0.8F, -1.3F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(8.3932F, -2.052F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r26", CubeListBuilder.m_171558_().m_171514_(150, 62).m_171480_().m_171488_(-0.8F, -1.5F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(6.6263F, 0.4262F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r27", CubeListBuilder.m_171558_().m_171514_(150, 10).m_171480_().m_171488_(-0.7F, -1.0F, 0.3F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.3966F, -0.0522F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r28", CubeListBuilder.m_171558_().m_171514_(150, 31).m_171480_().m_171488_(-0.6F, 0.0F, 0.3F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1983F, -0.0261F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r29", CubeListBuilder.m_171558_().m_171514_(70, 85).m_171480_().m_171488_(-0.8F, -2.5F, 0.3F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(10.1636F, -4.5304F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        // Counterpart of wing1_r12 at texture (148, 0). The x start -0.6 equals -(-1.4 + 2), and
        // the two tilts of -0.1309 negate that part's +0.1309.
        wing2.m_171599_("wing2_r30", CubeListBuilder.m_171558_().m_171514_(148, 0).m_171480_().m_171488_(-0.6F, -5.0F, 0.3F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(12.2966F, -4.0522F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r31", CubeListBuilder.m_171558_().m_171514_(142, 0).m_171480_().m_171488_(-0.6F, -6.0F, 0.3F, 2.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(14.5949F, -3.0783F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        wing2.m_171599_("wing2_r32", CubeListBuilder.m_171558_().m_171514_(130, 76).m_171480_().m_171488_(-0.5F, -7.0F, 0.3F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(16.9914F, -1.1305F, -1.0F, 0.0F, -0.1309F, -0.1309F));

        // Listed last here, but it matches wing1_r0, the first child on the other side. Pose (1,
        // 0, 0) and angle 0.2618 mirror (-1, 0, 0) and -0.2618, and the x start -1 equals -(-5 +
        // 6).
        wing2.m_171599_("wing2_r33", CubeListBuilder.m_171558_().m_171514_(136, 26).m_171480_().m_171488_(-1.0F, -3.0F, -1.0F, 6.0F, 3.0F, 2.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171423_(1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2618F));

        // Every texture offset above is measured against this 256 by 256 size. The largest offsets
        // used are 150 across and 85 down.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Sets pose values from ageInTicks only; the other arguments leave the result unchanged. Each
     * field is overwritten rather than added to, so calling this twice with the same age gives the
     * same pose. The parent's offset uses a time factor of 0.10 and scale 0.8, while the wings use
     * 0.12 and 0.25, so the two motions are not locked together.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Proportional to age with no wraparound. ageInTicks 20 gives 1.0 and 200 gives 10.0, and
        // the value keeps growing for as long as the entity ages.
        this.ring.f_104205_ = ageInTicks * SPIN_SPEED;

        // Flap the wings back and forth around the vertical axis
        float flap = 0.15f + Mth.m_14031_(ageInTicks * 0.12f) * 0.25f;
        // flap is 0.15 plus 0.25 times the function value. If that value is 0, flap is 0.15; if 1,
        // 0.40; if -1, -0.10. The 0.15 base biases both wings away from their built pose.
        this.wing1.f_104204_ = flap;
        // Negated because wing2's geometry is the mirror of wing1's, so equal and opposite values
        // keep the pair symmetric.
        this.wing2.f_104204_ = -flap;

        // Subtle vertical bob
        this.omen.f_104201_ = Mth.m_14031_(ageInTicks * 0.10f) * 0.8f;
    }

    /**
     * Draws the whole model through the parent alone. The ring and wings are its descendants, so
     * they need no separate call, and a part defined outside omen in createBodyLayer would not be
     * drawn.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Light, overlay and the red, green, blue and alpha multipliers pass through unchanged, so
        // any tint or fade is decided by the caller.
        this.omen.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
