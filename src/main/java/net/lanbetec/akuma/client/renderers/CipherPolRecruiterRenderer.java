/*
 * Renders a humanoid mob of the OPEntity family with a 64x64 humanoid model built from LAYER,
 * armour from two vanilla armour model layers, and the demon and Akuma visual layers on top.
 * createLayer supplies the mesh for LAYER that the constructor looks up, and the texture is read
 * from the entity each frame, falling back to cp03 when the entity reports none.
 */
package net.lanbetec.akuma.client.renderers;

import net.lanbetec.akuma.client.renderers.layers.AkumaVisualsLayer;
import net.lanbetec.akuma.client.renderers.layers.DemonLayer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

public class CipherPolRecruiterRenderer<T extends OPEntity> extends HumanoidMobRenderer<T, HumanoidModel<T>> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "cipher_pol_recruiter"), "main");
    private static final ResourceLocation DEFAULT_TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/cp03.png");

    public CipherPolRecruiterRenderer(EntityRendererProvider.Context context) {
        // The 0.5F is the shadow radius handed to HumanoidMobRenderer.
        super(context, new HumanoidModel(context.m_174023_(LAYER)), 0.5F);
        // Armour gets two extra humanoid models of its own, taken from the vanilla armour layer
        // locations rather than from LAYER.
        this.m_115326_(new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
        // NPCs wear visuals too (a bound Holy Knight its pact's mark, a converted NPC the demon
        // mark), so every renderer built, the fallback's too, draws the marks and the wings.
        this.m_115326_(new DemonLayer<>(this, context.m_174027_()));
        // Layers draw in the order they are added, so these visuals go after the armour and the
        // demon mark.
        this.m_115326_(new AkumaVisualsLayer<>(this, context.m_174027_(), false));
    }

    /**
     * Plain humanoid mesh with no cube inflation on a 64x64 texture; it has to be registered for
     * LAYER so the constructor can find it.
     */
    public static LayerDefinition createLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
    }

    /**
     * When getCurrentTexture returns null the cp03 default is used, so there is always a texture
     * to bind.
     */
    public ResourceLocation m_5478_(T entity) {
        ResourceLocation currentTexture = entity.getCurrentTexture();
        return currentTexture != null ? currentTexture : DEFAULT_TEXTURE;
    }
}
