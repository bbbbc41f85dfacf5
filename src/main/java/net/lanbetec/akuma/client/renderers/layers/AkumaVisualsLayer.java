/*
 * Draws extra overlay models on a humanoid entity, chosen by the bits of the int mask from
 * AkumaVisuals.getMask. The FRIENDLY_OMEN bit draws its own model, and each covenant bit draws one
 * shared covenant-mark model with that covenant's texture. The constructor builds both models once
 * from the model set, and the slim flag picks the covenant geometry. On each render the overlay
 * model is passed to the parent's m_102872_ before it is drawn.
 */
package net.lanbetec.akuma.client.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.lanbetec.akuma.api.visuals.AkumaVisual;
import net.lanbetec.akuma.api.visuals.AkumaVisuals;
import net.lanbetec.akuma.client.models.visuals.CovenantMarkModel;
import net.lanbetec.akuma.client.models.visuals.FriendlyOmenModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class AkumaVisualsLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    /**
     * Covenant visuals mapped to textures, all drawn with the same covenantMark model; Map.of
     * gives no fixed iteration order, so when several covenant bits are set their draw order is
     * not fixed.
     */
    private static final Map<AkumaVisual, ResourceLocation> COVENANTS = Map.of(
            AkumaVisual.SHALLOWS_COVENANT, texture("shallows_covenant"),
            AkumaVisual.DEPTHS_COVENANT, texture("depths_covenant"),
            AkumaVisual.ABYSSAL_COVENANT, texture("abyssal_covenant")
    );

    private final FriendlyOmenModel<T> friendlyOmen;
    private final CovenantMarkModel<T> covenantMark;

    public AkumaVisualsLayer(RenderLayerParent<T, M> parent, EntityModelSet models, boolean slim) {
        super(parent);
        this.friendlyOmen = new FriendlyOmenModel<>(models.m_171103_(FriendlyOmenModel.LAYER_LOCATION));
        // slim true bakes SLIM_LAYER_LOCATION, otherwise WIDE_LAYER_LOCATION; the choice is fixed
        // for the layer's lifetime.
        this.covenantMark = new CovenantMarkModel<>(models.m_171103_(slim
                ? CovenantMarkModel.SLIM_LAYER_LOCATION
                : CovenantMarkModel.WIDE_LAYER_LOCATION));
    }

    private static ResourceLocation texture(String name) {
        // For example, texture("depths_covenant") gives
        // akuma:textures/models/morphs/depths_covenant.png.
        return ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/" + name + ".png");
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        int mask = AkumaVisuals.getMask(entity);
        // A zero mask means no visual bits are set, so nothing is drawn; an entity with the
        // MobEffects.f_19609_ effect is skipped as well.
        if (mask == 0 || entity.m_21023_(MobEffects.f_19609_)) return;

        // Computed once with 0f and reused for every model drawn below.
        int overlay = LivingEntityRenderer.m_115338_(entity, 0f);

        if (AkumaVisual.FRIENDLY_OMEN.isIn(mask)) {
            this.m_117386_().m_102872_(this.friendlyOmen);
            // Only the omen model is animated from limb and head values; the covenant mark is
            // drawn without its own m_6973_ call.
            this.friendlyOmen.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            this.friendlyOmen.m_7695_(poseStack,
                    buffer.m_6299_(RenderType.m_110473_(FriendlyOmenModel.TEXTURE)),
                    packedLight, overlay, 1f, 1f, 1f, 1f);
        }

        // Each set covenant bit draws covenantMark again, so two set bits give two passes. These
        // passes use RenderType.m_110470_ rather than the m_110473_ used for the omen.
        for (Map.Entry<AkumaVisual, ResourceLocation> entry : COVENANTS.entrySet()) {
            if (entry.getKey().isIn(mask)) {
                this.m_117386_().m_102872_(this.covenantMark);
                this.covenantMark.m_7695_(poseStack,
                        buffer.m_6299_(RenderType.m_110470_(entry.getValue())),
                        packedLight, overlay, 1f, 1f, 1f, 1f);
            }
        }
    }
}
