/*
 * Builds and animates a four-legged morph model with a plumed neck, a jaw and a tail.
 * createBodyLayer lays out the part tree on a 256 by 256 texture: a head holding neck and
 * lower_jaw, a body holding tail, and four legs split into segments. The constructor looks up the
 * neck, lower jaw and tail by those child names in the baked tree, so the names in both places
 * must match. Each frame setupAnim, also reached through m_6973_, resets pivots and writes
 * rotations from age, limb swing, the entity's f_20921_ value and getTailAngle; m_7695_ then draws
 * six parts and, through them, their children.
 */
package net.lanbetec.akuma.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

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
 * Reuses the quadruped parts inherited from QuadrupedMorphModel and adds three extra handles
 * (neck, lower jaw, tail) for parts nested inside them.
 */
public class BakotsuWalkPointModel<T extends LivingEntity> extends QuadrupedMorphModel<T> {

    /**
     * Layer key with namespace akuma, path bakotsu_walk_point and layer name main; the root given
     * to the constructor must come from createBodyLayer, because the constructor's child lookups
     * depend on the part names defined there.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("akuma", "bakotsu_walk_point"), "main");

    /**
     * Child of head; setupAnim writes its pitch on every frame, with 0.1745 radians at rest and
     * more during an attack.
     */
    private final ModelPart neck;
    /**
     * Child of head, so any pitch set on it stacks on top of the head's own rotation rather than
     * replacing it.
     */
    private final ModelPart lowerJaw;
    /**
     * Child of body; its pitch is rewritten each frame from getTailAngle, converted from degrees
     * to radians.
     */
    private final ModelPart tail;

    /**
     * super(root) must run first so the inherited parts are filled before the lookups read them;
     * neck and lower_jaw are fetched from the inherited part that createBodyLayer makes their
     * parent (head), and tail from the one holding it (body).
     */
    public BakotsuWalkPointModel(ModelPart root) {
        super(root);
        this.neck = this.f_103492_.m_171324_("neck");
        this.lowerJaw = this.f_103492_.m_171324_("lower_jaw");
        this.tail = this.f_103493_.m_171324_("tail");
    }

    /**
     * Builds the mesh tree; every offset is in model units relative to the parent's pivot, and
     * every rotation is in radians applied about that pivot.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Head is an empty pivot with no boxes of its own; everything visible on it comes from its
        // children, and rotating it moves all of them together.
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -13.5851F, -17.8217F));

        // One child can carry several boxes that share a single pose; each m_171514_ call sets the
        // texture origin for the box added right after it.
        PartDefinition cube_r1 = head.m_171599_("cube_r1",
                CubeListBuilder.m_171558_().m_171514_(58, 120)
                        .m_171488_(-2.5F, -1.3801F, -8.2547F, 5.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
                        .m_171514_(28, 108)
                        .m_171488_(-2.5F, -4.3801F, -8.2547F, 5.0F, 3.0F, 10.0F, new CubeDeformation(0.0F))
                        .m_171514_(124, 116)
                        .m_171488_(-3.5F, -4.718F, 0.0647F, 7.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -24.5555F, -17.2707F, 0.2618F, 0.0F, 0.0F));

        // A negative CubeDeformation shrinks the box by 0.1 on every side, so this 6 by 5 by 6 box
        // renders as 5.8 by 4.8 by 5.8.
        PartDefinition cube_r2 = head.m_171599_("cube_r2",
                CubeListBuilder.m_171558_().m_171514_(126, 56)
                        .m_171488_(-3.0F, -3.0457F, 0.5692F, 6.0F, 5.0F, 6.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171423_(0.0F, -24.5555F, -17.2707F, -0.0873F, 0.0F, 0.0F));

        // Inflation of 1.2 grows each side, turning the 7 by 8 by 7 box into 9.4 by 10.4 by 9.4
        // while keeping the same texture layout.
        PartDefinition cube_r3 = head.m_171599_("cube_r3",
                CubeListBuilder.m_171558_().m_171514_(0, 108)
                        .m_171488_(-3.5F, -4.5609F, 0.1362F, 7.0F, 8.0F, 7.0F, new CubeDeformation(1.2F)),
                PartPose.m_171423_(0.0F, -23.5555F, -17.2707F, 0.3054F, 0.0F, 0.0F));

        // Rest pitch of 0.1745 radians (about 10 degrees) matches the value setupAnim writes back
        // when there is no attack; changing one without the other makes the neck jump on the first
        // animated frame.
        PartDefinition neck = head.m_171599_("neck", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1745F, 0.0F, 0.0F));

        // Neck boxes are stacked as separate children so that each can take its own pitch while
        // all of them turn with the neck.
        PartDefinition cube_r4 = neck.m_171599_("cube_r4",
                CubeListBuilder.m_171558_().m_171514_(36, 133)
                        .m_171488_(-1.5F, -1.0F, -2.0F, 3.0F, 10.0F, 6.0F, new CubeDeformation(-0.2F)),
                PartPose.m_171423_(0.0F, -5.9148F, 3.1213F, -2.1817F, 0.0F, 0.0F));

        PartDefinition cube_r5 = neck.m_171599_("cube_r5",
                CubeListBuilder.m_171558_().m_171514_(106, 116)
                        .m_171488_(-1.5F, -8.0F, -2.0F, 3.0F, 18.0F, 6.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171423_(0.0F, -18.9148F, -1.8787F, -0.4363F, 0.0F, 0.0F));

        // plume_r1 to plume_r10 sit at x 1.2134 and plume_r11 to plume_r20 at x -1.2134 with
        // negated yaw and roll, forming mirrored pairs; edit both members of a pair to keep the
        // sides symmetric.
        PartDefinition plume_r1 = neck.m_171599_("plume_r1",
                CubeListBuilder.m_171558_().m_171514_(172, 66)
                        .m_171488_(-0.6843F, -0.9985F, -3.0978F, 1.0F, 3.0F, 7.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(1.2134F, -8.9492F, -0.1317F, 0.6155F, 0.1015F, 0.083F));

        PartDefinition plume_r2 = neck.m_171599_("plume_r2",
                CubeListBuilder.m_171558_().m_171514_(34, 186)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(1.2134F, -12.9492F, -0.1317F, -0.1629F, 0.1726F, 0.1341F));

        PartDefinition plume_r3 = neck.m_171599_("plume_r3",
                CubeListBuilder.m_171558_().m_171514_(12, 182)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(1.2134F, -15.9492F, -0.1317F, -0.6865F, 0.1726F, 0.1341F));

        PartDefinition plume_r4 = neck.m_171599_("plume_r4",
                CubeListBuilder.m_171558_().m_171514_(126, 181)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(1.2134F, -17.9492F, 1.8683F, -0.6865F, 0.1726F, 0.1341F));

        PartDefinition plume_r5 = neck.m_171599_("plume_r5",
                CubeListBuilder.m_171558_().m_171514_(114, 180)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(1.2134F, -20.9492F, 2.8683F, -0.512F, 0.1726F, 0.1341F));

        PartDefinition plume_r6 = neck.m_171599_("plume_r6",
                CubeListBuilder.m_171558_().m_171514_(158, 176)
                        .m_171488_(-0.5F, -2.0F, -3.5F, 1.0F, 3.0F, 6.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(1.2134F, -23.9492F, 2.8683F, -0.0756F, 0.1726F, 0.1341F));

        PartDefinition plume_r7 = neck.m_171599_("plume_r7",
                CubeListBuilder.m_171558_().m_171514_(172, 85)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.2134F, -25.9492F, 0.8683F, 0.5789F, 0.1726F, 0.1341F));

        PartDefinition plume_r8 = neck.m_171599_("plume_r8",
                CubeListBuilder.m_171558_().m_171514_(172, 56)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 3.0F, 7.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(1.2134F, -28.9492F, -1.1317F, 0.5789F, 0.1726F, 0.1341F));

        PartDefinition plume_r9 = neck.m_171599_("plume_r9",
                CubeListBuilder.m_171558_().m_171514_(158, 0)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.2134F, -30.9492F, -3.1317F, 0.797F, 0.1726F, 0.1341F));

        PartDefinition plume_r10 = neck.m_171599_("plume_r10",
                CubeListBuilder.m_171558_().m_171514_(172, 167)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 7.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(1.2134F, -33.9492F, -5.1317F, 0.797F, 0.1726F, 0.1341F));

        // Mirror of plume_r1: the box spans x -0.3157 to 0.6843 against -0.6843 to 0.3157 there,
        // and the yaw and roll signs are flipped.
        PartDefinition plume_r11 = neck.m_171599_("plume_r11",
                CubeListBuilder.m_171558_().m_171514_(172, 22)
                        .m_171488_(-0.3157F, -0.9985F, -3.0978F, 1.0F, 3.0F, 7.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-1.2134F, -8.9492F, -0.1317F, 0.6155F, -0.1015F, -0.083F));

        PartDefinition plume_r12 = neck.m_171599_("plume_r12",
                CubeListBuilder.m_171558_().m_171514_(0, 186)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-1.2134F, -12.9492F, -0.1317F, -0.1629F, -0.1726F, -0.1341F));

        PartDefinition plume_r13 = neck.m_171599_("plume_r13",
                CubeListBuilder.m_171558_().m_171514_(34, 179)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-1.2134F, -15.9492F, -0.1317F, -0.6865F, -0.1726F, -0.1341F));

        PartDefinition plume_r14 = neck.m_171599_("plume_r14",
                CubeListBuilder.m_171558_().m_171514_(0, 179)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-1.2134F, -17.9492F, 1.8683F, -0.6865F, -0.1726F, -0.1341F));

        PartDefinition plume_r15 = neck.m_171599_("plume_r15",
                CubeListBuilder.m_171558_().m_171514_(136, 109)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-1.2134F, -20.9492F, 2.8683F, -0.512F, -0.1726F, -0.1341F));

        PartDefinition plume_r16 = neck.m_171599_("plume_r16",
                CubeListBuilder.m_171558_().m_171514_(176, 12)
                        .m_171488_(-0.5F, -2.0F, -3.5F, 1.0F, 3.0F, 6.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-1.2134F, -23.9492F, 2.8683F, -0.0756F, -0.1726F, -0.1341F));

        PartDefinition plume_r17 = neck.m_171599_("plume_r17",
                CubeListBuilder.m_171558_().m_171514_(172, 76)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.2134F, -25.9492F, 0.8683F, 0.5789F, -0.1726F, -0.1341F));

        PartDefinition plume_r18 = neck.m_171599_("plume_r18",
                CubeListBuilder.m_171558_().m_171514_(114, 170)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 3.0F, 7.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-1.2134F, -28.9492F, -1.1317F, 0.5789F, -0.1726F, -0.1341F));

        PartDefinition plume_r19 = neck.m_171599_("plume_r19",
                CubeListBuilder.m_171558_().m_171514_(156, 145)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.2134F, -30.9492F, -3.1317F, 0.797F, -0.1726F, -0.1341F));

        PartDefinition plume_r20 = neck.m_171599_("plume_r20",
                CubeListBuilder.m_171558_().m_171514_(172, 94)
                        .m_171488_(-0.5F, -1.0F, -3.5F, 1.0F, 2.0F, 7.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(-1.2134F, -33.9492F, -5.1317F, 0.797F, -0.1726F, -0.1341F));

        // Middle plumes are 1 unit wide, centred on x 0 (from -0.5 to 0.5), so they run along the
        // centre line between the two mirrored plume rows.
        PartDefinition plumemiddle_r1 = neck.m_171599_("plumemiddle_r1",
                CubeListBuilder.m_171558_().m_171514_(24, 182)
                        .m_171488_(-0.5F, -3.5163F, -1.1711F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -7.1781F, 5.2908F, 0.9599F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r2 = neck.m_171599_("plumemiddle_r2",
                CubeListBuilder.m_171558_().m_171514_(66, 187)
                        .m_171488_(-0.5F, -4.0F, -2.5F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -9.1781F, 0.2908F, 0.0873F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r3 = neck.m_171599_("plumemiddle_r3",
                CubeListBuilder.m_171558_().m_171514_(186, 176)
                        .m_171488_(-0.5F, -4.0F, -2.5F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -14.1781F, 0.2908F, -0.829F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r4 = neck.m_171599_("plumemiddle_r4",
                CubeListBuilder.m_171558_().m_171514_(186, 48)
                        .m_171488_(-0.5F, -4.0F, -2.5F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -18.1781F, 2.2908F, -0.829F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r5 = neck.m_171599_("plumemiddle_r5",
                CubeListBuilder.m_171558_().m_171514_(186, 41)
                        .m_171488_(-0.5F, -4.0F, -1.5F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -22.1781F, 3.2908F, -0.2618F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r6 = neck.m_171599_("plumemiddle_r6",
                CubeListBuilder.m_171558_().m_171514_(70, 178)
                        .m_171488_(-0.5F, -3.0F, -3.5F, 1.0F, 3.0F, 6.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -26.1781F, 3.2908F, 0.1745F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r7 = neck.m_171599_("plumemiddle_r7",
                CubeListBuilder.m_171558_().m_171514_(178, 32)
                        .m_171488_(-0.5F, -3.0F, -3.5F, 1.0F, 3.0F, 6.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -29.1781F, 1.2908F, 0.48F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r8 = neck.m_171599_("plumemiddle_r8",
                CubeListBuilder.m_171558_().m_171514_(172, 176)
                        .m_171488_(-0.5F, -3.0F, -3.5F, 1.0F, 3.0F, 6.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -32.1781F, -0.7092F, 0.3927F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r9 = neck.m_171599_("plumemiddle_r9",
                CubeListBuilder.m_171558_().m_171514_(54, 173)
                        .m_171488_(-0.5F, -7.5F, -2.5F, 1.0F, 2.0F, 7.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -30.0621F, -0.5801F, 0.9599F, 0.0F, 0.0F));

        PartDefinition cube_r6 = neck.m_171599_("cube_r6",
                CubeListBuilder.m_171558_().m_171514_(124, 127)
                        .m_171488_(-1.5F, -4.0F, -2.0F, 3.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -29.9148F, -3.8787F, 0.6545F, 0.0F, 0.0F));

        // cube_r7 to cube_r14 share the pivot (19, -14.9554, -2.8665) and differ only in pitch and
        // box offsets; a box starting at x -21 with width 4 ends up spanning -2 to 2 once the
        // pivot's 19 is added, centred on the neck.
        PartDefinition cube_r7 = neck.m_171599_("cube_r7",
                CubeListBuilder.m_171558_().m_171514_(36, 161)
                        .m_171488_(-21.0F, 8.303F, 4.6999F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.5F))
                        .m_171514_(130, 173)
                        .m_171488_(-21.5F, 7.803F, 7.6999F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.5F)),
                PartPose.m_171423_(19.0F, -14.9554F, -2.8665F, -0.5672F, 0.0F, 0.0F));

        PartDefinition cube_r8 = neck.m_171599_("cube_r8",
                CubeListBuilder.m_171558_().m_171514_(154, 167)
                        .m_171488_(-21.0F, 4.4594F, 4.04F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.3F))
                        .m_171514_(174, 148)
                        .m_171488_(-21.5F, 3.9594F, 7.04F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.3F)),
                PartPose.m_171423_(19.0F, -14.9554F, -2.8665F, -1.0908F, 0.0F, 0.0F));

        PartDefinition cube_r9 = neck.m_171599_("cube_r9",
                CubeListBuilder.m_171558_().m_171514_(174, 140)
                        .m_171488_(-21.5F, 1.5228F, 4.8131F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.1F))
                        .m_171514_(18, 165)
                        .m_171488_(-21.0F, 2.0228F, 1.8131F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(19.0F, -14.9554F, -2.8665F, -1.5272F, 0.0F, 0.0F));

        PartDefinition cube_r10 = neck.m_171599_("cube_r10",
                CubeListBuilder.m_171558_().m_171514_(136, 164)
                        .m_171488_(-21.0F, 0.4976F, -0.8229F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
                        .m_171514_(174, 132)
                        .m_171488_(-21.5F, -0.0024F, 2.1771F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(19.0F, -14.9554F, -2.8665F, -1.9635F, 0.0F, 0.0F));

        PartDefinition cube_r11 = neck.m_171599_("cube_r11",
                CubeListBuilder.m_171558_().m_171514_(174, 124)
                        .m_171488_(-21.5F, -0.3422F, -1.6311F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(54, 164)
                        .m_171488_(-21.0F, 0.1578F, -4.6311F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(19.0F, -14.9554F, -2.8665F, -2.2689F, 0.0F, 0.0F));

        PartDefinition cube_r12 = neck.m_171599_("cube_r12",
                CubeListBuilder.m_171558_().m_171514_(84, 160)
                        .m_171488_(-21.0F, -1.4304F, -9.7278F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
                        .m_171514_(174, 116)
                        .m_171488_(-21.5F, -1.9304F, -6.7278F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(19.0F, -14.9554F, -2.8665F, -1.8762F, 0.0F, 0.0F));

        PartDefinition cube_r13 = neck.m_171599_("cube_r13",
                CubeListBuilder.m_171558_().m_171514_(18, 174)
                        .m_171488_(-21.5F, -9.7724F, -7.5944F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(160, 38)
                        .m_171488_(-21.0F, -9.2724F, -10.5944F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(19.0F, -14.9554F, -2.8665F, -0.9163F, 0.0F, 0.0F));

        PartDefinition cube_r14 = neck.m_171599_("cube_r14",
                CubeListBuilder.m_171558_().m_171514_(170, 107)
                        .m_171488_(-21.0F, -13.4041F, -10.3082F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
                        .m_171514_(174, 156)
                        .m_171488_(-21.5F, -13.9041F, -7.3082F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(19.0F, -14.9554F, -2.8665F, -0.4363F, 0.0F, 0.0F));

        // Separate pivot so that setupAnim's pitch on lowerJaw hinges the jaw about this point
        // instead of the head's origin.
        PartDefinition lower_jaw = head.m_171599_("lower_jaw", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -24.6127F, -12.8477F));

        PartDefinition cube_r15 = lower_jaw.m_171599_("cube_r15",
                CubeListBuilder.m_171558_().m_171514_(28, 121)
                        .m_171488_(-2.5F, -0.3679F, -8.0077F, 5.0F, 3.0F, 9.0F, new CubeDeformation(-0.2F))
                        .m_171514_(92, 56)
                        .m_171488_(-2.5F, 1.6321F, -8.0077F, 5.0F, 2.0F, 12.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171423_(0.0F, 0.0572F, -4.423F, 0.48F, 0.0F, 0.0F));

        // Body is another empty pivot; its pitch from setupAnim tilts the torso boxes, the body
        // plumes and the tail together.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -18.8004F, 2.316F));

        PartDefinition cube_r16 = body.m_171599_("cube_r16",
                CubeListBuilder.m_171558_().m_171514_(92, 29)
                        .m_171488_(-2.0F, -7.23F, -22.1135F, 4.0F, 4.0F, 23.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 7.4805F, 18.9514F, 0.0436F, 0.0F, 0.0F));

        // Inflation 3.3 adds 6.6 to every dimension, so the 12 by 8 by 21 box renders as 18.6 by
        // 14.6 by 27.6.
        PartDefinition cube_r17 = body.m_171599_("cube_r17",
                CubeListBuilder.m_171558_().m_171514_(92, 0)
                        .m_171488_(-6.0F, -7.1254F, -21.4512F, 12.0F, 8.0F, 21.0F, new CubeDeformation(3.3F)),
                PartPose.m_171423_(0.0F, 10.4805F, 19.9514F, 0.0436F, 0.0F, 0.0F));

        PartDefinition cube_r18 = body.m_171599_("cube_r18",
                CubeListBuilder.m_171558_().m_171514_(70, 71)
                        .m_171488_(-8.0F, -7.5F, -9.5F, 16.0F, 11.0F, 20.0F, new CubeDeformation(2.3F)),
                PartPose.m_171423_(0.0F, 10.3004F, -8.816F, 0.1309F, 0.0F, 0.0F));

        PartDefinition cube_r19 = body.m_171599_("cube_r19",
                CubeListBuilder.m_171558_().m_171514_(0, 71)
                        .m_171488_(-7.0F, -7.5F, -10.5F, 14.0F, 16.0F, 21.0F, new CubeDeformation(1.0F)),
                PartPose.m_171423_(0.0F, 9.3004F, -8.816F, 0.1309F, 0.0F, 0.0F));

        PartDefinition cube_r20 = body.m_171599_("cube_r20",
                CubeListBuilder.m_171558_().m_171514_(0, 144)
                        .m_171488_(-1.5F, 12.0352F, -3.2277F, 3.0F, 9.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.3141F, -2.9447F, 1.789F, 0.0F, 0.0F));

        PartDefinition cube_r21 = body.m_171599_("cube_r21",
                CubeListBuilder.m_171558_().m_171514_(18, 133)
                        .m_171488_(-1.5F, -1.7684F, 0.9652F, 3.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.3141F, -2.9447F, 1.4399F, 0.0F, 0.0F));

        PartDefinition cube_r22 = body.m_171599_("cube_r22",
                CubeListBuilder.m_171558_().m_171514_(56, 132)
                        .m_171488_(-1.5F, -14.431F, 1.3188F, 3.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.3141F, -2.9447F, 1.8326F, 0.0F, 0.0F));

        // plume_r21 and plume_r24 are a mirrored pair: the same pivot, box x -1.6692 against
        // 0.6692 (each 1 wide), and opposite yaw and roll.
        PartDefinition plume_r21 = body.m_171599_("plume_r21",
                CubeListBuilder.m_171558_().m_171514_(118, 159)
                        .m_171488_(-1.6692F, -1.4389F, -3.8585F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -2.1061F, 17.8511F, 0.9642F, -0.1114F, -0.0691F));

        // plume_r22 and plume_r25, and plume_r23 and plume_r26, each carry three boxes under one
        // rotation and mirror each other in x and in the signs of yaw and roll.
        PartDefinition plume_r22 = body.m_171599_("plume_r22",
                CubeListBuilder.m_171558_().m_171514_(36, 149)
                        .m_171488_(-0.6517F, 11.1465F, -0.8832F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(156, 121)
                        .m_171488_(-1.4996F, 1.3738F, -3.6716F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(154, 83)
                        .m_171488_(-2.3476F, -8.3989F, -6.4599F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.6859F, -0.9447F, 1.27F, -0.0855F, -0.0994F));

        PartDefinition plume_r23 = body.m_171599_("plume_r23",
                CubeListBuilder.m_171558_().m_171514_(156, 133)
                        .m_171488_(-1.1582F, 6.7237F, -3.1596F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F))
                        .m_171514_(154, 95)
                        .m_171488_(-1.8411F, -3.9761F, -4.1835F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F))
                        .m_171514_(154, 71)
                        .m_171488_(-2.8542F, -12.8217F, -8.7363F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 1.27F, -0.0855F, -0.0994F));

        PartDefinition plume_r24 = body.m_171599_("plume_r24",
                CubeListBuilder.m_171558_().m_171514_(0, 159)
                        .m_171488_(0.6692F, -1.4389F, -3.8585F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -2.1061F, 17.8511F, 0.9642F, 0.1114F, 0.0691F));

        PartDefinition plume_r25 = body.m_171599_("plume_r25",
                CubeListBuilder.m_171558_().m_171514_(118, 147)
                        .m_171488_(-0.3483F, 11.1465F, -0.8832F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(18, 153)
                        .m_171488_(0.4996F, 1.3738F, -3.6716F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(54, 152)
                        .m_171488_(1.3476F, -8.3989F, -6.4599F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.6859F, -0.9447F, 1.27F, 0.0855F, 0.0994F));

        PartDefinition plume_r26 = body.m_171599_("plume_r26",
                CubeListBuilder.m_171558_().m_171514_(154, 59)
                        .m_171488_(0.1582F, 6.7237F, -3.1596F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F))
                        .m_171514_(152, 109)
                        .m_171488_(0.8411F, -3.9761F, -4.1835F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F))
                        .m_171514_(150, 47)
                        .m_171488_(1.8541F, -12.8217F, -8.7363F, 1.0F, 4.0F, 8.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 1.27F, 0.0855F, 0.0994F));

        // plume_r27 spans x 2.3607 to 3.3607 and plume_r28 spans -3.3607 to -2.3607, with opposite
        // yaw and roll, making another mirrored pair.
        PartDefinition plume_r27 = body.m_171599_("plume_r27",
                CubeListBuilder.m_171558_().m_171514_(158, 11)
                        .m_171488_(2.3607F, -15.0055F, -14.9951F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.6859F, -0.9447F, 1.0082F, 0.0855F, 0.0994F));

        PartDefinition plume_r28 = body.m_171599_("plume_r28",
                CubeListBuilder.m_171558_().m_171514_(156, 156)
                        .m_171488_(-3.3607F, -15.0055F, -14.9951F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.6859F, -0.9447F, 1.0082F, -0.0855F, -0.0994F));

        PartDefinition plumemiddle_r10 = body.m_171599_("plumemiddle_r10",
                CubeListBuilder.m_171558_().m_171514_(18, 123)
                        .m_171488_(-0.5F, 12.9073F, -8.0647F, 1.0F, 5.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 2.0508F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r11 = body.m_171599_("plumemiddle_r11",
                CubeListBuilder.m_171558_().m_171514_(168, 185)
                        .m_171488_(-0.5F, 8.7763F, -3.2811F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 1.789F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r12 = body.m_171599_("plumemiddle_r12",
                CubeListBuilder.m_171558_().m_171514_(158, 185)
                        .m_171488_(-0.5F, 1.8329F, 1.0772F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F))
                        .m_171514_(84, 184)
                        .m_171488_(-0.5F, -3.5439F, 0.7767F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F))
                        .m_171514_(56, 182)
                        .m_171488_(-0.5F, -8.9817F, -1.759F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F))
                        .m_171514_(46, 182)
                        .m_171488_(-0.5F, -13.5133F, -3.8721F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.4F)),
                PartPose.m_171423_(0.0F, -3.6859F, 0.0553F, 1.309F, 0.0F, 0.0F));

        PartDefinition plumemiddle_r13 = body.m_171599_("plumemiddle_r13",
                CubeListBuilder.m_171558_().m_171514_(178, 185)
                        .m_171488_(-0.5F, -4.0F, -2.5F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.0373F, 13.1531F, 1.6144F, 0.0F, 0.0F));

        // Tail pivot sits at the rear of the body; its boxes hang off (0, 8, 6) relative to it, so
        // the pitch that setupAnim applies swings them about this point.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 3.9014F, 22.3793F));

        PartDefinition cube_r23 = tail.m_171599_("cube_r23",
                CubeListBuilder.m_171558_().m_171514_(70, 102)
                        .m_171488_(-2.5F, -1.4355F, -0.4556F, 5.0F, 5.0F, 13.0F, new CubeDeformation(0.9F)),
                PartPose.m_171423_(0.0F, 8.0F, 6.0F, -0.6109F, 0.0F, 0.0F));

        PartDefinition cube_r24 = tail.m_171599_("cube_r24",
                CubeListBuilder.m_171558_().m_171514_(106, 102)
                        .m_171488_(-2.0F, -0.1704F, -11.4917F, 4.0F, 3.0F, 11.0F, new CubeDeformation(0.9F)),
                PartPose.m_171423_(0.0F, 8.0F, 6.0F, -1.0036F, 0.0F, 0.0F));

        // Front legs are placed at x 8 and x -8; a leg rotates about this root pivot, so the
        // segment offsets below only shift the geometry and do not move the hinge.
        PartDefinition left_front_leg = partdefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(8.0F, -6.0F, -15.0F));

        // A zero-offset segment adds no transform of its own; its two boxes sit directly in the
        // leg's pivot space.
        PartDefinition legsegment = left_front_leg.m_171599_("legsegment", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r25 = legsegment.m_171599_("cube_r25",
                CubeListBuilder.m_171558_().m_171514_(146, 29)
                        .m_171488_(-1.0F, -2.5F, -1.5F, 2.0F, 13.0F, 5.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(1.0F, 0.2721F, 0.0745F, 0.7375F, 0.0883F, -0.0968F));

        PartDefinition cube_r26 = legsegment.m_171599_("cube_r26",
                CubeListBuilder.m_171558_().m_171514_(88, 120)
                        .m_171488_(-1.0F, -10.0F, -3.0F, 2.0F, 14.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.7588F, 0.3681F, -0.829F, 0.0F, 0.0F));

        // Unlike legsegment, this segment carries a box of its own besides its two children, all
        // shifted by (2, 7, 7).
        PartDefinition legsegment2 = left_front_leg.m_171599_("legsegment2",
                CubeListBuilder.m_171558_().m_171514_(168, 47)
                        .m_171488_(-2.0F, 18.7721F, -9.0F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(2.0F, 7.0F, 7.0F));

        PartDefinition cube_r27 = legsegment2.m_171599_("cube_r27",
                CubeListBuilder.m_171558_().m_171514_(58, 108)
                        .m_171488_(-1.0F, -5.0F, -1.5F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, 17.7721F, -5.9255F, -0.48F, 0.0F, 0.0F));

        PartDefinition cube_r28 = legsegment2.m_171599_("cube_r28",
                CubeListBuilder.m_171558_().m_171514_(74, 132)
                        .m_171488_(-1.0F, -1.5603F, -1.158F, 2.0F, 17.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -0.7279F, -0.9255F, -0.2182F, 0.0F, 0.0F));

        PartDefinition right_front_leg = partdefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-8.0F, -6.0F, -15.0F));

        // The z offset of 30 is undone by the children: cube_r29 at z -29.6319 ends up at 0.3681,
        // the same spot as cube_r26 on the other front leg.
        PartDefinition legsegment3 = right_front_leg.m_171599_("legsegment3", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 30.0F));

        PartDefinition cube_r29 = legsegment3.m_171599_("cube_r29",
                CubeListBuilder.m_171558_().m_171514_(0, 123)
                        .m_171488_(-1.0F, -10.0F, -3.0F, 2.0F, 14.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -2.7588F, -29.6319F, -0.829F, 0.0F, 0.0F));

        // Mirror of cube_r25: x -1 against 1, yaw and roll negated, and z -29.9255 plus the
        // segment's 30 gives the same 0.0745.
        PartDefinition cube_r30 = legsegment3.m_171599_("cube_r30",
                CubeListBuilder.m_171558_().m_171514_(142, 146)
                        .m_171488_(-1.0F, -2.5F, -1.5F, 2.0F, 13.0F, 5.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-1.0F, 0.2721F, -29.9255F, 0.7375F, -0.0883F, 0.0968F));

        PartDefinition legsegment4 = right_front_leg.m_171599_("legsegment4",
                CubeListBuilder.m_171558_().m_171514_(72, 169)
                        .m_171488_(-2.0F, 18.7721F, -9.0F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-2.0F, 7.0F, 7.0F));

        PartDefinition cube_r31 = legsegment4.m_171599_("cube_r31",
                CubeListBuilder.m_171558_().m_171514_(106, 140)
                        .m_171488_(-1.0F, -1.5603F, -1.158F, 2.0F, 17.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -0.7279F, -0.9255F, -0.2182F, 0.0F, 0.0F));

        PartDefinition cube_r32 = legsegment4.m_171599_("cube_r32",
                CubeListBuilder.m_171558_().m_171514_(176, 0)
                        .m_171488_(-1.0F, -5.0F, -1.5F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(0.0F, 17.7721F, -5.9255F, -0.48F, 0.0F, 0.0F));

        // Hind leg pivot at (7, -10, 19); legsegment5 moves by (-6, 34, -19), and cube_r33's (7,
        // -21.7279, 17.0745) then lands at (8, 2.2721, 17.0745) in root space.
        PartDefinition left_hind_leg = partdefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(7.0F, -10.0F, 19.0F));

        PartDefinition legsegment5 = left_hind_leg.m_171599_("legsegment5", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-6.0F, 34.0F, -19.0F));

        PartDefinition cube_r33 = legsegment5.m_171599_("cube_r33",
                CubeListBuilder.m_171558_().m_171514_(72, 153)
                        .m_171488_(-1.0F, -5.5603F, -1.158F, 2.0F, 12.0F, 4.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(7.0F, -21.7279F, 17.0745F, 0.9599F, 0.0F, 0.0F));

        PartDefinition cube_r34 = legsegment5.m_171599_("cube_r34",
                CubeListBuilder.m_171558_().m_171514_(102, 161)
                        .m_171488_(-1.0F, -4.5603F, -1.158F, 2.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(7.0F, -30.7279F, 18.0745F, -0.5672F, 0.0F, 0.0F));

        PartDefinition cube_r35 = legsegment5.m_171599_("cube_r35",
                CubeListBuilder.m_171558_().m_171514_(86, 141)
                        .m_171488_(-1.0F, -7.0F, -2.5F, 2.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.5114F, -36.2451F, 16.956F, -2.1893F, 0.1231F, -0.124F));

        // Uses the same offset as legsegment5, so both segments of this leg share one origin and
        // differ only in their boxes.
        PartDefinition legsegment6 = left_hind_leg.m_171599_("legsegment6",
                CubeListBuilder.m_171558_().m_171514_(0, 170)
                        .m_171488_(5.0F, -4.2279F, 13.0F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-6.0F, 34.0F, -19.0F));

        PartDefinition cube_r36 = legsegment6.m_171599_("cube_r36",
                CubeListBuilder.m_171558_().m_171514_(102, 176)
                        .m_171488_(-1.0F, -5.0F, -1.5F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(7.0F, -5.2279F, 16.0745F, -0.48F, 0.0F, 0.0F));

        PartDefinition cube_r37 = legsegment6.m_171599_("cube_r37",
                CubeListBuilder.m_171558_().m_171514_(142, 67)
                        .m_171488_(-1.0F, -12.5603F, -1.158F, 2.0F, 17.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(7.0F, -11.7279F, 19.0745F, -0.4363F, 0.0F, 0.0F));

        // Mirror of the left hind leg: x signs are flipped on the pivot, the segment offsets, the
        // box positions, and on yaw and roll.
        PartDefinition right_hind_leg = partdefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-7.0F, -10.0F, 19.0F));

        PartDefinition legsegment7 = right_hind_leg.m_171599_("legsegment7", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(6.0F, 34.0F, -19.0F));

        PartDefinition cube_r38 = legsegment7.m_171599_("cube_r38",
                CubeListBuilder.m_171558_().m_171514_(142, 127)
                        .m_171488_(-1.0F, -7.0F, -2.5F, 2.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.5114F, -36.2451F, 16.956F, -2.1893F, -0.1231F, 0.124F));

        PartDefinition cube_r39 = legsegment7.m_171599_("cube_r39",
                CubeListBuilder.m_171558_().m_171514_(90, 169)
                        .m_171488_(-1.0F, -4.5603F, -1.158F, 2.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-7.0F, -30.7279F, 18.0745F, -0.5672F, 0.0F, 0.0F));

        PartDefinition cube_r40 = legsegment7.m_171599_("cube_r40",
                CubeListBuilder.m_171558_().m_171514_(160, 22)
                        .m_171488_(-1.0F, -5.5603F, -1.158F, 2.0F, 12.0F, 4.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-7.0F, -21.7279F, 17.0745F, 0.9599F, 0.0F, 0.0F));

        // The x range of this box, -9 to -5, mirrors legsegment6's 5 to 9, while the pivot offsets
        // are flipped in the same way.
        PartDefinition legsegment8 = right_hind_leg.m_171599_("legsegment8",
                CubeListBuilder.m_171558_().m_171514_(36, 170)
                        .m_171488_(-9.0F, -4.2279F, 13.0F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(6.0F, 34.0F, -19.0F));

        PartDefinition cube_r41 = legsegment8.m_171599_("cube_r41",
                CubeListBuilder.m_171558_().m_171514_(142, 88)
                        .m_171488_(-1.0F, -12.5603F, -1.158F, 2.0F, 17.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-7.0F, -11.7279F, 19.0745F, -0.4363F, 0.0F, 0.0F));

        PartDefinition cube_r42 = legsegment8.m_171599_("cube_r42",
                CubeListBuilder.m_171558_().m_171514_(146, 176)
                        .m_171488_(-1.0F, -5.0F, -1.5F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.1F)),
                PartPose.m_171423_(-7.0F, -5.2279F, 16.0745F, -0.48F, 0.0F, 0.0F));

        // Texture is 256 by 256, so every m_171514_ origin plus the box's unwrapped size has to
        // stay inside that area or it samples outside the image.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Steps run in a fixed order: reset, idle, gait, bob, attack, tail. Pitches assigned with =
     * come first and later steps add with +=, so moving an assignment below an addition would
     * discard that addition.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Restores default pivots before any rotation is written; parts that are not assigned
        // below keep their default pose instead of last frame's values.
        RendererHelper.resetModelToDefaultPivots(this);

        // Idle animation
        float idleAmount = Mth.m_14031_(ageInTicks * 0.06F) * 0.07F;
        // A second wave at twice the idle rate (0.12 against 0.06) with amplitude 0.02 is layered
        // on the slower 0.07 one, so the head's idle pitch does not repeat as a single clean
        // swing.
        float idleHead = Mth.m_14031_(ageInTicks * 0.12F) * 0.02F;
        this.f_103492_.f_104203_ = idleAmount + idleHead;
        // Slower yaw sway at rate 0.04 with amplitude 0.04, independent of the pitch waves.
        this.f_103492_.f_104204_ = Mth.m_14031_(ageInTicks * 0.04F) * 0.04F;
        // Because the jaw is a child of head, giving it the same idle pitch doubles its tilt
        // relative to the body, while its yaw uses its own slower 0.03 wave.
        this.lowerJaw.f_104203_ = idleAmount + idleHead;
        this.lowerJaw.f_104204_ = Mth.m_14031_(ageInTicks * 0.03F) * 0.03F;

        // Idle body sway
        this.f_103493_.f_104203_ = Mth.m_14031_(ageInTicks * 0.06F) * 0.015F;

        // Walking animation - trot gait
        float walkSpeed = 0.6F;
        // Scaled by limbSwingAmount, so an entity with an amount of 0 gets 0 for every leg, and a
        // larger amount widens the swing linearly.
        float legAngle = Mth.m_14089_(limbSwing * walkSpeed) * limbSwingAmount;

        // Front legs swing opposite each other
        this.f_170855_.f_104203_ = legAngle;
        // The parts in f_170855_ and f_170854_ get opposite signs, so one swings forward while the
        // other swings back.
        this.f_170854_.f_104203_ = -legAngle;

        // Hind legs swing opposite each other
        this.f_170853_.f_104203_ = -legAngle;
        // f_170852_ shares the sign of f_170855_ and f_170853_ shares the sign of f_170854_, so
        // the legs move in two pairs of opposite phase.
        this.f_170852_.f_104203_ = legAngle;

        // Body and head bob while walking
        float bodyBob = Mth.m_14089_(limbSwing * walkSpeed * 2.0F) * limbSwingAmount * 0.05F;
        this.f_103493_.f_104203_ += bodyBob;
        // The head gets half the bob with the opposite sign and the jaw a quarter, which counters
        // part of the body's tilt along the chain.
        this.f_103492_.f_104203_ -= bodyBob * 0.5F;
        this.lowerJaw.f_104203_ -= bodyBob * 0.25F;

        // Attack animation
        float attackTime = entity.f_20921_;
        // Any positive value takes the lunge branch; 0 or a negative value falls to the rest pose.
        if (attackTime > 0.0F) {
            // The argument is attackTime times π, so an attackTime of 0.5 passes π/2 and an
            // attackTime of 1 passes π.
            float lunge = Mth.m_14031_(attackTime * (float) Math.PI);
            // Added on top of the idle and bob pitch, so the head lunges with weight 0.9, the body
            // with 0.15 and the neck with 0.5 of the same factor.
            this.f_103492_.f_104203_ += lunge * 0.9F;
            this.f_103493_.f_104203_ += lunge * 0.15F;
            // The neck is assigned outright rather than added to, so both branches set it every
            // frame and no lunge tilt carries into the next frame.
            this.neck.f_104203_ = 0.1745F + lunge * 0.5F;
        } else {
            this.neck.f_104203_ = 0.1745F;
        }

        // getTailAngle returns degrees; for example its ceiling of 70 becomes about 1.2217 radians
        // here.
        this.tail.f_104203_ = (float) Math.toRadians(getTailAngle(entity));
    }

    // Tail lift in degrees, driven by how far the entity moved since the previous tick
    static double getTailAngle(LivingEntity entity) {
        // Distance from the current position to the entity's f_19854_, f_19855_ and f_19856_
        // coordinates; 0 when these match.
        double distance = entity.m_20275_(entity.f_19854_, entity.f_19855_, entity.f_19856_);
        // Pushes any small positive distance above 0.02 so that it reaches the wobble branch; for
        // example 0.001 becomes 0.021, which gives a base angle of 20.
        if (distance > 0 && distance <= 0.02D) {
            distance += 0.02D;
        }

        // Scales by 1000 and subtracts 1 before clamping to 0 to 70 degrees: 0 gives -1 and then
        // 0, 0.05 gives 49, and 0.2 gives 199 and then 70.
        double angle = Mth.m_14008_((distance * 1000) - 1, 0, 70);
        // After the bump above, only a distance of exactly 0 skips this branch, so any movement at
        // all adds the wobble.
        if (distance > 0.02D) {
            // The wobble of up to 6 degrees is added after the clamp, so the returned angle can
            // land a little above 70 or below 0.
            angle += Mth.m_14031_((float) Mth.m_14139_(angle, entity.f_19867_, entity.f_19787_)) * 6f;
        }

        return angle;
    }

    /**
     * Draws the six parts inherited from the base class; neck, jaw, tail and all plumes are drawn
     * through their parents, so a new root part added in createBodyLayer would also need a call
     * here.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.f_103492_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_103493_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_170855_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_170854_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_170853_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.f_170852_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public void m_6002_(HumanoidArm side, PoseStack poseStack) {
        // Applies the head's current pose first, so anything attached here follows the head's
        // animated pitch and yaw.
        this.f_103492_.m_104299_(poseStack);
        // The rotations are applied in order, 90 degrees and then 260 degrees about two axes, and
        // reordering them changes the result.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(260));
        // The translation comes after both rotations, so the 0.3 and -0.03 offsets are measured
        // along the rotated axes, not the model's.
        poseStack.m_85837_(0.3, 0.0, -0.03);
    }

    /**
     * Returns the same part that setupAnim animates as the head and that holds neck and lower_jaw.
     */
    public ModelPart m_5585_() {
        return this.f_103492_;
    }

    /**
     * Delegates to setupAnim so both entry names produce the same pose; edits belong in setupAnim
     * only.
     */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
