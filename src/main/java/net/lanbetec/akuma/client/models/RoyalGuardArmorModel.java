package net.lanbetec.akuma.client.models;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Layers of the Royal Guard armor, one per piece. RoyalGuardArmorItem draws every piece from one
 * 64x64 texture, so the UV areas below never overlap: helmet (0, 0) and crest (32, 0), boots
 * (0, 16), breastplate (16, 16), arms (40, 16), leggings (0, 32) and waist (16, 32), pauldrons
 * (0, 48).
 */
@OnlyIn(Dist.CLIENT)
public class RoyalGuardArmorModel {
   public static final ModelLayerLocation HELMET = AkumaCosmeticModels.layer("royal_guard_helmet");
   public static final ModelLayerLocation CHESTPLATE = AkumaCosmeticModels.layer("royal_guard_chestplate");
   public static final ModelLayerLocation LEGGINGS = AkumaCosmeticModels.layer("royal_guard_leggings");
   public static final ModelLayerLocation BOOTS = AkumaCosmeticModels.layer("royal_guard_boots");

   /**
    * Outer pieces sit a full unit out from the body, the leggings half a unit, so leggings and
    * boots do not overlap the chestplate.
    */
   private static final CubeDeformation OUTER = new CubeDeformation(1.0F);
   private static final CubeDeformation INNER = new CubeDeformation(0.5F);

   /**
    * A closed helm with a crest running from the brow to the back of the head.
    */
   public static LayerDefinition createHelmet() {
      MeshDefinition mesh = AkumaCosmeticModels.emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      root.m_171599_("head", CubeListBuilder.m_171558_()
            .m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, OUTER)
            // The 1x4x8 crest takes 18x12 pixels from (32, 0).
            .m_171514_(32, 0).m_171488_(-0.5F, -13.0F, -4.0F, 1.0F, 4.0F, 8.0F, CubeDeformation.f_171458_),
            PartPose.f_171404_);
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Breastplate and arm guards, with a pauldron over each shoulder. The left pauldron reuses
    * the right one's pixels mirrored.
    */
   public static LayerDefinition createChestplate() {
      MeshDefinition mesh = AkumaCosmeticModels.emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      root.m_171599_("body", CubeListBuilder.m_171558_()
            .m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, OUTER), PartPose.f_171404_);
      root.m_171599_("right_arm", CubeListBuilder.m_171558_()
            .m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, OUTER)
            .m_171514_(0, 48).m_171488_(-4.0F, -3.5F, -3.0F, 6.0F, 3.0F, 6.0F, CubeDeformation.f_171458_),
            PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
      root.m_171599_("left_arm", CubeListBuilder.m_171558_()
            .m_171514_(40, 16).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, OUTER)
            .m_171514_(0, 48).m_171488_(-2.0F, -3.5F, -3.0F, 6.0F, 3.0F, 6.0F, CubeDeformation.f_171458_),
            PartPose.m_171419_(5.0F, 2.0F, 0.0F));
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Leg plates and a waist band over the lower body.
    */
   public static LayerDefinition createLeggings() {
      MeshDefinition mesh = AkumaCosmeticModels.emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      root.m_171599_("body", CubeListBuilder.m_171558_()
            .m_171514_(16, 32).m_171488_(-4.0F, 7.0F, -2.0F, 8.0F, 5.0F, 4.0F, INNER), PartPose.f_171404_);
      root.m_171599_("right_leg", CubeListBuilder.m_171558_()
            .m_171514_(0, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, INNER), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
      root.m_171599_("left_leg", CubeListBuilder.m_171558_()
            .m_171514_(0, 32).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, INNER), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Greaves covering the lower half of each leg.
    */
   public static LayerDefinition createBoots() {
      MeshDefinition mesh = AkumaCosmeticModels.emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      root.m_171599_("right_leg", CubeListBuilder.m_171558_()
            .m_171514_(0, 16).m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 6.0F, 4.0F, OUTER), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
      root.m_171599_("left_leg", CubeListBuilder.m_171558_()
            .m_171514_(0, 16).m_171480_().m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 6.0F, 4.0F, OUTER), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }
}
