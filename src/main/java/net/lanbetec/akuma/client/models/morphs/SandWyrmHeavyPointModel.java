/*
 * Defines and animates a worm-like entity model made of a head with a separate jaw part and a
 * chain of thirteen body segments. createBodyLayer builds the part tree, and the constructor
 * fetches the head, the jaw and each segment back out of it by the same names. setupAnim, which
 * the overridden m_6973_ forwards to, clears every part's pose and then adds a jaw opening, a
 * sideways wave or idle sway along the chain, and a partial head turn. setupAnim also stores
 * divePitch from SandWyrmHelper, and m_7695_ reads it to tilt the whole body about a fixed pivot
 * before drawing. Because of that field, m_7695_ needs setupAnim to have run first for the same
 * entity.
 */
package net.lanbetec.akuma.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.lanbetec.akuma.abilities.sandwyrm.SandWyrmHelper;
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
 * Both ArmedModel and HeadedModel are served by the head part, since the tree built in
 * createBodyLayer has no limbs.
 */
public class SandWyrmHeavyPointModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel, HeadedModel {

    /**
     * Layer identifier under the "akuma" namespace, with "main" as the layer name.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "sand_wyrm_heavy_point"), "main");

    /** Pivot around which the whole wyrm is tilted for the drill dive. */
    private static final float PIVOT_Y = 0.90625f;
    /**
     * PIVOT_Y equals 14.5/16 and PIVOT_Z equals 8/16, the y and z offsets that createBodyLayer
     * gives both head and segment1. The tilt therefore turns about the point where both attach,
     * and these constants must change if those offsets do.
     */
    private static final float PIVOT_Z = 0.5f;

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart mouth;
    private final ModelPart segment1;
    /**
     * Ordered from segment1, next to the head, to segment13 at the tail end. setupAnim uses the
     * index as the phase lag of the wave, so the order matters.
     */
    private final List<ModelPart> segments;

    /**
     * Written by setupAnim and read by m_7695_ on the same instance. If one model instance serves
     * several entities, the value last set is the one drawn.
     */
    private float divePitch;

    /**
     * The part passed in must contain every name fetched below, or the lookups cannot find them.
     * In practice this means a part baked from createBodyLayer's definition.
     */
    public SandWyrmHeavyPointModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        // openmouth is fetched from head, not root, because createBodyLayer nests it under head.
        this.mouth = head.m_171324_("openmouth");
        this.segment1 = root.m_171324_("segment1");
        // Each segment is fetched from the one before it, mirroring the nesting in
        // createBodyLayer, where segment N+1 is a child of segment N.
        ModelPart s2 = segment1.m_171324_("segment2");
        ModelPart s3 = s2.m_171324_("segment3");
        ModelPart s4 = s3.m_171324_("segment4");
        ModelPart s5 = s4.m_171324_("segment5");
        ModelPart s6 = s5.m_171324_("segment6");
        ModelPart s7 = s6.m_171324_("segment7");
        ModelPart s8 = s7.m_171324_("segment8");
        ModelPart s9 = s8.m_171324_("segment9");
        ModelPart s10 = s9.m_171324_("segment10");
        ModelPart s11 = s10.m_171324_("segment11");
        ModelPart s12 = s11.m_171324_("segment12");
        ModelPart s13 = s12.m_171324_("segment13");
        // Only segment1 is kept as its own field, because m_7695_ draws it directly; the rest are
        // reached only through this list.
        this.segments = List.of(segment1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13);
    }

    /**
     * Every offset here is in model units. Head and segment1 are siblings under the root at the
     * same pose, so turning the head never moves the body, while each segment below hangs from its
     * predecessor.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The head's largest box runs from z -15 to 0, and the two thin bars sit near its lower
        // back.
        PartDefinition head = partdefinition.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 81)
                        .m_171488_(-10.5F, -10.0F, -12.9602F, 21.0F, 12.0F, 9.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 47)
                        .m_171488_(-10.0F, -9.5F, -15.0F, 20.0F, 19.0F, 15.0F, new CubeDeformation(0.0F))
                        .m_171514_(138, 195)
                        .m_171488_(-11.0F, 2.5F, -4.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 154)
                        .m_171488_(-11.0F, 4.5F, -7.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 14.5F, 8.0F));

        // Positioned 16 units forward and 6.5 down from the head's origin. setupAnim adds to this
        // part's pitch to open the jaw.
        PartDefinition openmouth = head.m_171599_("openmouth",
                CubeListBuilder.m_171558_()
                        .m_171514_(108, 129)
                        .m_171488_(-9.0F, -17.0F, -4.0F, 18.0F, 21.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 6.5F, -16.0F));

        openmouth.m_171599_("cube_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 211)
                        .m_171488_(-6.0F, -2.0F, -3.0F, 12.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.2618F, 0.0F, 0.0F));

        // teeth_r1 sits 13 units above teeth_r2, and the two have equal and opposite pitch.
        openmouth.m_171599_("teeth_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(56, 157)
                        .m_171488_(-8.0F, -2.0F, -6.0F, 16.0F, 4.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -13.0F, 2.0F, -0.1309F, 0.0F, 0.0F));

        openmouth.m_171599_("teeth_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 155)
                        .m_171488_(-8.0F, -1.5F, -6.0F, 16.0F, 4.0F, 12.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 2.0F, 0.1309F, 0.0F, 0.0F));

        // Same pose as head. The first box and the plates at z 0 to 2 and 11 to 13 give segment1 a
        // length of 13, which is why segment2 is placed at z 13.
        PartDefinition segment1 = partdefinition.m_171599_("segment1",
                CubeListBuilder.m_171558_()
                        .m_171514_(70, 47)
                        .m_171488_(-10.0F, -9.5F, 2.0F, 20.0F, 19.0F, 9.0F, new CubeDeformation(0.0F))
                        .m_171514_(182, 68)
                        .m_171488_(-11.0F, -8.5F, 3.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(92, 173)
                        .m_171488_(-6.0F, -10.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(138, 179)
                        .m_171488_(-1.0F, -10.5F, 6.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(60, 81)
                        .m_171488_(4.0F, -10.5F, 3.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(42, 195)
                        .m_171488_(-11.0F, -4.5F, 7.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(182, 74)
                        .m_171488_(-11.0F, -1.5F, 4.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(112, 157)
                        .m_171488_(-10.5F, -10.0F, 0.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(158, 129)
                        .m_171488_(-10.5F, -10.0F, 11.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 14.5F, 8.0F));

        // Offset 13 equals segment1's length. Segment2 spans z 0 to 11 (a 9-long box plus a 2-long
        // plate), so segment3 sits at 11.
        PartDefinition segment2 = segment1.m_171599_("segment2",
                CubeListBuilder.m_171558_()
                        .m_171514_(70, 75)
                        .m_171488_(-10.0F, -9.5F, 0.0F, 20.0F, 19.0F, 9.0F, new CubeDeformation(0.0F))
                        .m_171514_(158, 151)
                        .m_171488_(-10.5F, -10.0F, 9.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(138, 183)
                        .m_171488_(-6.0F, -10.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(138, 187)
                        .m_171488_(-1.0F, -10.5F, 4.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(60, 84)
                        .m_171488_(4.0F, -10.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(188, 195)
                        .m_171488_(-11.0F, -8.5F, 1.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(42, 201)
                        .m_171488_(-11.0F, -4.5F, 5.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 158)
                        .m_171488_(-11.0F, -1.5F, 2.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 13.0F));

        // Segment3 spans z 0 to 9 (a 7-long box plus a 2-long plate). From here on, each child is
        // offset by 9 to start where its parent ends. Changing a segment's length means changing
        // the next offset to match.
        PartDefinition segment3 = segment2.m_171599_("segment3",
                CubeListBuilder.m_171558_()
                        .m_171514_(162, 102)
                        .m_171488_(-10.5F, -10.0F, 7.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(84, 0)
                        .m_171488_(-10.0F, -9.5F, 0.0F, 20.0F, 19.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(170, 215)
                        .m_171488_(-6.0F, -10.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(138, 191)
                        .m_171488_(-1.0F, -10.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(60, 87)
                        .m_171488_(4.0F, -10.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(92, 201)
                        .m_171488_(-11.0F, -8.5F, 1.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 166)
                        .m_171488_(-11.0F, -4.5F, 4.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 162)
                        .m_171488_(-11.0F, -1.5F, 1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 11.0F));

        // Before any rotation, the pivots run along z at 8, 21, 32 and then +9 per segment. That
        // puts segment13 at 8 + 13 + 11 + 10 × 9 = 122.
        PartDefinition segment4 = segment3.m_171599_("segment4",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 171)
                        .m_171488_(-10.5F, -10.0F, 7.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 102)
                        .m_171488_(-10.0F, -9.5F, 0.0F, 20.0F, 19.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(182, 215)
                        .m_171488_(-6.0F, -10.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(194, 215)
                        .m_171488_(-1.0F, -10.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(60, 90)
                        .m_171488_(4.0F, -10.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(142, 201)
                        .m_171488_(-11.0F, -8.5F, 1.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 170)
                        .m_171488_(-11.0F, -4.5F, 4.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 174)
                        .m_171488_(-11.0F, -1.5F, 1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        PartDefinition segment5 = segment4.m_171599_("segment5",
                CubeListBuilder.m_171558_()
                        .m_171514_(46, 173)
                        .m_171488_(-10.5F, -10.0F, 7.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(54, 103)
                        .m_171488_(-10.0F, -9.5F, 0.0F, 20.0F, 19.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(206, 215)
                        .m_171488_(-6.0F, -10.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(42, 217)
                        .m_171488_(-1.0F, -10.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(60, 93)
                        .m_171488_(4.0F, -10.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(192, 201)
                        .m_171488_(-11.0F, -8.5F, 1.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 178)
                        .m_171488_(-11.0F, -4.5F, 4.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 182)
                        .m_171488_(-11.0F, -1.5F, 1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        PartDefinition segment6 = segment5.m_171599_("segment6",
                CubeListBuilder.m_171558_()
                        .m_171514_(158, 173)
                        .m_171488_(-10.5F, -10.0F, 7.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(108, 103)
                        .m_171488_(-10.0F, -9.5F, 0.0F, 20.0F, 19.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(54, 217)
                        .m_171488_(-6.0F, -10.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(66, 217)
                        .m_171488_(-1.0F, -10.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(60, 96)
                        .m_171488_(4.0F, -10.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 124)
                        .m_171488_(-11.0F, -8.5F, 1.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 186)
                        .m_171488_(-11.0F, -4.5F, 4.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 190)
                        .m_171488_(-11.0F, -1.5F, 1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        PartDefinition segment7 = segment6.m_171599_("segment7",
                CubeListBuilder.m_171558_()
                        .m_171514_(178, 78)
                        .m_171488_(-10.5F, -10.0F, 7.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 128)
                        .m_171488_(-10.0F, -9.5F, 0.0F, 20.0F, 19.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(218, 215)
                        .m_171488_(-6.0F, -10.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 219)
                        .m_171488_(-1.0F, -10.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(60, 99)
                        .m_171488_(4.0F, -10.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 130)
                        .m_171488_(-11.0F, -8.5F, 1.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(42, 207)
                        .m_171488_(-11.0F, -4.5F, 4.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(90, 207)
                        .m_171488_(-11.0F, -1.5F, 1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        PartDefinition segment8 = segment7.m_171599_("segment8",
                CubeListBuilder.m_171558_()
                        .m_171514_(92, 179)
                        .m_171488_(-10.5F, -10.0F, 7.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(128, 26)
                        .m_171488_(-10.0F, -9.5F, 0.0F, 20.0F, 19.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(12, 219)
                        .m_171488_(-6.0F, -10.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(24, 219)
                        .m_171488_(-1.0F, -10.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(104, 173)
                        .m_171488_(4.0F, -10.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 136)
                        .m_171488_(-11.0F, -8.5F, 1.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(138, 207)
                        .m_171488_(-11.0F, -4.5F, 4.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(186, 207)
                        .m_171488_(-11.0F, -1.5F, 1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        PartDefinition segment9 = segment8.m_171599_("segment9",
                CubeListBuilder.m_171558_()
                        .m_171514_(182, 24)
                        .m_171488_(-10.5F, -10.0F, 7.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(128, 52)
                        .m_171488_(-10.0F, -9.5F, 0.0F, 20.0F, 19.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(126, 219)
                        .m_171488_(-6.0F, -10.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(138, 219)
                        .m_171488_(-1.0F, -10.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(104, 176)
                        .m_171488_(4.0F, -10.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 142)
                        .m_171488_(-11.0F, -8.5F, 1.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(208, 100)
                        .m_171488_(-11.0F, -4.5F, 4.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(208, 104)
                        .m_171488_(-11.0F, -1.5F, 1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        PartDefinition segment10 = segment9.m_171599_("segment10",
                CubeListBuilder.m_171558_()
                        .m_171514_(182, 46)
                        .m_171488_(-10.5F, -10.0F, 7.0F, 21.0F, 20.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(54, 129)
                        .m_171488_(-10.0F, -9.5F, 0.0F, 20.0F, 19.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(150, 219)
                        .m_171488_(-6.0F, -10.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(162, 219)
                        .m_171488_(-1.0F, -10.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(150, 179)
                        .m_171488_(4.0F, -10.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(204, 148)
                        .m_171488_(-11.0F, -8.5F, 1.0F, 22.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(208, 108)
                        .m_171488_(-11.0F, -4.5F, 4.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(208, 112)
                        .m_171488_(-11.0F, -1.5F, 1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        // From segment11 the main box shrinks from 20×19 to 18×17, and the side bars to 20 wide,
        // narrowing the tail.
        PartDefinition segment11 = segment10.m_171599_("segment11",
                CubeListBuilder.m_171558_()
                        .m_171514_(128, 78)
                        .m_171488_(-9.0F, -8.5F, 0.0F, 18.0F, 17.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(174, 219)
                        .m_171488_(-6.0F, -9.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(186, 219)
                        .m_171488_(-1.0F, -9.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(150, 182)
                        .m_171488_(4.0F, -9.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(208, 116)
                        .m_171488_(-10.0F, -6.5F, 1.0F, 20.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(126, 211)
                        .m_171488_(-10.0F, -2.5F, 4.0F, 20.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(170, 211)
                        .m_171488_(-10.0F, 0.5F, 1.0F, 20.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(84, 26)
                        .m_171488_(-9.5F, -9.0F, 7.0F, 19.0F, 18.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        PartDefinition segment12 = segment11.m_171599_("segment12",
                CubeListBuilder.m_171558_()
                        .m_171514_(138, 0)
                        .m_171488_(-9.0F, -8.5F, 0.0F, 18.0F, 17.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(198, 219)
                        .m_171488_(-6.0F, -9.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(210, 219)
                        .m_171488_(-1.0F, -9.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(150, 185)
                        .m_171488_(4.0F, -9.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(42, 211)
                        .m_171488_(-10.0F, -6.5F, 1.0F, 20.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(214, 211)
                        .m_171488_(-10.0F, -2.5F, 4.0F, 20.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(126, 215)
                        .m_171488_(-10.0F, 0.5F, 1.0F, 20.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 193)
                        .m_171488_(-9.5F, -9.0F, 7.0F, 19.0F, 18.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        // The last segment has a 16×15 box and no back plate, and nothing is attached to it.
        segment12.m_171599_("segment13",
                CubeListBuilder.m_171558_()
                        .m_171514_(188, 0)
                        .m_171488_(-8.0F, -7.5F, 0.0F, 16.0F, 15.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(36, 221)
                        .m_171488_(-6.0F, -8.5F, 1.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(48, 221)
                        .m_171488_(-1.0F, -8.5F, 3.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(150, 188)
                        .m_171488_(4.0F, -8.5F, 1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 213)
                        .m_171488_(-9.0F, -5.5F, 1.0F, 18.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(162, 124)
                        .m_171488_(-9.0F, -1.5F, 4.0F, 18.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 9.0F));

        // The UV offsets used above all fall below the 512 passed here twice.
        return LayerDefinition.m_171565_(meshdefinition, 512, 512);
    }

    /**
     * Reached through m_6973_. The order matters: reset first, then set divePitch, then add jaw,
     * body and head offsets. Every change after the reset uses +=, so several effects can stack on
     * one part, as on the head, which gets both wave and look offsets.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Every later step adds onto the current rotation. This pass over all parts must therefore
        // bring each back to a base state every call; without it, the offsets would pile up frame
        // after frame.
        root.m_171331_().forEach(ModelPart::m_233569_);
        // Only this field carries the dive state to m_7695_. It is 0 when not diving, which lets
        // m_7695_ skip the pivot transform.
        divePitch = SandWyrmHelper.isDrillDiving(entity) ? 1.30f : 0.0f;

        // Jaw hangs open with a slight flutter.
        if (SandWyrmHelper.isMouthOpen(entity)) {
            // Added to the jaw's pitch. The wave argument grows with ageInTicks × 0.6, and its
            // result is scaled by 0.08, so the flutter stays small next to the 0.6 base.
            mouth.f_104203_ += 0.6f + Mth.m_14031_(ageInTicks * 0.6f) * 0.08f;
        }

        // Either test alone is enough. With limbSwingAmount at 0.05, the first fails, but a value
        // of 0.01 from the entity's m_20184_ still counts as moving, so a sliding wyrm waves
        // rather than idles.
        boolean moving = limbSwingAmount > 0.08f
                || entity.m_20184_().m_165925_() > 0.002;

        if (moving) {
            // Sideways wave running down the body, faster while sprinting.
            float move = Math.min(1.0f, limbSwingAmount);
            // At limbSwing 10, the phase is 5.5 when m_20142_ is true and 4.0 otherwise.
            float phase = limbSwing * (entity.m_20142_() ? 0.55f : 0.4f);
            for (int i = 0; i < segments.size(); i++) {
                // Segment i lags i × 0.6 behind the phase, so segment1 and segment13 are 7.2
                // apart. Each segment also hangs from the one before it, so its yaw builds on its
                // parent's, and the bend grows toward the tail.
                segments.get(i).f_104204_ += Mth.m_14031_(phase - i * 0.6f) * 0.07f * move;
            }
            // The head's phase of +0.6 continues the segment pattern one step ahead of segment1,
            // as if it were index -1, with a slightly larger scale of 0.08.
            head.f_104204_ += Mth.m_14031_(phase + 0.6f) * 0.08f * move;
        } else {
            // Gentle idle sway.
            float breathe = ageInTicks * 0.05f;
            // At ageInTicks 100, breathe is 5.0. Neighbouring segments differ by 0.5 in phase,
            // with a fixed scale of 0.015 that does not depend on limbSwingAmount.
            for (int i = 0; i < segments.size(); i++) {
                segments.get(i).f_104204_ += Mth.m_14031_(breathe - i * 0.5f) * 0.015f;
            }
            // The two idle head terms use breathe × 1.3 and breathe × 0.8, so pitch and yaw drift
            // at different rates and do not move in step.
            head.f_104203_ += Mth.m_14031_(breathe * 1.3f) * 0.03f;
            head.f_104204_ += Mth.m_14031_(breathe * 0.8f) * 0.04f;
        }

        // The head partly follows the look direction; pitch is clamped.
        head.f_104204_ += netHeadYaw * 0.017453292f * 0.25f;
        // 0.017453292 converts degrees to radians, and the 0.25 makes the head follow a quarter of
        // the look. A 40-degree headPitch gives about 0.175, which passes unchanged. A 90-degree
        // headPitch gives about 0.393, which is clamped to 0.3. Yaw, on the line above, has no
        // such limit.
        head.f_104203_ += Mth.m_14036_(headPitch * 0.017453292f * 0.25f, -0.3f, 0.3f);
    }

    /**
     * Forwards the inherited hook, so all the posing lives in setupAnim, and callers of either
     * reach the same code.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                        int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // The steps from here to the final call are bracketed, so the dive tilt is undone after
        // drawing and does not leak into whatever the caller draws next.
        poseStack.m_85836_();
        // With divePitch at 0, the three transform calls are skipped, because a zero rotation
        // about the pivot would leave everything in place.
        if (divePitch != 0.0f) {
            // Offsetting to the pivot, rotating and offsetting back makes the rotation turn about
            // (0, PIVOT_Y, PIVOT_Z) instead of the origin. Reordering these three calls would
            // swing the body about a different point.
            poseStack.m_85837_(0.0, PIVOT_Y, PIVOT_Z);
            poseStack.m_252781_(Axis.f_252529_.m_252961_(divePitch));
            poseStack.m_85837_(0.0, -PIVOT_Y, -PIVOT_Z);
        }
        // Only the two root-level parts are drawn here. The jaw and segments 2 to 13 are their
        // descendants in createBodyLayer, so they come along with head and segment1.
        head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        segment1.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /**
     * The side argument is ignored, so both arms resolve to the head's transform.
     */
    @Override
    public void m_6002_(HumanoidArm side, PoseStack poseStack) {
        head.m_104299_(poseStack);
    }

    /**
     * Returns the same head part that setupAnim turns, so anything placed through this follows the
     * head's animated pose.
     */
    @Override
    public ModelPart m_5585_() {
        return head;
    }
}
