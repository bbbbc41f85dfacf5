// Stand-in for Minecraft's PlayerModel: only the members that akuma calls. A humanoid model with the jacket part.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /** jacket (the body's outer layer) */
    public final ModelPart f_103378_;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root, RenderType::m_110473_);
        this.f_103378_ = root.m_171324_("jacket");
    }

    /** the humanoid mesh plus the jacket (the body box grown by 0.25); slim arms are 3 wide and pivot half a unit lower */
    public static MeshDefinition createMesh(CubeDeformation deformation, boolean slim) {
        MeshDefinition mesh = HumanoidModel.m_170681_(deformation, 0.0F);
        PartDefinition root = mesh.m_171576_();
        if (slim) {
            root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16)
                    .m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(-5.0F, 2.5F, 0.0F));
            root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48)
                    .m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(5.0F, 2.5F, 0.0F));
        }
        root.m_171599_("jacket", CubeListBuilder.m_171558_().m_171514_(16, 32)
                .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(deformation.growX + 0.25F)), PartPose.f_171404_);
        return mesh;
    }

    @Override
    protected List<ModelPart> parts() {
        List<ModelPart> parts = new ArrayList<>(super.parts());
        parts.add(f_103378_);
        return parts;
    }

    @Override
    public void m_8009_(boolean visible) {
        super.m_8009_(visible);
        f_103378_.f_104207_ = visible;
    }
}
