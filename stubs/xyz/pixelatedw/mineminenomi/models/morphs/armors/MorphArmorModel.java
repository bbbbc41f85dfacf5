// Stand-in for the host mod's MorphArmorModel: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.models.morphs.armors;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

/** Armour worn over a morph: the humanoid armour shape, for the morph's own armour layers. */
public class MorphArmorModel<T extends LivingEntity> extends HumanoidModel<T> {

    public MorphArmorModel(ModelPart root) {
        super(root);
    }

    /** The armour mesh inflated by the deformation. */
    public static MeshDefinition createBodyLayer(CubeDeformation deformation) {
        return HumanoidModel.m_170681_(deformation, 0.0F);
    }
}
