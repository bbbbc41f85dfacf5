// Stand-in for Minecraft's ModelLayers: only the members that akuma calls (the player armour layers), plus the player layers the stand-in's player renderer needs.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** the player model (wide arms); used by the stand-in's player renderer */
    public static final ModelLayerLocation PLAYER = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "player"), "main");
    /** the player model (slim arms); used by the stand-in's player renderer */
    public static final ModelLayerLocation PLAYER_SLIM = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "player_slim"), "main");
    /** inner armour (leggings) layer of the player */
    public static final ModelLayerLocation f_171164_ = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "player_inner_armor"), "main");
    /** outer armour layer of the player */
    public static final ModelLayerLocation f_171165_ = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "player_outer_armor"), "main");
}
