/*
 * Draws the Akuma eyes as one flat square on the head of qualifying entities. After the early
 * checks, the model is posed for the frame and a face depth is picked from the active morph. The
 * head part's transform is then applied, and the same square is emitted through two render types
 * built from one texture. quad and vertex are stateless helpers that write the square's vertices
 * into whichever consumer they are given.
 */
package net.lanbetec.akuma.client.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.lanbetec.akuma.config.AkumaClientConfig;
import net.lanbetec.akuma.init.AkumaFruits;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

/**
 * Draws the glowing Akuma eyes over the head of every entity that has eaten the Akuma no Mi, in whatever form they take.
 * <p>
 * The eyes are drawn twice, once with a regular and once with an emissive render type, and the face plane depth is
 * chosen per form (Demon, Imp and Devil forms push it further out).
 */
@SuppressWarnings("deprecation")
public class AkumaEyesLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

   public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/akuma_eyes.png");

   private static final RenderType SOLID_TYPE = RenderType.m_234338_(TEXTURE);
   private static final RenderType GLOW_TYPE = RenderType.m_110488_(TEXTURE);

   /**
    * Both axes sample the band from 5/16 to 11/16 of the texture, a central square 0.375 wide.
    */
   private static final float U0 = 0.3125F, U1 = 0.6875F;
   private static final float V0 = 0.3125F, V1 = 0.6875F;

   private static final float EYE_SCALE = 0.9F;
   private static final float EYE_CENTER_Y = -3.366667F;
   /**
    * Depths are in model pixels and are divided by 16 before use.
    */
   private static final float FACE_DEPTH = 4.06F;
   private static final float DEMON_FACE_DEPTH = 4.56F;
   private static final float DEVIL_FACE_DEPTH = 4.81F;

   public AkumaEyesLayer(RenderLayerParent<T, M> parent) {
      super(parent);
   }

   @Override
   public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
         float netHeadYaw, float headPitch) {
      // Exits without drawing unless the config allows eyes, m_20145_ is false, the head part's
      // f_104207_ flag is set and the entity has the Akuma fruit.
      if (!AkumaClientConfig.areAkumaEyesEnabled() || entity.m_20145_() || !this.m_117386_().f_102808_.f_104207_ || !DevilFruitCapability.hasDevilFruit(entity, AkumaFruits.AKUMA_NO_MI)) {
         return;
      }

      // Poses the model with this frame's limb and head values first, so the head transform
      // applied below matches the entity's current pose.
      this.m_117386_().m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
      float faceDepth = FACE_DEPTH;
      // Devil is tested first, so it wins if Demon or Imp is also active; with no morph active the
      // plain depth stays.
      if (AkumaMorphs.AKUMA_DEVIL.get().isActive(entity)) {
         faceDepth = DEVIL_FACE_DEPTH;
      } else if (AkumaMorphs.AKUMA_DEMON.get().isActive(entity) || AkumaMorphs.AKUMA_IMP.get().isActive(entity)) {
         faceDepth = DEMON_FACE_DEPTH;
      }

      // Paired with m_85849_ at the end, so the head transform stays local to this layer.
      matrixStack.m_85836_();
      this.m_117386_().f_102808_.m_104299_(matrixStack);
      Matrix4f matrix = matrixStack.m_85850_().m_252922_();
      Matrix3f normalMatrix = matrixStack.m_85850_().m_252943_();
      // A negative z places the square in front of the head: Devil gives -4.81 / 16 = -0.300625,
      // Demon -0.285 and the plain form -0.25375.
      float z = -faceDepth / 16.0F;
      float eyeSize = 0.5F * EYE_SCALE;
      float halfSize = eyeSize * 0.5F;
      float centerY = EYE_CENTER_Y / 16.0F;

      // With halfSize 0.225 and centerY about -0.2104, the square spans x from -0.225 to 0.225 and
      // y from about -0.4354 to 0.0146.
      float left = -halfSize;
      float right = halfSize;
      float top = centerY - halfSize;
      float bottom = centerY + halfSize;

      VertexConsumer solidConsumer = buffer.m_6299_(SOLID_TYPE);
      quad(solidConsumer, matrix, normalMatrix, left, right, top, bottom, z);

      VertexConsumer glowConsumer = buffer.m_6299_(GLOW_TYPE);
      quad(glowConsumer, matrix, normalMatrix, left, right, top, bottom, z);

      matrixStack.m_85849_();
   }

   private static void quad(VertexConsumer consumer, Matrix4f matrix, Matrix3f normalMatrix, float left, float right, float top, float bottom, float z) {
      // The first four vertices trace the square in one winding and the last four retrace it in
      // reverse, so one of the two faces the viewer from either side.
      vertex(consumer, matrix, normalMatrix, left, top, z, U0, V0);
      vertex(consumer, matrix, normalMatrix, left, bottom, z, U0, V1);
      vertex(consumer, matrix, normalMatrix, right, bottom, z, U1, V1);
      vertex(consumer, matrix, normalMatrix, right, top, z, U1, V0);
      vertex(consumer, matrix, normalMatrix, right, top, z, U1, V0);
      vertex(consumer, matrix, normalMatrix, right, bottom, z, U1, V1);
      vertex(consumer, matrix, normalMatrix, left, bottom, z, U0, V1);
      vertex(consumer, matrix, normalMatrix, left, top, z, U0, V0);
   }

   private static void vertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normalMatrix, float x, float y, float z, float u, float v) {
      // Colour is opaque white and the light is a fixed packed value instead of the caller's
      // packedLight. The normal (0, 0, -1) points along negative z, the same way as the face
      // offset.
      consumer.m_252986_(matrix, x, y, z).m_85950_(1F, 1F, 1F, 1F).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normalMatrix, 0F, 0F, -1F).m_5752_();
   }
}
