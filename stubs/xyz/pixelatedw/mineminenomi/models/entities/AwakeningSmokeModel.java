// Stand-in for the host mod's AwakeningSmokeModel: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.models.entities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import xyz.pixelatedw.mineminenomi.models.ShapeModel;

/** The smoke cloud around an awakened user (Hagoromo): a wide flat ring of puffs. */
public class AwakeningSmokeModel<T extends Entity> extends ShapeModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mineminenomi", "awakening_smoke"), "main");

    public AwakeningSmokeModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createLayer() {
        return layer(CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-12F, -2F, -12F, 24F, 4F, 4F, CubeDeformation.f_171458_)
                .m_171514_(0, 8).m_171488_(-12F, -2F, 8F, 24F, 4F, 4F, CubeDeformation.f_171458_)
                .m_171514_(0, 16).m_171488_(-12F, -2F, -8F, 4F, 4F, 16F, CubeDeformation.f_171458_)
                .m_171514_(0, 36).m_171488_(8F, -2F, -8F, 4F, 4F, 16F, CubeDeformation.f_171458_), 64, 64);
    }
}
