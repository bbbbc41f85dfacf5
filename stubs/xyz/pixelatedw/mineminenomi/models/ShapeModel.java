// Stand-in helper, not a host class: the shared body of the host mod's one-part shape models (sphere, cube, spear, pillar, crescent, smoke).
package xyz.pixelatedw.mineminenomi.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

/** A model of one part, "main", drawn as it is baked. */
public abstract class ShapeModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart main;

    protected ShapeModel(ModelPart root) {
        this.main = root.m_171324_("main");
    }

    /** The layer whose one part, "main", holds the given cubes. */
    protected static LayerDefinition layer(CubeListBuilder cubes, int textureWidth, int textureHeight) {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("main", cubes, PartPose.m_171419_(0F, 0F, 0F));
        return LayerDefinition.m_171565_(mesh, textureWidth, textureHeight);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.main.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
