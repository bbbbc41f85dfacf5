// Stand-in for Minecraft's HumanoidModel: only the members that akuma calls. Seven named parts looked up in the baked root.
package net.minecraft.client.model;

import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> implements ArmedModel, HeadedModel {
    /** What mods add at the end of setupAnim, as a hook at its tail does (the host sets it: the entity's playing animation). */
    public static PoseHook poseHook = (entity, model, ageInTicks) -> {};

    /** head */
    public final ModelPart f_102808_;
    /** hat */
    public final ModelPart f_102809_;
    /** body */
    public final ModelPart f_102810_;
    /** right arm */
    public final ModelPart f_102811_;
    /** left arm */
    public final ModelPart f_102812_;
    /** right leg */
    public final ModelPart f_102813_;
    /** left leg */
    public final ModelPart f_102814_;

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    /** the humanoid mesh: 8³ head with a grown hat, 8×12×4 body, 4×12×4 arms and legs; yOffset moves every part down */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, deformation), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, grow(deformation, 0.5F)), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16)
                .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16)
                .m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(-5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_()
                .m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(-1.9F, 12.0F + yOffset, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_()
                .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(1.9F, 12.0F + yOffset, 0.0F));
        return mesh;
    }

    private static CubeDeformation grow(CubeDeformation d, float extra) {
        // Minecraft's extend grows each axis by the amount; this passes only growX plus it, so the
        // given Y and Z growth are dropped.
        return new CubeDeformation(d.growX + extra);
    }

    protected List<ModelPart> parts() {
        return List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
    }

    /** head follows the look angles, arms and legs swing with the walk, hat copies the head */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // Minecraft uses a frequency of 0.6662, swings the legs at 1.4 times the arm swing, and
        // also poses crouching, riding, held items and swimming; this stub uses 0.6 and one
        // amplitude for every limb.
        float swing = (float) Math.cos(limbSwing * 0.6F) * limbSwingAmount;
        f_102811_.f_104203_ = swing;
        f_102812_.f_104203_ = -swing;
        f_102813_.f_104203_ = -swing;
        f_102814_.f_104203_ = swing;
        f_102809_.m_104315_(f_102808_);
        poseHook.pose(entity, this, ageInTicks);
    }

    /** copies the pose of all seven parts onto another humanoid model */
    public void m_102872_(HumanoidModel<T> other) {
        // Minecraft also copies the arm poses, crouching, attack time, riding and young; this stub
        // copies only the part poses.
        other.f_102808_.m_104315_(f_102808_);
        other.f_102809_.m_104315_(f_102809_);
        other.f_102810_.m_104315_(f_102810_);
        other.f_102811_.m_104315_(f_102811_);
        other.f_102812_.m_104315_(f_102812_);
        other.f_102813_.m_104315_(f_102813_);
        other.f_102814_.m_104315_(f_102814_);
    }

    /** shows or hides all seven parts */
    public void m_8009_(boolean visible) {
        for (ModelPart part : parts()) part.f_104207_ = visible;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Minecraft's AgeableListModel shrinks the parts for a young entity; this stub draws every
        // part unscaled.
        for (ModelPart part : parts()) part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.LEFT ? f_102812_ : f_102811_).m_104299_(poseStack);
    }

    @Override
    public ModelPart m_5585_() {
        return f_102808_;
    }

    public interface PoseHook {
        void pose(LivingEntity entity, HumanoidModel<?> model, float ageInTicks);
    }
}
