package net.lanbetec.akuma.client.models.morphs;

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
 * Full Nika form: a player-shaped body, drawn at 1.5 by NikaBeastMorphInfo, with a mass of wild
 * hair on the head. The body keeps the humanoid layout so NikaBeastArmorModel fits over it.
 */
public class NikaBeastPointModel<T extends LivingEntity> extends HumanoidMorphModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "nika_beast_point"), "main");

    private static final float HAIR_SWAY_SPEED = 0.08F;

    /**
     * Runs after super(root), so the head part is already set. The name must match the "hair"
     * child made in createBodyLayer.
     */
    private final ModelPart hair = f_102808_.m_171324_("hair");

    public NikaBeastPointModel(ModelPart root) {
        super(root);
    }

    /**
     * The left 64x64 of the 128x64 sheet is the player skin layout, with the outer layer boxes at
     * 0.5 (hat) and 0.25 (jacket, sleeves, trousers). The hair takes (64, 0) onward.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.f_171404_);
        // The hair is one wide cap with four tufts standing out of it. The tufts share one texture
        // area, and the two on the left side set the mirror flag.
        PartDefinition hair = head.m_171599_("hair", CubeListBuilder.m_171558_()
                .m_171514_(64, 0).m_171488_(-5.0F, -4.0F, -5.0F, 10.0F, 4.0F, 10.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -7.0F, 0.0F));
        tuft(hair, "tuft1", -3.5F, -3.5F, -0.3491F, -0.3491F, false);
        tuft(hair, "tuft2", 3.5F, -3.5F, -0.3491F, 0.3491F, true);
        tuft(hair, "tuft3", -3.5F, 3.5F, 0.3491F, -0.3491F, false);
        tuft(hair, "tuft4", 3.5F, 3.5F, 0.3491F, 0.3491F, true);
        root.m_171599_("hat", CubeListBuilder.m_171558_()
                .m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.f_171404_);

        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(16, 32).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(40, 32).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(16, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    /**
     * One 2x5x2 tuft leaning out from a corner of the hair cap. The area (104, 0) to (112, 7) is
     * shared by all four.
     */
    private static void tuft(PartDefinition hair, String name, float x, float z, float xRot, float zRot, boolean mirror) {
        hair.m_171599_(name, CubeListBuilder.m_171558_()
                .m_171514_(104, 0).m_171555_(mirror).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(x, -3.0F, z, xRot, 0.0F, zRot));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The reset comes first so it cannot undo the humanoid pose that super computes.
        RendererHelper.resetModelToDefaultPivots(this);
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // The hair bobs on its own, a little more while the entity walks.
        float sway = 0.04F + limbSwingAmount * 0.06F;
        this.hair.f_104205_ = Mth.m_14031_(ageInTicks * HAIR_SWAY_SPEED) * sway;
    }
}
