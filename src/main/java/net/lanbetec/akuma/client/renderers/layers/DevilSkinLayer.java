/*
 * Poses the player model for the frame, then re-renders parts f_102808_ and f_102810_ every time.
 * Parts f_102809_ and f_103378_ are re-rendered only when their f_104207_ flag is set. All four go
 * into one consumer built from the entity's own m_108560_ texture.
 */
package net.lanbetec.akuma.client.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

/**
 * Redraws the player's head, torso, hat and jacket tinted red while the Akuma no Mi's Devil form is active.
 */
public class DevilSkinLayer<T extends AbstractClientPlayer, M extends PlayerModel<T>> extends RenderLayer<T, M> {

   private static final float RED = 1.0F;
   private static final float GREEN = 0.32F;
   private static final float BLUE = 0.28F;

   public DevilSkinLayer(RenderLayerParent<T, M> parent) {
      super(parent);
   }

   @Override
   public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
      // Draws nothing when m_20145_ is true or the Devil morph is inactive; unlike the eyes layer,
      // it reads no client config.
      if (entity.m_20145_() || !AkumaMorphs.AKUMA_DEVIL.get().isActive(entity)) {
         return;
      }

      this.m_117386_().m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
      M model = this.m_117386_();
      VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(entity.m_108560_()));
      // One overlay value, taken from the entity with a fixed 0.0 argument, is shared by every
      // part drawn here.
      int overlay = LivingEntityRenderer.m_115338_(entity, 0.0f);
      // The colour arguments scale the texture: red stays, while green and blue fall to 32% and
      // 28%. A grey texel of 200 in each channel comes out near (200, 64, 56).
      model.f_102808_.m_104306_(matrixStack, vc, packedLight, overlay, RED, GREEN, BLUE, 1F);
      model.f_102810_.m_104306_(matrixStack, vc, packedLight, overlay, RED, GREEN, BLUE, 1F);
      if (model.f_102809_.f_104207_) {
         model.f_102809_.m_104306_(matrixStack, vc, packedLight, overlay, RED, GREEN, BLUE, 1F);
      }
      if (model.f_103378_.f_104207_) {
         model.f_103378_.m_104306_(matrixStack, vc, packedLight, overlay, RED, GREEN, BLUE, 1F);
      }
   }
}
