// Stand-in for the host mod's CrescentModel: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.models.entities.projectiles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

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
import net.minecraft.world.entity.Entity;

/** A crescent slash: a flat bow of thin boxes. */
public class CrescentModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mineminenomi", "crescent"), "main");

    private final ModelPart main;

    public CrescentModel(ModelPart root) {
        this.main = root.m_171324_("main");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("main", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-8F, 0F, -1F, 16F, 1F, 2F, CubeDeformation.f_171458_)
                .m_171514_(0, 4).m_171488_(-11F, 0F, 1F, 4F, 1F, 2F, CubeDeformation.f_171458_)
                .m_171514_(0, 8).m_171488_(7F, 0F, 1F, 4F, 1F, 2F, CubeDeformation.f_171458_), PartPose.m_171419_(0F, 0F, 0F));
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.main.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
