/*
 * Draws a DomiReverseModel over a humanoid entity when it is a demon or when the client's
 * possession record matches its id. The model is built once in the constructor. Each render hands
 * it to the parent's m_102872_, animates the wings from ageInTicks, and draws it with its fixed
 * texture and the entity's overlay value.
 */
package net.lanbetec.akuma.client.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.lanbetec.akuma.api.demons.DemonHelper;
import net.lanbetec.akuma.client.ClientPossession;
import net.lanbetec.akuma.client.models.visuals.DomiReverseModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class DemonLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    private final DomiReverseModel<T> model;

    public DemonLayer(RenderLayerParent<T, M> parent, EntityModelSet models) {
        super(parent);
        this.model = new DomiReverseModel<>(models.m_171103_(DomiReverseModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // Either condition is enough; the entity is skipped only when it is neither a demon nor
        // being possessed, keyed by the id from m_20148_.
        if (!DemonHelper.isDemon(entity) && !ClientPossession.isPossessing(entity.m_20148_())) return;
        // Checked after the demon test and applies to both cases.
        if (entity.m_21023_(MobEffects.f_19609_)) return;

        // Runs before animateWings. Only ageInTicks is passed to the wing animation; limb and head
        // values are not used here.
        this.m_117386_().m_102872_(this.model);
        this.model.animateWings(entity, ageInTicks);

        int overlay = LivingEntityRenderer.m_115338_(entity, 0f);
        this.model.m_7695_(poseStack,
                buffer.m_6299_(RenderType.m_110473_(DomiReverseModel.TEXTURE)),
                packedLight, overlay, 1f, 1f, 1f, 1f);
    }
}
