package net.lanbetec.akuma.client.models.visuals;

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
import net.minecraft.world.entity.LivingEntity;

/**
 * The small omen halo that floats over the head of anyone carrying an Omen blessing. It hangs from
 * the head, so it follows where the wearer looks.
 */
public class FriendlyOmenModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "friendly_omen"), "main");
    /**
     * BESTOW_HALO draws ImpHaloModel with this texture too, so the sheet is 128x128 with that
     * ring at (0, 92). This model's own ring uses the area right beside it.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/friendly_omen.png");

    /** Yaw per tick in radians, a full turn in about 209 ticks. */
    private static final float SPIN_SPEED = 0.03F;

    private final ModelPart halo;

    public FriendlyOmenModel(ModelPart root) {
        super(root);
        // Must match the "halo" child of "head" made below.
        this.halo = f_102808_.m_171324_("halo");
    }

    /**
     * HumanoidModel looks up all seven humanoid parts, so the empty ones are defined too.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // The empty pivot sits three pixels above the top of the head; the ring is its child, so
        // the spin set on the pivot turns the ring. The 12x12 plane takes 24x12 pixels from
        // (72, 92).
        PartDefinition halo = head.m_171599_("halo", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -11.0F, 0.0F));
        halo.m_171599_("ring", CubeListBuilder.m_171558_()
                        .m_171514_(72, 92).m_171488_(-6.0F, -6.0F, 0.0F, 12.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171430_((float) (Math.PI / 2), 0.0F, 0.0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Set from ageInTicks rather than added to, so the angle does not depend on frame rate.
        this.halo.f_104204_ = ageInTicks * SPIN_SPEED;
    }
}
