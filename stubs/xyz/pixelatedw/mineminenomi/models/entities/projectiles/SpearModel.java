// Stand-in for the host mod's SpearModel: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.models.entities.projectiles;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import xyz.pixelatedw.mineminenomi.models.ShapeModel;

/** A spear: a long thin shaft with a pointed head, along the flight direction. */
public class SpearModel<T extends Entity> extends ShapeModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mineminenomi", "spear"), "main");

    public SpearModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createLayer() {
        return layer(CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-0.5F, -0.5F, -8F, 1F, 1F, 14F, CubeDeformation.f_171458_)
                .m_171514_(0, 16).m_171488_(-1.5F, -1.5F, 6F, 3F, 3F, 3F, CubeDeformation.f_171458_), 32, 32);
    }
}
