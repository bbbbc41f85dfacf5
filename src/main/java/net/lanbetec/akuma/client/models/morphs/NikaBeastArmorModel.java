/*
 * Declares a morph armor model whose parts come entirely from the shared MorphArmorModel body
 * mesh. It adds only its own inner and outer layer locations under the akuma namespace.
 */
package net.lanbetec.akuma.client.models.morphs;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.models.morphs.armors.MorphArmorModel;

public class NikaBeastArmorModel<T extends LivingEntity> extends MorphArmorModel<T>
{
    public static final ModelLayerLocation INNER_LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "nika_beast_inner_armor"), "main");
    /**
     * The outer location differs from the inner one only by name; both describe the same mesh
     * shape.
     */
    public static final ModelLayerLocation OUTER_LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "nika_beast_outer_armor"), "main");

    public NikaBeastArmorModel(ModelPart root)
    {
        super(root);
    }

    /**
     * The deformation goes straight into the shared body mesh, so inner and outer variants can
     * differ only by it, on a 64 by 32 texture.
     */
    public static LayerDefinition createLayer(CubeDeformation deformation)
    {
        return LayerDefinition.m_171565_(MorphArmorModel.createBodyLayer(deformation), 64, 32);
    }
}
