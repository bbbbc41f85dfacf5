// Stand-in for the host mod's CrescentModel: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.models.entities.projectiles;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import xyz.pixelatedw.mineminenomi.models.ShapeModel;

/** A crescent slash: a flat bow of thin boxes. */
public class CrescentModel<T extends Entity> extends ShapeModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mineminenomi", "crescent"), "main");

    public CrescentModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createLayer() {
        return layer(CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-8F, 0F, -1F, 16F, 1F, 2F, CubeDeformation.f_171458_)
                .m_171514_(0, 4).m_171488_(-11F, 0F, 1F, 4F, 1F, 2F, CubeDeformation.f_171458_)
                .m_171514_(0, 8).m_171488_(7F, 0F, 1F, 4F, 1F, 2F, CubeDeformation.f_171458_), 32, 32);
    }
}
