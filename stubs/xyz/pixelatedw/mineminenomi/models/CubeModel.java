// Stand-in for the host mod's CubeModel: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.models;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** A plain cube. */
public class CubeModel<T extends Entity> extends ShapeModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mineminenomi", "cube"), "main");

    public CubeModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createLayer() {
        return layer(CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-4F, -4F, -4F, 8F, 8F, 8F, CubeDeformation.f_171458_), 32, 32);
    }
}
