/*
 * Defines, for the client side only, the geometry of wearable cosmetic outfits drawn on a humanoid
 * body. Every builder starts from emptyHumanoid, which makes a fresh mesh whose root holds seven
 * empty named parts at standard pivots. The builder then looks those parts up by name, hangs cube
 * groups and rotated sub-parts under them, and ends with a LayerDefinition that carries the
 * texture sheet size, 64x64 or 128x128. Each call makes a new mesh, so the builders share no state
 * and can run in any order. The slot-taking builders add only the pieces for the given
 * EquipmentSlot and leave every other part empty.
 */
package net.lanbetec.akuma.client.models;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Everything here is static. The layer keys are computed once when the class initialises, and the
 * builders keep nothing between calls, so no instance is ever needed.
 */
@OnlyIn(Dist.CLIENT)
public class AkumaCosmeticModels {
   /**
    * One key per outfit piece, each built through layer(). Every key shares the namespace akuma
    * and the layer name main and differs only in its path; this one gets the path imu_cape.
    * Keeping the path strings distinct is what keeps the keys apart, since a repeated path would
    * produce a key with identical components.
    */
   public static final ModelLayerLocation IMU_CAPE = layer("imu_cape");
   public static final ModelLayerLocation IMU_PANTS = layer("imu_pants");
   public static final ModelLayerLocation IMU_BOOTS = layer("imu_boots");
   public static final ModelLayerLocation GOROSEI_SUIT = layer("gorosei_suit");
   public static final ModelLayerLocation GOROSEI_TIE_SUIT = layer("gorosei_tie_suit");
   public static final ModelLayerLocation GOROSEI_LEGGINGS = layer("gorosei_leggings");
   public static final ModelLayerLocation GOROSEI_SHOES = layer("gorosei_shoes");
   public static final ModelLayerLocation HOLY_KNIGHT_CHESTPLATE = layer("holy_knight_chestplate");
   public static final ModelLayerLocation HOLY_KNIGHT_LEGGINGS = layer("holy_knight_leggings");
   public static final ModelLayerLocation HOLY_KNIGHT_BOOTS = layer("holy_knight_boots");
   public static final ModelLayerLocation IMPEL_GUARD_HELMET = layer("impel_guard_helmet");
   public static final ModelLayerLocation IMPEL_GUARD_CHESTPLATE = layer("impel_guard_chestplate");
   public static final ModelLayerLocation IMPEL_GUARD_LEGGINGS = layer("impel_guard_leggings");
   public static final ModelLayerLocation IMPEL_GUARD_BOOTS = layer("impel_guard_boots");
   public static final ModelLayerLocation HEAD_JAILER_HELMET = layer("head_jailer_helmet");
   public static final ModelLayerLocation PRISONER_CHESTPLATE = layer("prisoner_chestplate");
   public static final ModelLayerLocation PRISONER_LEGGINGS = layer("prisoner_leggings");
   /**
    * The CP0 and Cipherpol keys name pieces whose builders below repeat much of the Gorosei suit
    * geometry, yet each piece still gets its own path and key.
    */
   public static final ModelLayerLocation CP0_SUIT = layer("cp0_suit");
   public static final ModelLayerLocation CP0_LEGGINGS = layer("cp0_leggings");
   public static final ModelLayerLocation CP0_BOOTS = layer("cp0_boots");
   public static final ModelLayerLocation CIPHERPOL_GLASSES = layer("cipherpol_glasses");
   public static final ModelLayerLocation CIPHERPOL_CHESTPLATE = layer("cipherpol_chestplate");
   public static final ModelLayerLocation CIPHERPOL_LEGGINGS = layer("cipherpol_leggings");
   public static final ModelLayerLocation CIPHERPOL_BOOTS = layer("cipherpol_boots");

   /**
    * Package-private helper used by every key field. It wraps the given path in a ResourceLocation
    * under the fixed namespace akuma and pairs it with the layer name main. It does no checks of
    * its own, so the path must already be a valid resource path (lower-case, no spaces), which all
    * the literals above are; ResourceLocation validates it, and a bad literal would fail while
    * this class initialises.
    */
   static ModelLayerLocation layer(String name) {
      return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", name), "main");
   }

   // Humanoid skeleton with empty parts at the standard pivots; each cosmetic attaches its cubes as children.
   static MeshDefinition emptyHumanoid() {
      // A new MeshDefinition on every call, so builders that add cubes never touch a mesh that
      // another builder already returned.
      MeshDefinition mesh = new MeshDefinition();
      // Every skeleton part hangs directly off the root and has no cubes of its own. These names
      // are exactly the ones the builders look up, so renaming one here breaks every lookup that
      // uses it.
      PartDefinition root = mesh.m_171576_();
      // Head, hat and body keep the same constant pose the builders pass for their flat cube
      // groups, so cubes under them are placed relative to the root's frame.
      root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
      root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
      root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
      // The arms pivot at x -5 and 5, y 2. The usual right-arm cube in the builders starts at -3
      // with width 4, spanning -3 to 1, so it lands at -8 to -4, just outside the body cube's -4
      // to 4. The left arm mirrors this: pivot 5 plus its -1 to 3 cube gives 4 to 8.
      root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
      root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
      // The legs pivot at x -1.9 and 1.9, y 12, so leg cubes run downward from y 0 at the hip. A
      // boot cube from y 8 to 12 therefore ends 24 below the root, at the bottom of the 12-unit
      // leg.
      root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
      root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
      // Returned as a bare mesh rather than a LayerDefinition, so callers can still attach parts
      // before choosing a texture size.
      return mesh;
   }

   /**
    * Builds the cape set: a cape group on the body carrying a front-and-side cube list, twenty
    * rotated detail parts and a collar group, plus one cuff on each arm. Many details come in
    * mirror pairs that negate the x pivot and the y and z rotations, for example cube_r1 at x
    * 8.02279 turned 0.17453 against cube_r16 at -8.02279 turned -0.17453. Editing one side without
    * the other breaks the symmetry.
    */
   public static LayerDefinition createImuCape() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      // The three parts the cape uses are looked up once and reused; the lookups must use the
      // exact names emptyHumanoid created.
      PartDefinition body = root.m_171597_("body");
      PartDefinition rightArm = root.m_171597_("right_arm");
      PartDefinition leftArm = root.m_171597_("left_arm");
      // An empty group with the constant pose. It has no cubes; it gives capefront and capecollar
      // a single parent that moves with the body.
      PartDefinition cape = body.m_171599_(
         "cape", CubeListBuilder.m_171558_(), PartPose.f_171404_
      );
      // Each cube in this list follows the call with no argument and is then closed by the false
      // call, so that setting covers exactly one cube and does not leak into the next. The tall
      // 2x13x5 cubes at x 7.5 and -9.5 span 7.5 to 9.5 and -9.5 to -7.5, outside the body's -4 to
      // 4, so they hang over the arms. The 10x17x2 panel at z 2.36824 runs from y 1 to 18 behind
      // the body.
      PartDefinition capeFront = cape.m_171599_(
         "capefront",
         CubeListBuilder.m_171558_()
            .m_171514_(52, 33)
            .m_171480_()
            .m_171488_(-3.02404F, 18.0F, 2.36824F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false)
            .m_171514_(0, 0)
            .m_171480_()
            .m_171488_(-5.02404F, 1.0F, 2.36824F, 10.0F, 17.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false)
            .m_171514_(28, 50)
            .m_171480_()
            .m_171488_(2.97596F, 18.0F, 2.36824F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false)
            .m_171514_(14, 51)
            .m_171480_()
            .m_171488_(0.97596F, 18.0F, 2.36824F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false)
            .m_171514_(22, 37)
            .m_171480_()
            .m_171488_(-2.02404F, 18.0F, 2.36824F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false)
            .m_171514_(0, 19)
            .m_171480_()
            .m_171488_(7.5F, 3.0F, -1.6F, 2.0F, 13.0F, 5.0F, new CubeDeformation(0.0F))
            .m_171555_(false)
            .m_171514_(14, 19)
            .m_171480_()
            .m_171488_(-9.5F, 3.0F, -1.6F, 2.0F, 13.0F, 5.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.f_171404_
      );
      // Detail parts carry their own pivot and rotation. Rotation values such as 0.17453 and
      // 3.14159 match radian angles of 10 and 180 degrees, so this part is yawed 10 degrees about
      // its pivot.
      capeFront.m_171599_(
         "cube_r1",
         CubeListBuilder.m_171558_()
            .m_171514_(28, 18)
            .m_171480_()
            .m_171488_(-3.5F, -2.0F, -2.0F, 5.0F, 14.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(8.02279F, 5.0F, 3.76047F, 0.0F, 0.17453F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r2",
         CubeListBuilder.m_171558_()
            .m_171514_(36, 50)
            .m_171480_()
            .m_171488_(1.5F, 17.0F, -2.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(-8.52279F, 0.0F, 3.66047F, 0.0F, -0.17453F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r3",
         CubeListBuilder.m_171558_()
            .m_171514_(22, 51)
            .m_171480_()
            .m_171488_(-1.5F, 17.0F, -2.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(-8.02279F, 0.0F, 3.76047F, 0.0F, -0.17453F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r4",
         CubeListBuilder.m_171558_()
            .m_171514_(54, 13)
            .m_171480_()
            .m_171488_(-0.5F, 17.0F, -2.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(-5.56837F, 0.0F, 4.18141F, 0.0F, -0.17453F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r5",
         CubeListBuilder.m_171558_()
            .m_171514_(52, 53)
            .m_171480_()
            .m_171488_(-0.5F, 17.0F, -2.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(-8.02279F, 0.0F, 3.76047F, 0.0F, -0.17453F, 0.0F)
      );
      // A half turn of -3.14159 about y turns the plate to face the other way. cube_r15 uses
      // +3.14159 at the mirrored x 8.5, and both signs reach the same orientation.
      capeFront.m_171599_(
         "cube_r6",
         CubeListBuilder.m_171558_()
            .m_171514_(14, 55)
            .m_171480_()
            .m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(-8.5F, 17.0F, -0.1F, 0.0F, -3.14159F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r7",
         CubeListBuilder.m_171558_()
            .m_171514_(52, 45)
            .m_171480_()
            .m_171488_(-1.0F, -1.5F, -0.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(-8.5F, 17.5F, -1.1F, 0.0F, -3.14159F, 0.0F)
      );
      // A -0.01 deformation shrinks the cube by 0.01 on every side, so its faces sit just inside
      // any neighbour that shares the same surface instead of lying on top of it. cube_r9 through
      // cube_r13 use the same value.
      capeFront.m_171599_(
         "cube_r8",
         CubeListBuilder.m_171558_()
            .m_171514_(20, 55)
            .m_171480_()
            .m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.01F))
            .m_171555_(false),
         PartPose.m_171423_(-9.74951F, 16.36229F, -3.32587F, -2.99404F, -0.01545F, -3.03801F)
      );
      // Mirror of cube_r8: the x pivot is 9.74951 against -9.74951 and the y and z rotations flip
      // sign (0.01545, 3.03801), while the shared x rotation of -2.99404 stays.
      capeFront.m_171599_(
         "cube_r9",
         CubeListBuilder.m_171558_()
            .m_171514_(26, 55)
            .m_171480_()
            .m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.01F))
            .m_171555_(false),
         PartPose.m_171423_(9.74951F, 16.36229F, -3.32587F, -2.99404F, 0.01545F, 3.03801F)
      );
      // cube_r10 and cube_r11 are tall side strips at x -8 and 8, tipped -0.14755 about x. Their
      // cubes start at -1.5 and -0.5 with width 2, covering -1.5..0.5 and -0.5..1.5 around each
      // pivot, mirror images of each other.
      capeFront.m_171599_(
         "cube_r10",
         CubeListBuilder.m_171558_()
            .m_171514_(42, 25)
            .m_171480_()
            .m_171488_(-1.5F, -2.0F, -3.0F, 2.0F, 13.0F, 3.0F, new CubeDeformation(-0.01F))
            .m_171555_(false),
         PartPose.m_171423_(-8.0F, 5.0F, 0.9F, -0.14755F, 0.01545F, 0.10358F)
      );
      capeFront.m_171599_(
         "cube_r11",
         CubeListBuilder.m_171558_()
            .m_171514_(42, 41)
            .m_171480_()
            .m_171488_(-0.5F, -2.0F, -3.0F, 2.0F, 13.0F, 3.0F, new CubeDeformation(-0.01F))
            .m_171555_(false),
         PartPose.m_171423_(8.0F, 5.0F, 0.9F, -0.14755F, -0.01545F, -0.10358F)
      );
      capeFront.m_171599_(
         "cube_r12",
         CubeListBuilder.m_171558_()
            .m_171514_(52, 37)
            .m_171480_()
            .m_171488_(-1.0F, -1.5F, -0.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(-0.01F))
            .m_171555_(false),
         PartPose.m_171423_(-9.80178F, 17.0019F, -2.41035F, -2.99404F, -0.01545F, -3.03801F)
      );
      capeFront.m_171599_(
         "cube_r13",
         CubeListBuilder.m_171558_()
            .m_171514_(52, 41)
            .m_171480_()
            .m_171488_(-1.0F, -1.5F, -0.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(-0.01F))
            .m_171555_(false),
         PartPose.m_171423_(9.80178F, 17.0019F, -2.41035F, -2.99404F, 0.01545F, 3.03801F)
      );
      capeFront.m_171599_(
         "cube_r14",
         CubeListBuilder.m_171558_()
            .m_171514_(52, 49)
            .m_171480_()
            .m_171488_(-1.0F, -1.5F, -0.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(8.5F, 17.5F, -1.1F, 0.0F, 3.14159F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r15",
         CubeListBuilder.m_171558_()
            .m_171514_(52, 56)
            .m_171480_()
            .m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(8.5F, 17.0F, -0.1F, 0.0F, 3.14159F, 0.0F)
      );
      // Counterpart of cube_r1 on the other side. Its cube starts at -1.5 rather than -3.5, so
      // with width 5 it spans -1.5 to 3.5, the mirror of cube_r1's -3.5 to 1.5.
      capeFront.m_171599_(
         "cube_r16",
         CubeListBuilder.m_171558_()
            .m_171514_(28, 34)
            .m_171480_()
            .m_171488_(-1.5F, -2.0F, -2.0F, 5.0F, 14.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(-8.02279F, 5.0F, 3.76047F, 0.0F, -0.17453F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r17",
         CubeListBuilder.m_171558_()
            .m_171514_(36, 54)
            .m_171480_()
            .m_171488_(-0.5F, 17.0F, -2.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(5.56837F, 0.0F, 4.18141F, 0.0F, 0.17453F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r18",
         CubeListBuilder.m_171558_()
            .m_171514_(52, 25)
            .m_171480_()
            .m_171488_(-2.5F, 17.0F, -2.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(8.52279F, 0.0F, 3.66047F, 0.0F, 0.17453F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r19",
         CubeListBuilder.m_171558_()
            .m_171514_(54, 10)
            .m_171480_()
            .m_171488_(-0.5F, 17.0F, -2.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(8.02279F, 0.0F, 3.76047F, 0.0F, 0.17453F, 0.0F)
      );
      capeFront.m_171599_(
         "cube_r20",
         CubeListBuilder.m_171558_()
            .m_171514_(52, 29)
            .m_171480_()
            .m_171488_(0.5F, 17.0F, -2.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(8.02279F, 0.0F, 3.76047F, 0.0F, 0.17453F, 0.0F)
      );
      // The collar group is moved 24 down, and its children's pivots near y -23.5 to -24.6 cancel
      // most of that: 24 + (-23.5) = 0.5, which puts the collar at the top of the body. Changing
      // this offset moves all nine collar parts together.
      PartDefinition capeCollar = cape.m_171599_(
         "capecollar", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F)
      );
      // Positive deformations from 0.18 to 0.3 swell the collar cubes past their nominal sizes so
      // they stand out from the body surface. This 5x1x6 cube grows by 0.3 on each side, to
      // 5.6x1.6x6.6.
      capeCollar.m_171599_(
         "cube_r21",
         CubeListBuilder.m_171558_()
            .m_171514_(42, 18)
            .m_171480_()
            .m_171488_(-2.5F, 1.5F, -3.0F, 5.0F, 1.0F, 6.0F, new CubeDeformation(0.3F))
            .m_171555_(false),
         PartPose.m_171423_(-7.0F, -23.5F, 0.8F, 0.0F, 0.0F, -0.17453F)
      );
      // cube_r22 and cube_r23 are a mirror pair at x -3.94176 and 3.94176 with y and z rotations
      // of opposite sign. cube_r25 and cube_r29 pair the same way at x ±4.24558.
      capeCollar.m_171599_(
         "cube_r22",
         CubeListBuilder.m_171558_()
            .m_171514_(46, 0)
            .m_171480_()
            .m_171488_(-0.5F, -2.5F, -3.5F, 1.0F, 4.0F, 6.0F, new CubeDeformation(0.2F))
            .m_171555_(false),
         PartPose.m_171423_(-3.94176F, -24.10228F, 2.15703F, -0.048F, 0.05224F, -0.34114F)
      );
      capeCollar.m_171599_(
         "cube_r23",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 50)
            .m_171480_()
            .m_171488_(-0.5F, -2.5F, -3.5F, 1.0F, 4.0F, 6.0F, new CubeDeformation(0.2F))
            .m_171555_(false),
         PartPose.m_171423_(3.94176F, -24.10228F, 2.15703F, -0.048F, -0.05224F, 0.34114F)
      );
      // An 8-wide strip starting at -7.5 around a pivot at x 3.58564, so it spans about -3.9 to
      // 4.1, close to centred, and is tipped back -0.08727 (5 degrees).
      capeCollar.m_171599_(
         "cube_r24",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 44)
            .m_171480_()
            .m_171488_(-7.5F, -2.5F, 0.5F, 8.0F, 4.0F, 2.0F, new CubeDeformation(0.23F))
            .m_171555_(false),
         PartPose.m_171423_(3.58564F, -24.12233F, 2.24257F, -0.08727F, 0.0F, 0.0F)
      );
      capeCollar.m_171599_(
         "cube_r25",
         CubeListBuilder.m_171558_()
            .m_171514_(46, 10)
            .m_171480_()
            .m_171488_(-0.5F, -2.5F, -3.5F, 1.0F, 4.0F, 3.0F, new CubeDeformation(0.18F))
            .m_171555_(false),
         PartPose.m_171423_(4.24558F, -24.62094F, 0.1F, 0.4756F, -0.05224F, 0.34114F)
      );
      // cube_r26 and cube_r27 are 5x3x6 pads at x 7 and -7 with z tilts of ±0.17453. cube_r21 and
      // cube_r28 add thinner 5x1x6 strips at the same pivots, placed at y 1.5 to 2.5, just below
      // the pads' -1.5 to 1.5.
      capeCollar.m_171599_(
         "cube_r26",
         CubeListBuilder.m_171558_()
            .m_171514_(24, 0)
            .m_171480_()
            .m_171488_(-2.5F, -1.5F, -3.0F, 5.0F, 3.0F, 6.0F, new CubeDeformation(0.27F))
            .m_171555_(false),
         PartPose.m_171423_(7.0F, -23.5F, 0.8F, 0.0F, 0.0F, 0.17453F)
      );
      capeCollar.m_171599_(
         "cube_r27",
         CubeListBuilder.m_171558_()
            .m_171514_(24, 9)
            .m_171480_()
            .m_171488_(-2.5F, -1.5F, -3.0F, 5.0F, 3.0F, 6.0F, new CubeDeformation(0.27F))
            .m_171555_(false),
         PartPose.m_171423_(-7.0F, -23.5F, 0.8F, 0.0F, 0.0F, -0.17453F)
      );
      capeCollar.m_171599_(
         "cube_r28",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 37)
            .m_171480_()
            .m_171488_(-2.5F, 1.5F, -3.0F, 5.0F, 1.0F, 6.0F, new CubeDeformation(0.3F))
            .m_171555_(false),
         PartPose.m_171423_(7.0F, -23.5F, 0.8F, 0.0F, 0.0F, 0.17453F)
      );
      capeCollar.m_171599_(
         "cube_r29",
         CubeListBuilder.m_171558_()
            .m_171514_(20, 44)
            .m_171480_()
            .m_171488_(-0.5F, -2.5F, -3.5F, 1.0F, 4.0F, 3.0F, new CubeDeformation(0.18F))
            .m_171555_(false),
         PartPose.m_171423_(-4.24558F, -24.62094F, 0.1F, 0.4756F, 0.05224F, -0.34114F)
      );
      // Both arm cuffs use texture position (32,57) and a 5x2x5 cube at y 4.3. The right one
      // starts at x -3.5 and the left at -1.5, so around pivots -5 and 5 they cover -8.5..-3.5 and
      // 3.5..8.5 and wrap each arm symmetrically.
      rightArm.m_171599_(
         "rightarm",
         CubeListBuilder.m_171558_().m_171514_(32, 57).m_171488_(-3.5F, 4.3F, -2.5F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      leftArm.m_171599_(
         "leftarm",
         CubeListBuilder.m_171558_().m_171514_(32, 57).m_171488_(-1.5F, 4.3F, -2.5F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      // The cape uses a 64x64 texture sheet; every texture position above, together with its
      // cube's unfolded faces, has to fit inside it.
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Builds the pants set: a belt group on the body with thirteen rotated details, and a
    * three-cube stack on each leg. The belt sits on the body at y 6.5 to 11.5, just above the hip
    * pivot at 12, while the leg stacks start at the hip.
    */
   public static LayerDefinition createImuPants() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition body = root.m_171597_("body");
      PartDefinition rightLeg = root.m_171597_("right_leg");
      PartDefinition leftLeg = root.m_171597_("left_leg");
      // The belt box is 9x5x6 starting at z -2.99, so it spans z -2.99 to 3.01; its depth of 6
      // already exceeds the body's 4 without any deformation.
      PartDefinition belt = body.m_171599_(
         "belt",
         CubeListBuilder.m_171558_().m_171514_(0, 50).m_171488_(-4.5F, 6.5F, -2.99F, 9.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
         PartPose.f_171404_
      );
      // cube_r1 to cube_r4 and cube_r7 all pivot at the same point (3.35, 13.30596, -2.90923) and
      // differ only in cube and rotation, forming one small cluster. Moving the cluster means
      // changing all five pivots together.
      belt.m_171599_(
         "cube_r1",
         CubeListBuilder.m_171558_()
            .m_171514_(33, 0)
            .m_171488_(-1.0F, -2.79471F, -1.17301F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.2F)),
         PartPose.m_171423_(3.35F, 13.30596F, -2.90923F, -0.30543F, 0.0F, 0.0F)
      );
      // The -0.5 deformation takes 0.5 off each side, so this 2x5x2 cube renders as 1x4x1.
      // cube_r3, cube_r4 and cube_r7 shrink the same way.
      belt.m_171599_(
         "cube_r2",
         CubeListBuilder.m_171558_()
            .m_171514_(56, 36)
            .m_171488_(-1.08115F, -3.01643F, -2.00523F, 2.0F, 5.0F, 2.0F, new CubeDeformation(-0.5F)),
         PartPose.m_171423_(3.35F, 13.30596F, -2.90923F, 1.65678F, -1.42666F, 2.26438F)
      );
      belt.m_171599_(
         "cube_r3",
         CubeListBuilder.m_171558_()
            .m_171514_(54, 28)
            .m_171488_(-1.08115F, -1.98357F, -1.99477F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.5F)),
         PartPose.m_171423_(3.35F, 13.30596F, -2.90923F, -1.48481F, -1.42666F, 2.26438F)
      );
      belt.m_171599_(
         "cube_r4",
         CubeListBuilder.m_171558_()
            .m_171514_(56, 36)
            .m_171488_(-1.08115F, -1.98357F, -2.99477F, 2.0F, 5.0F, 2.0F, new CubeDeformation(-0.5F)),
         PartPose.m_171423_(3.35F, 13.30596F, -2.90923F, -1.48481F, -1.42666F, 2.26438F)
      );
      // Cubes with a depth of 0 are flat panels. cube_r5 and cube_r6 are a mirrored pair at x 6.3
      // and -6.3 with y rotations of -1.5708 and 1.5708, a quarter turn, standing the panels
      // sideways at the hips. Their cube starts of -2.65 and -4.35 with width 7 give the mirrored
      // spans -2.65..4.35 and -4.35..2.65.
      belt.m_171599_(
         "cube_r5",
         CubeListBuilder.m_171558_()
            .m_171514_(38, 16)
            .m_171488_(-2.65F, -1.0F, 2.01541F, 7.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(6.3F, 7.59789F, -0.81541F, 0.6545F, -1.5708F, 0.0F)
      );
      // Only the mirrored side of each pair sets the per-cube setting, and the false call right
      // after it keeps the setting from reaching any later cube in this list.
      belt.m_171599_(
         "cube_r6",
         CubeListBuilder.m_171558_()
            .m_171514_(38, 16)
            .m_171480_()
            .m_171488_(-4.35F, -1.0F, 2.01541F, 7.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(-6.3F, 7.59789F, -0.81541F, 0.6545F, 1.5708F, 0.0F)
      );
      belt.m_171599_(
         "cube_r7",
         CubeListBuilder.m_171558_()
            .m_171514_(54, 28)
            .m_171488_(-1.08115F, -3.01643F, -1.00523F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.5F)),
         PartPose.m_171423_(3.35F, 13.30596F, -2.90923F, 1.65678F, -1.42666F, 2.26438F)
      );
      // cube_r8, cube_r10, cube_r11 and cube_r12 are 10x2 flat strips tilted -0.2618 or ±0.6545
      // about x, placed around the front and back of the belt. cube_r11 and cube_r12 share texture
      // position (38,10), and cube_r8 and cube_r10 share (38,12).
      belt.m_171599_(
         "cube_r8",
         CubeListBuilder.m_171558_()
            .m_171514_(38, 12)
            .m_171488_(-2.0F, -2.0F, 1.0F, 10.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.0F, 12.6F, -4.3F, -0.2618F, 0.0F, 0.0F)
      );
      // cube_r9 and cube_r13 mirror each other at x -5 and 5, with y rotations of ±1.5708 and z
      // rotations of ±1.1781 (67.5 degrees).
      belt.m_171599_(
         "cube_r9",
         CubeListBuilder.m_171558_()
            .m_171514_(38, 14)
            .m_171480_()
            .m_171488_(-4.35F, -0.09789F, 2.31541F, 7.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171555_(false),
         PartPose.m_171423_(-5.0F, 9.09789F, -0.81541F, 0.0F, 1.5708F, 1.1781F)
      );
      belt.m_171599_(
         "cube_r10",
         CubeListBuilder.m_171558_()
            .m_171514_(38, 12)
            .m_171488_(-8.0F, -1.4F, 1.7F, 10.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.0F, 13.2F, 2.2F, 0.6545F, 0.0F, 0.0F)
      );
      belt.m_171599_(
         "cube_r11",
         CubeListBuilder.m_171558_()
            .m_171514_(38, 10)
            .m_171488_(-2.0F, -2.3F, 1.0F, 10.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.0F, 6.6F, 1.7F, -0.6545F, 0.0F, 0.0F)
      );
      belt.m_171599_(
         "cube_r12",
         CubeListBuilder.m_171558_()
            .m_171514_(38, 10)
            .m_171488_(-2.0F, -2.4F, 1.0F, 10.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.0F, 7.9F, -3.2F, 0.6545F, 0.0F, 0.0F)
      );
      belt.m_171599_(
         "cube_r13",
         CubeListBuilder.m_171558_()
            .m_171514_(38, 14)
            .m_171488_(-2.65F, -0.09789F, 2.31541F, 7.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(5.0F, 9.09789F, -0.81541F, 0.0F, -1.5708F, -1.1781F)
      );
      // The right leg stacks three cubes down from the hip: a 5x5x4 from y 0 to 5, a 4x2x4 from 5
      // to 7 and a 5x1x5 cuff from 7 to 8. The top cube starts at x -3, so with width 5 it spans
      // -3..2 and bulges one unit to one side of the leg's -2..2. Its setting is cleared before
      // the next two cubes.
      rightLeg.m_171599_(
         "rightleg",
         CubeListBuilder.m_171558_()
            .m_171514_(12, 1)
            .m_171480_()
            .m_171488_(-3.0F, 0.0F, -2.0F, 5.0F, 5.0F, 4.0F, new CubeDeformation(0.25F))
            .m_171555_(false)
            .m_171514_(0, 6)
            .m_171488_(-2.0F, 5.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.245F))
            .m_171514_(44, 51)
            .m_171488_(-2.6F, 7.0F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(-0.1F)),
         PartPose.f_171404_
      );
      // The left leg lists the same three cubes bottom first. Its top cube starts at -2 and spans
      // -2..3, bulging to the other side, and its cuff starts at -2.4 instead of -2.6, mirroring
      // the right leg's -2.6..2.4. Here the first two cubes carry the setting and only the last
      // does not.
      leftLeg.m_171599_(
         "leftleg",
         CubeListBuilder.m_171558_()
            .m_171514_(44, 51)
            .m_171480_()
            .m_171488_(-2.4F, 7.0F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(-0.1F))
            .m_171555_(false)
            .m_171514_(0, 6)
            .m_171480_()
            .m_171488_(-2.0F, 5.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.245F))
            .m_171555_(false)
            .m_171514_(12, 1)
            .m_171488_(-2.0F, 0.0F, -2.0F, 5.0F, 5.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      // The pants, like the cape, use a 64x64 sheet.
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Builds low boots. Each leg gets a 4x2x4 sole block from y 10 to 12 and a 4x2x1 toe piece at z
    * -3.5 to -2.5, ahead of the block's -2..2, both swollen by 0.25. Measured from the leg pivot
    * at y 12 these sit at 22 to 24, the foot of the 12-unit leg.
    */
   public static LayerDefinition createImuBoots() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition rightLeg = root.m_171597_("right_leg");
      PartDefinition leftLeg = root.m_171597_("left_leg");
      rightLeg.m_171599_(
         "rightboot",
         CubeListBuilder.m_171558_()
            .m_171514_(19, 44)
            .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F))
            .m_171514_(48, 45)
            .m_171488_(-2.0F, 10.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      // The left boot uses the same texture positions as the right, lists the cubes in reverse
      // order and marks both with the per-cube setting.
      leftLeg.m_171599_(
         "leftboot",
         CubeListBuilder.m_171558_()
            .m_171514_(48, 45)
            .m_171480_()
            .m_171488_(-2.0F, 10.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.25F))
            .m_171555_(false)
            .m_171514_(19, 44)
            .m_171480_()
            .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F))
            .m_171555_(false),
         PartPose.f_171404_
      );
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Wraps the shared Gorosei mesh without a tie. This method and createGoroseiTieSuit both call
    * goroseiSuitMesh, which builds a fresh mesh each time, so the tie added there never appears
    * here.
    */
   public static LayerDefinition createGoroseiSuit() {
      return LayerDefinition.m_171565_(goroseiSuitMesh(), 64, 64);
   }

   /**
    * The same suit plus a three-part tie attached to the inner suit part. The tie reads from
    * texture positions (10,42), (40,8) and (40,43), the ones createCp0Suit uses for its built-in
    * tie.
    */
   public static LayerDefinition createGoroseiTieSuit() {
      MeshDefinition mesh = goroseiSuitMesh();
      // The tie hangs from the suit's inner "body" part, not the skeleton's body.
      PartDefinition suit = mesh.m_171576_().m_171597_("body").m_171597_("body");
      // The flat tie cube runs from y 2 to 5 and from z -2.5 to -1.5. The suit cube's front face
      // lies at -2.25 after its 0.25 deformation, so the tie stands 0.25 proud of it.
      suit.m_171599_(
         "tie",
         CubeListBuilder.m_171558_().m_171514_(10, 42).m_171488_(-1.0F, 2.0F, -2.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
         PartPose.f_171404_
      );
      // tie_r1 is the lower tip, tilted 0.4363 (25 degrees) about x at y 5.2418. tie_r2 is the
      // knot at y 3, turned 0.7854 (45 degrees) about z, so its 2x2 square shows as a diamond.
      suit.m_171599_(
         "tie_r1",
         CubeListBuilder.m_171558_().m_171514_(40, 8).m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(0.0F, 5.2418F, -1.8355F, 0.4363F, 0.0F, 0.0F)
      );
      suit.m_171599_(
         "tie_r2",
         CubeListBuilder.m_171558_().m_171514_(40, 43).m_171488_(-1.5F, -1.5F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(0.0F, 3.0F, -2.5F, 0.0F, 0.0F, 0.7854F)
      );
      // Both Gorosei suits use a 64x64 sheet.
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Leggings cover each leg from the hip down 8 units (y 0 to 8) with a 4x8x4 cube swollen by
    * 0.255. That is 0.005 more than the 0.25 most pieces use, so wherever a 0.25 piece shares a
    * surface, the leggings face lies just outside it. createCp0Leggings builds the same cubes with
    * the same texture positions.
    */
   public static LayerDefinition createGoroseiLeggings() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      root.m_171597_("right_leg")
         .m_171599_(
            "rightleg",
            CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.255F)),
            PartPose.f_171404_
         );
      // The left leg reads texture position (32,10) and the right (16,32); the cubes are otherwise
      // identical because both legs use the same local frame around their own pivots.
      root.m_171597_("left_leg")
         .m_171599_(
            "leftleg",
            CubeListBuilder.m_171558_().m_171514_(32, 10).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.255F)),
            PartPose.f_171404_
         );
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Shoes: each leg gets a 4x4x4 block from y 8 to 12 and a 4x2x1 toe at z -3.5, both swollen
    * 0.25. The block starts where the 8-unit leggings end, so the two pieces meet at y 8 without
    * overlapping. createCp0Boots produces identical cubes and texture positions.
    */
   public static LayerDefinition createGoroseiShoes() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      root.m_171597_("right_leg")
         .m_171599_(
            "rightboot",
            CubeListBuilder.m_171558_()
               .m_171514_(24, 0)
               .m_171488_(-2.0F, 8.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.25F))
               .m_171514_(40, 40)
               .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F)),
            PartPose.f_171404_
         );
      root.m_171597_("left_leg")
         .m_171599_(
            "leftboot",
            CubeListBuilder.m_171558_()
               .m_171514_(0, 42)
               .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F))
               .m_171514_(0, 32)
               .m_171488_(-2.0F, 8.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.25F)),
            PartPose.f_171404_
         );
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Builds one Holy Knight piece per call, chosen by slot: CHEST adds the chestplate and both arm
    * pieces, LEGS adds short leg bands and FEET adds tall boots. Any other slot, HEAD included,
    * returns the bare skeleton with no cubes. The sheet is 128x128 because several texture
    * positions go past 64, such as (48,65) on neck_r2.
    */
   public static LayerDefinition createHolyKnight(EquipmentSlot slot) {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      // The slot checks are separate ifs, but only one can match a given slot, so a single call
      // never mixes chest and leg pieces.
      if (slot == EquipmentSlot.CHEST) {
         PartDefinition body = root.m_171597_("body");
         // The chestplate list layers three cubes on the body: the 8x12x4 torso swollen 0.25, a
         // 6x2x6 collar at y 0.4 swollen 0.5, and a 4x4x1 front plate at z -2.5.
         PartDefinition chestplate = body.m_171599_(
            "chestplate",
            CubeListBuilder.m_171558_()
               .m_171514_(50, 61)
               .m_171488_(-2.0F, 2.15F, -2.5F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.25F))
               .m_171514_(24, 0)
               .m_171488_(-3.0F, 0.4F, -3.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.5F))
               .m_171514_(0, 0)
               .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
            PartPose.f_171404_
         );
         chestplate.m_171599_(
            "neck_r1",
            CubeListBuilder.m_171558_()
               .m_171514_(49, 59)
               .m_171488_(-1.995F, -1.975F, -3.54F, -1.0F, 2.0F, 9.0F, new CubeDeformation(0.5F))
               .m_171514_(0, 16)
               .m_171488_(-1.995F, 1.025F, -3.54F, 5.0F, 1.0F, 9.0F, new CubeDeformation(0.5F)),
            PartPose.m_171423_(-1.0358F, -1.0809F, 2.495F, 0.0F, 1.5708F, 0.0F)
         );
         // cube_r1 to cube_r6 are one-unit-wide flat strips on the front at z -3.092, each yawed
         // ±0.3491 (20 degrees). They pair by negated x and opposite rotation: cube_r1 with
         // cube_r6 at ±3.1897, cube_r2 with cube_r3 and cube_r4 with cube_r5 at ±0.8103.
         chestplate.m_171599_(
            "cube_r1",
            CubeListBuilder.m_171558_()
               .m_171514_(46, 57)
               .m_171488_(0.0F, -1.0F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-3.1897F, 2.9F, -3.092F, 0.0F, -0.3491F, 0.0F)
         );
         chestplate.m_171599_(
            "cube_r2",
            CubeListBuilder.m_171558_()
               .m_171514_(24, 61)
               .m_171488_(-1.0F, -1.0F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-0.8103F, 2.9F, -3.092F, 0.0F, 0.3491F, 0.0F)
         );
         // neck_r2 and neck_r3 sit at x -1.7881 and 1.7881 with z tilts of -0.3054 and 0.3054
         // (17.5 degrees), the two sides of one symmetric pair.
         chestplate.m_171599_(
            "neck_r2",
            CubeListBuilder.m_171558_()
               .m_171514_(48, 65)
               .m_171488_(-2.0F, -2.0F, -4.5F, -1.0F, 3.0F, 9.0F, new CubeDeformation(0.5F)),
            PartPose.m_171423_(-1.7881F, -1.9234F, -0.01F, 0.0F, 0.0F, -0.3054F)
         );
         chestplate.m_171599_(
            "cube_r3",
            CubeListBuilder.m_171558_()
               .m_171514_(46, 8)
               .m_171488_(0.0F, -1.0F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(0.8103F, 2.9F, -3.092F, 0.0F, -0.3491F, 0.0F)
         );
         chestplate.m_171599_(
            "cube_r4",
            CubeListBuilder.m_171558_()
               .m_171514_(50, 19)
               .m_171488_(0.0F, -1.0F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-0.8103F, 2.9F, -3.092F, 0.0F, -0.3491F, 0.0F)
         );
         chestplate.m_171599_(
            "cube_r5",
            CubeListBuilder.m_171558_()
               .m_171514_(52, 19)
               .m_171488_(-1.0F, -1.0F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(0.8103F, 2.9F, -3.092F, 0.0F, 0.3491F, 0.0F)
         );
         chestplate.m_171599_(
            "cube_r6",
            CubeListBuilder.m_171558_()
               .m_171514_(48, 12)
               .m_171488_(-1.0F, -1.0F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(3.1897F, 2.9F, -3.092F, 0.0F, 0.3491F, 0.0F)
         );
         chestplate.m_171599_(
            "neck_r3",
            CubeListBuilder.m_171558_()
               .m_171514_(32, 38)
               .m_171488_(3.0F, -2.0F, -4.5F, -1.0F, 3.0F, 9.0F, new CubeDeformation(0.5F)),
            PartPose.m_171423_(1.7881F, -1.9234F, -0.01F, 0.0F, 0.0F, 0.3054F)
         );
         // The left arm piece is the 4x12x4 sleeve from x -1 to 3, swollen 0.25, with four rotated
         // children; the right arm further down mirrors it.
         PartDefinition leftArm = root.m_171597_("left_arm");
         PartDefinition leftArmPiece = leftArm.m_171599_(
            "leftarm",
            CubeListBuilder.m_171558_()
               .m_171514_(0, 26)
               .m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
            PartPose.f_171404_
         );
         // A 5x2x6 plate raised to y -1.299 and tilted 0.1745 (10 degrees) about z. cube_r13 on
         // the right arm uses the negated pivot x -2.4821 and tilt -0.1745, and its cube start of
         // -1.5179 against -3.4821 here mirrors the span.
         leftArmPiece.m_171599_(
            "cube_r7",
            CubeListBuilder.m_171558_()
               .m_171514_(28, 16)
               .m_171488_(-3.4821F, -1.5F, -3.0F, 5.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(2.4821F, -1.299F, 0.0F, 0.0F, 0.0F, 0.1745F)
         );
         // cube_r8 and cube_r9 are zero-width fins at z 3.3796 and -3.3693, on opposite sides of
         // the sleeve. The right arm repeats them as cube_r12 and cube_r14, with x pivots and the
         // y and z rotations negated.
         leftArmPiece.m_171599_(
            "cube_r8",
            CubeListBuilder.m_171558_()
               .m_171514_(32, 57)
               .m_171488_(0.0F, -1.6817F, -0.5753F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-0.1177F, 0.3518F, 3.3796F, 1.73F, 1.3265F, 1.8152F)
         );
         leftArmPiece.m_171599_(
            "cube_r9",
            CubeListBuilder.m_171558_()
               .m_171514_(54, 26)
               .m_171488_(0.0F, -1.6817F, -0.5753F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-0.0802F, 0.3437F, -3.3693F, -1.3769F, 1.3279F, -1.3135F)
         );
         // A side fin at x 3.5955, outside the sleeve's edge at 3.25 (3 plus the 0.25 swell),
         // tipped -0.2182 about z. cube_r11 on the right arm is its mirror at -3.5955 with
         // +0.2182.
         leftArmPiece.m_171599_(
            "cube_r10",
            CubeListBuilder.m_171558_()
               .m_171514_(12, 54)
               .m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(3.5955F, 0.3435F, 0.0F, 0.0F, 0.0F, -0.2182F)
         );
         PartDefinition rightArm = root.m_171597_("right_arm");
         PartDefinition rightArmPiece = rightArm.m_171599_(
            "rightarm",
            CubeListBuilder.m_171558_()
               .m_171514_(16, 26)
               .m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
            PartPose.f_171404_
         );
         rightArmPiece.m_171599_(
            "cube_r11",
            CubeListBuilder.m_171558_()
               .m_171514_(0, 54)
               .m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-3.5955F, 0.3435F, 0.0F, 0.0F, 0.0F, 0.2182F)
         );
         rightArmPiece.m_171599_(
            "cube_r12",
            CubeListBuilder.m_171558_()
               .m_171514_(24, 54)
               .m_171488_(0.0F, -1.6817F, -0.5753F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(0.1177F, 0.3518F, 3.3796F, 1.73F, -1.3265F, -1.8152F)
         );
         rightArmPiece.m_171599_(
            "cube_r13",
            CubeListBuilder.m_171558_()
               .m_171514_(24, 8)
               .m_171488_(-1.5179F, -1.5F, -3.0F, 5.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-2.4821F, -1.299F, 0.0F, 0.0F, 0.0F, -0.1745F)
         );
         rightArmPiece.m_171599_(
            "cube_r14",
            CubeListBuilder.m_171558_()
               .m_171514_(54, 19)
               .m_171488_(0.0F, -1.6817F, -0.5753F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(0.0802F, 0.3437F, -3.3693F, -1.3769F, -1.3279F, 1.3135F)
         );
      }

      // The leg parts are looked up outside the LEGS and FEET branches so both branches can share
      // them; for other slots the lookups still run, but nothing is attached.
      PartDefinition rightLeg = root.m_171597_("right_leg");
      PartDefinition leftLeg = root.m_171597_("left_leg");
      if (slot == EquipmentSlot.LEGS) {
         // LEGS adds only a 4x3x4 band at the top of each leg, from y 0 to 3, swollen 0.25.
         rightLeg.m_171599_(
            "rightleg",
            CubeListBuilder.m_171558_().m_171514_(50, 12).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.25F)),
            PartPose.f_171404_
         );
         leftLeg.m_171599_(
            "leftleg",
            CubeListBuilder.m_171558_().m_171514_(32, 50).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.25F)),
            PartPose.f_171404_
         );
      }

      if (slot == EquipmentSlot.FEET) {
         // FEET adds a tall boot per leg: a 4x8x4 shaft from y 4 to 12, a 4x3x1 toe and a 2x2x1
         // front plate. The shaft starts one unit below where the LEGS band ends at y 3.
         PartDefinition leftBoot = leftLeg.m_171599_(
            "leftboot",
            CubeListBuilder.m_171558_()
               .m_171514_(16, 42)
               .m_171488_(-2.0F, 4.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.25F))
               .m_171514_(54, 33)
               .m_171488_(-2.0225F, 9.0175F, -3.0075F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.25F))
               .m_171514_(40, 57)
               .m_171488_(-1.0225F, 5.0175F, -2.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.25F)),
            PartPose.f_171404_
         );
         // A 5x1x6 ring centred at y 3.5, so its cube runs from 3 to 4 and fills exactly the
         // one-unit gap between the LEGS band and the boot shaft. It tilts -0.1745 about z and is
         // mirrored by legthing1_r1 on the right boot at +0.1745, with x pivot -0.5 instead of
         // 0.5.
         leftBoot.m_171599_(
            "legthing2_r1",
            CubeListBuilder.m_171558_()
               .m_171514_(32, 24)
               .m_171488_(-2.5F, -0.5F, -3.0F, 5.0F, 1.0F, 6.0F, new CubeDeformation(0.25F)),
            PartPose.m_171423_(0.5F, 3.5F, 0.0F, 0.0F, 0.0F, -0.1745F)
         );
         // The right boot's toe and plate start 0.045 further along x than the left's (-1.9775
         // against -2.0225), mirroring the left boot's small offset in the opposite direction.
         PartDefinition rightBoot = rightLeg.m_171599_(
            "rightboot",
            CubeListBuilder.m_171558_()
               .m_171514_(40, 60)
               .m_171488_(-1.9775F, 9.0175F, -3.0075F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.25F))
               .m_171514_(48, 0)
               .m_171488_(-2.0F, 4.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.25F))
               .m_171514_(59, 56)
               .m_171488_(-0.9775F, 5.0175F, -2.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.25F)),
            PartPose.f_171404_
         );
         rightBoot.m_171599_(
            "legthing1_r1",
            CubeListBuilder.m_171558_()
               .m_171514_(32, 31)
               .m_171488_(-2.5F, -0.5F, -3.0F, 5.0F, 1.0F, 6.0F, new CubeDeformation(0.25F)),
            PartPose.m_171423_(-0.5F, 3.5F, 0.0F, 0.0F, 0.0F, 0.1745F)
         );
      }

      // Every Holy Knight piece uses a 128x128 sheet, whatever the slot.
      return LayerDefinition.m_171565_(mesh, 128, 128);
   }

   /**
    * Builds Impel Guard pieces by slot: HEAD gets a layered helmet with two tilted front strips,
    * CHEST a torso and two sleeves, LEGS upper leg cubes and FEET lower leg cubes; any other slot
    * gets the bare skeleton. Uses a 128x128 sheet.
    */
   public static LayerDefinition createImpelGuard(EquipmentSlot slot) {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      if (slot == EquipmentSlot.HEAD) {
         PartDefinition head = root.m_171597_("head");
         // The helmet stacks, from the top, a 10x3x10 crown from y -10.7 to -7.7 swollen 0.2, a
         // 10x2x10 layer from -7.7 to -5.7, and an 8x3x8 band from -5.5 to -2.5 swollen 0.4; that
         // swell lifts the band's top to -5.9, into the layer above.
         PartDefinition helmet = head.m_171599_(
            "helmet",
            CubeListBuilder.m_171558_()
               .m_171514_(0, 14)
               .m_171488_(-5.0F, -7.7F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
               .m_171514_(0, 0)
               .m_171488_(-5.0F, -10.7F, -5.0F, 10.0F, 3.0F, 10.0F, new CubeDeformation(0.2F))
               .m_171514_(0, 27)
               .m_171488_(-4.0F, -5.5F, -4.0F, 8.0F, 3.0F, 8.0F, new CubeDeformation(0.4F)),
            PartPose.f_171404_
         );
         // hat_r1 and hat_r2 are front strips tilted 0.4363 (25 degrees) about x. The same two
         // pivots, cubes and rotations appear in createHeadJailerHat with different texture
         // positions.
         helmet.m_171599_(
            "hat_r1",
            CubeListBuilder.m_171558_()
               .m_171514_(51, 54)
               .m_171488_(-4.0F, 0.0425F, -2.3581F, 8.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(0.0F, -6.8778F, -3.6674F, 0.4363F, 0.0F, 0.0F)
         );
         helmet.m_171599_(
            "hat_r2",
            CubeListBuilder.m_171558_()
               .m_171514_(17, 39)
               .m_171488_(-3.0F, 0.0425F, -4.3581F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(0.0F, -7.3004F, -2.7611F, 0.4363F, 0.0F, 0.0F)
         );
      }

      // The chest branch swells the torso by 0.33 and the sleeves by 0.32 or 0.35, so overlapping
      // layers keep distinct surfaces instead of sharing faces.
      if (slot == EquipmentSlot.CHEST) {
         PartDefinition body = root.m_171597_("body");
         body.m_171599_(
            "chestplate",
            CubeListBuilder.m_171558_().m_171514_(33, 27).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.33F)),
            PartPose.f_171404_
         );
         PartDefinition leftArm = root.m_171597_("left_arm");
         // The left sleeve has four cubes: an upper sleeve from y -2 to 6 swollen 0.32, a 4x2x4
         // band from 1 to 3 swollen 0.35 over it, a small 1x2x3 plate at x 2.5 on the outer side,
         // and a 4x4x4 lower sleeve from 6 to 10. The right sleeve lists only the upper and lower
         // cubes.
         leftArm.m_171599_(
            "leftarm",
            CubeListBuilder.m_171558_()
               .m_171514_(0, 39)
               .m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.32F))
               .m_171514_(17, 56)
               .m_171488_(-1.0F, 1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.35F))
               .m_171514_(58, 0)
               .m_171488_(2.5F, 1.0F, -1.5F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
               .m_171514_(0, 52)
               .m_171488_(-1.0F, 6.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.35F)),
            PartPose.f_171404_
         );
         PartDefinition rightArm = root.m_171597_("right_arm");
         rightArm.m_171599_(
            "rightarm",
            CubeListBuilder.m_171558_()
               .m_171514_(34, 54)
               .m_171488_(-3.0F, 6.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.35F))
               .m_171514_(41, 0)
               .m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.32F)),
            PartPose.f_171404_
         );
      }

      PartDefinition rightLeg = root.m_171597_("right_leg");
      PartDefinition leftLeg = root.m_171597_("left_leg");
      if (slot == EquipmentSlot.LEGS) {
         // The leg cubes run from y 0 to 7 swollen 0.3, and the FEET cubes continue from 7 to 12
         // swollen 0.26, so the two pieces together cover the full 12-unit leg with no overlap in
         // their nominal sizes.
         rightLeg.m_171599_(
            "rightleg",
            CubeListBuilder.m_171558_().m_171514_(41, 13).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.3F)),
            PartPose.f_171404_
         );
         leftLeg.m_171599_(
            "leftleg",
            CubeListBuilder.m_171558_().m_171514_(17, 44).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.3F)),
            PartPose.f_171404_
         );
      }

      if (slot == EquipmentSlot.FEET) {
         leftLeg.m_171599_(
            "leftboot",
            CubeListBuilder.m_171558_().m_171514_(34, 44).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.26F)),
            PartPose.f_171404_
         );
         rightLeg.m_171599_(
            "rightboot",
            CubeListBuilder.m_171558_().m_171514_(51, 44).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.26F)),
            PartPose.f_171404_
         );
      }

      return LayerDefinition.m_171565_(mesh, 128, 128);
   }

   /**
    * Builds the head jailer hat from the top two helmet layers and the two front strips of the
    * Impel Guard helmet, with identical cubes, pivots and rotations. It leaves out the 8x3x8 band
    * and reads the strips from texture positions (58,8) and (61,52). It takes no slot, always
    * fills the head and returns a 128x128 layer.
    */
   public static LayerDefinition createHeadJailerHat() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition head = root.m_171597_("head");
      PartDefinition helmet = head.m_171599_(
         "helmet",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 14)
            .m_171488_(-5.0F, -7.7F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
            .m_171514_(0, 0)
            .m_171488_(-5.0F, -10.7F, -5.0F, 10.0F, 3.0F, 10.0F, new CubeDeformation(0.2F)),
         PartPose.f_171404_
      );
      helmet.m_171599_(
         "hat_r1",
         CubeListBuilder.m_171558_()
            .m_171514_(58, 8)
            .m_171488_(-4.0F, 0.0425F, -2.3581F, 8.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(0.0F, -6.8778F, -3.6674F, 0.4363F, 0.0F, 0.0F)
      );
      helmet.m_171599_(
         "hat_r2",
         CubeListBuilder.m_171558_()
            .m_171514_(61, 52)
            .m_171488_(-3.0F, 0.0425F, -4.3581F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(0.0F, -7.3004F, -2.7611F, 0.4363F, 0.0F, 0.0F)
      );
      return LayerDefinition.m_171565_(mesh, 128, 128);
   }

   /**
    * Builds prisoner pieces for CHEST (torso and two 9-tall sleeves) or LEGS (two 9-tall leg
    * cubes); every other slot returns the bare skeleton. Unlike the other slot builders, it looks
    * up each part inside the branch that uses it.
    */
   public static LayerDefinition createPrisoner(EquipmentSlot slot) {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      if (slot == EquipmentSlot.CHEST) {
         PartDefinition body = root.m_171597_("body");
         // The torso and sleeves swell by 0.3 and the legs below by 0.27. A sleeve from y -2 to 7
         // stops 3 short of the -2 to 10 sleeves used by the other suits.
         body.m_171599_(
            "chestplate",
            CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3F)),
            PartPose.f_171404_
         );
         PartDefinition leftArm = root.m_171597_("left_arm");
         leftArm.m_171599_(
            "leftarm", CubeListBuilder.m_171558_().m_171514_(17, 17).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.f_171404_
         );
         PartDefinition rightArm = root.m_171597_("right_arm");
         rightArm.m_171599_(
            "rightarm", CubeListBuilder.m_171558_().m_171514_(0, 17).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.f_171404_
         );
      }

      if (slot == EquipmentSlot.LEGS) {
         PartDefinition leftLeg = root.m_171597_("left_leg");
         // Each leg cube runs from the hip at y 0 down to 9, leaving the bottom 3 units of the
         // 12-unit leg uncovered.
         leftLeg.m_171599_(
            "leftleg", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.27F)), PartPose.f_171404_
         );
         PartDefinition rightLeg = root.m_171597_("right_leg");
         rightLeg.m_171599_(
            "rightleg", CubeListBuilder.m_171558_().m_171514_(25, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.27F)), PartPose.f_171404_
         );
      }

      // The prisoner pieces use a 64x64 sheet.
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Builds the CP0 suit: a torso with a built-in tie, fifteen rotated details on an inner part
    * named body, and two sleeves. Its geometry matches goroseiSuitMesh plus the tie from
    * createGoroseiTieSuit, but here the tie is part of this mesh: the (10,42) cube sits in the
    * torso list, and cube_r6 and cube_r11 repeat tie_r2 and tie_r1 at the same pivots (5.24184
    * where the tie builder writes 5.2418).
    */
   public static LayerDefinition createCp0Suit() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition body = root.m_171597_("body");
      PartDefinition rightArm = root.m_171597_("right_arm");
      PartDefinition leftArm = root.m_171597_("left_arm");
      // The inner part reuses the name body under the skeleton's body, the same nesting
      // goroseiSuitMesh builds. A lookup for body on the root finds the skeleton part, and a
      // second lookup on that part finds this one.
      PartDefinition suit = body.m_171599_(
         "body",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 0)
            .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F))
            .m_171514_(10, 42)
            .m_171488_(-1.0F, 2.0F, -2.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
         PartPose.f_171404_
      );
      // A zero-width, 6-long strip given a quarter turn (1.5708) about y, so its length runs along
      // x instead of z.
      suit.m_171599_(
         "cube_r1",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 20)
            .m_171488_(-1.76201F, -2.0F, -0.0381F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-2.93799F, 0.96236F, 0.44709F, 0.0F, 1.5708F, 0.0F)
      );
      // The details come in mirror pairs that negate the x pivot and the y and z rotations while
      // keeping the x rotation: cube_r2 with cube_r5 at ±3.74975, cube_r3 with cube_r13, cube_r4
      // with cube_r14, cube_r9 with cube_r15, cube_r7 with cube_r10, and cube_r8 with cube_r12.
      suit.m_171599_(
         "cube_r2",
         CubeListBuilder.m_171558_()
            .m_171514_(28, 43)
            .m_171488_(0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.74975F, 0.46819F, -2.88212F, 0.43242F, 0.01594F, -0.28635F)
      );
      suit.m_171599_(
         "cube_r3",
         CubeListBuilder.m_171558_()
            .m_171514_(44, 22)
            .m_171488_(0.39085F, -0.5F, -1.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-2.28603F, 1.0111F, -2.6747F, 0.42409F, 0.08858F, -0.4453F)
      );
      // cube_r4 has zero height, so before rotation it is a flat sheet in the x-z plane. It starts
      // at 0.39085 and cube_r14 at -1.39085, so with width 1 they give the mirrored spans
      // 0.39085..1.39085 and -1.39085..-0.39085.
      suit.m_171599_(
         "cube_r4",
         CubeListBuilder.m_171558_()
            .m_171514_(26, 11)
            .m_171488_(0.39085F, -0.5F, -1.0F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.34975F, 1.26819F, -2.68212F, 0.43242F, 0.01594F, -0.28635F)
      );
      suit.m_171599_(
         "cube_r5",
         CubeListBuilder.m_171558_()
            .m_171514_(22, 42)
            .m_171488_(-0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.74975F, 0.46819F, -2.88212F, 0.43242F, -0.01594F, 0.28635F)
      );
      suit.m_171599_(
         "cube_r6",
         CubeListBuilder.m_171558_()
            .m_171514_(40, 43)
            .m_171488_(-1.5F, -1.5F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(0.0F, 3.0F, -2.5F, 0.0F, 0.0F, 0.7854F)
      );
      suit.m_171599_(
         "cube_r7",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 27)
            .m_171488_(-1.0F, -3.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-2.34651F, 1.91869F, 0.1391F, 0.0F, 0.17453F, 0.0F)
      );
      suit.m_171599_(
         "cube_r8",
         CubeListBuilder.m_171558_()
            .m_171514_(40, 0)
            .m_171488_(-0.7F, -1.0F, -2.0F, 0.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-1.9F, 1.7F, -2.0F, 0.39299F, 0.41605F, -0.53959F)
      );
      suit.m_171599_(
         "cube_r9",
         CubeListBuilder.m_171558_()
            .m_171514_(16, 42)
            .m_171488_(0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.34975F, 1.26819F, -2.68212F, 0.43242F, 0.01594F, -0.28635F)
      );
      suit.m_171599_(
         "cube_r10",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 35)
            .m_171488_(1.0F, -3.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(2.34651F, 1.91869F, 0.1391F, 0.0F, -0.17453F, 0.0F)
      );
      suit.m_171599_(
         "cube_r11",
         CubeListBuilder.m_171558_()
            .m_171514_(40, 8)
            .m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(0.0F, 5.24184F, -1.83554F, 0.43633F, 0.0F, 0.0F)
      );
      suit.m_171599_(
         "cube_r12",
         CubeListBuilder.m_171558_()
            .m_171514_(40, 27)
            .m_171488_(0.7F, -1.0F, -2.0F, 0.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(1.9F, 1.7F, -2.0F, 0.39299F, -0.41605F, 0.53959F)
      );
      suit.m_171599_(
         "cube_r13",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 45)
            .m_171488_(-0.39085F, -0.5F, -1.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(2.28603F, 1.0111F, -2.6747F, 0.42409F, -0.08858F, 0.4453F)
      );
      suit.m_171599_(
         "cube_r14",
         CubeListBuilder.m_171558_()
            .m_171514_(4, 45)
            .m_171488_(-1.39085F, -0.5F, -1.0F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.34975F, 1.26819F, -2.68212F, 0.43242F, -0.01594F, 0.28635F)
      );
      suit.m_171599_(
         "cube_r15",
         CubeListBuilder.m_171558_()
            .m_171514_(34, 43)
            .m_171488_(-0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.34975F, 1.26819F, -2.68212F, 0.43242F, -0.01594F, 0.28635F)
      );
      // The sleeves are plain 4x12x4 arm cubes swollen 0.25, spanning y -2 to 10 from the shoulder
      // pivot. The Gorosei and Cipherpol suits use the same cubes with texture positions (0,16)
      // and (16,16).
      leftArm.m_171599_(
         "leftarm",
         CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      rightArm.m_171599_(
         "rightarm",
         CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Same cubes and texture positions as createGoroseiLeggings; the only difference is that the
    * left leg is added first.
    */
   public static LayerDefinition createCp0Leggings() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition rightLeg = root.m_171597_("right_leg");
      PartDefinition leftLeg = root.m_171597_("left_leg");
      leftLeg.m_171599_(
         "leftleg",
         CubeListBuilder.m_171558_().m_171514_(32, 10).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.255F)),
         PartPose.f_171404_
      );
      rightLeg.m_171599_(
         "rightleg",
         CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.255F)),
         PartPose.f_171404_
      );
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Same cubes and texture positions as createGoroseiShoes, with the left boot added first.
    */
   public static LayerDefinition createCp0Boots() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition rightLeg = root.m_171597_("right_leg");
      PartDefinition leftLeg = root.m_171597_("left_leg");
      leftLeg.m_171599_(
         "leftboot",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 42)
            .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F))
            .m_171514_(0, 32)
            .m_171488_(-2.0F, 8.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      rightLeg.m_171599_(
         "rightboot",
         CubeListBuilder.m_171558_()
            .m_171514_(24, 0)
            .m_171488_(-2.0F, 8.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.25F))
            .m_171514_(40, 40)
            .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Builds glasses on the head: an inner part, also named head, holds the frame cubes and
    * fourteen rotated details. Most cubes have a negative deformation between -0.249 and -0.3,
    * which trims each side by that much, so 1-unit cubes render about 0.4 to 0.5 thick.
    */
   public static LayerDefinition createCipherpolGlasses() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition head = root.m_171597_("head");
      // The child named head under the skeleton's head uses the same nesting as the suits' inner
      // body parts, so a lookup for head on the root returns the skeleton part, not this frame.
      // The two 3x2x0 flat cubes at z -4.5 swell by 0.03 rather than shrinking; the second one,
      // with the per-cube setting, spans -3.5..-0.5, mirroring the first's 0.5..3.5.
      PartDefinition glasses = head.m_171599_(
         "head",
         CubeListBuilder.m_171558_()
            .m_171514_(54, 62)
            .m_171488_(-3.5F, -4.2F, -5.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
            .m_171514_(19, 62)
            .m_171488_(-1.0F, -4.7F, -5.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.3F))
            .m_171514_(21, 57)
            .m_171488_(-1.25865F, -5.3117F, -4.99F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.249F))
            .m_171514_(25, 57)
            .m_171488_(-3.75865F, -5.3117F, -4.99F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.249F))
            .m_171514_(43, 58)
            .m_171488_(-4.7F, -5.2F, -5.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.3F))
            .m_171514_(27, 60)
            .m_171488_(0.25865F, -5.3117F, -4.99F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.249F))
            .m_171514_(43, 58)
            .m_171488_(2.7F, -5.2F, -5.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.3F))
            .m_171514_(47, 53)
            .m_171488_(0.5F, -5.3F, -4.5F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.03F))
            .m_171514_(56, 47)
            .m_171480_()
            .m_171488_(-3.5F, -5.3F, -4.5F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.03F))
            .m_171555_(false)
            .m_171514_(54, 62)
            .m_171480_()
            .m_171488_(0.5F, -4.2F, -5.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
            .m_171555_(false)
            .m_171514_(19, 60)
            .m_171480_()
            .m_171488_(0.75865F, -5.3117F, -4.99F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.249F))
            .m_171555_(false),
         PartPose.f_171404_
      );
      // cube_r1 and cube_r10 mirror each other at x ∓3.17348 with z rotations of ±1.00356, and
      // cube_r4 and cube_r9 pair the same way at ±0.28922. The quarter-turned pairs
      // cube_r2/cube_r13, cube_r3/cube_r14, cube_r5/cube_r12 and cube_r6/cube_r11 negate x and the
      // 1.5708 turn.
      glasses.m_171599_(
         "cube_r1",
         CubeListBuilder.m_171558_()
            .m_171514_(53, 56)
            .m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.263F)),
         PartPose.m_171423_(-3.17348F, -3.79517F, -4.5F, 0.0F, 0.0F, 1.00356F)
      );
      glasses.m_171599_(
         "cube_r2",
         CubeListBuilder.m_171558_()
            .m_171514_(26, 62)
            .m_171488_(0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.26F)),
         PartPose.m_171423_(-3.26865F, -3.0417F, -4.5F, 0.0F, 0.0F, -1.5708F)
      );
      glasses.m_171599_(
         "cube_r3",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 60)
            .m_171488_(0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.26F)),
         PartPose.m_171423_(-3.26865F, -3.5217F, -4.5F, 0.0F, 0.0F, -1.5708F)
      );
      glasses.m_171599_(
         "cube_r4",
         CubeListBuilder.m_171558_()
            .m_171514_(47, 62)
            .m_171488_(-1.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.265F)),
         PartPose.m_171423_(-0.28922F, -4.63856F, -4.5F, 0.0F, 0.0F, -1.00356F)
      );
      glasses.m_171599_(
         "cube_r5",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 62)
            .m_171488_(0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.26F)),
         PartPose.m_171423_(-0.74865F, -3.0417F, -4.5F, 0.0F, 0.0F, -1.5708F)
      );
      glasses.m_171599_(
         "cube_r6",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 60)
            .m_171488_(0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.26F)),
         PartPose.m_171423_(-0.74865F, -3.5217F, -4.5F, 0.0F, 0.0F, -1.5708F)
      );
      // 5-long side bars given a quarter turn about y at x -4.2 and 4.2, so their length runs
      // front to back from z -3.6. cube_r7's cube starts at -1 and cube_r8's at -4, so the spans
      // -1..4 and -4..1 mirror each other.
      glasses.m_171599_(
         "cube_r7",
         CubeListBuilder.m_171558_()
            .m_171514_(50, 50)
            .m_171488_(-1.0F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.3F)),
         PartPose.m_171423_(-4.2F, -4.7F, -3.6F, 0.0F, -1.5708F, 0.0F)
      );
      glasses.m_171599_(
         "cube_r8",
         CubeListBuilder.m_171558_()
            .m_171514_(50, 59)
            .m_171488_(-4.0F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.3F)),
         PartPose.m_171423_(4.2F, -4.7F, -3.6F, 0.0F, 1.5708F, 0.0F)
      );
      glasses.m_171599_(
         "cube_r9",
         CubeListBuilder.m_171558_()
            .m_171514_(47, 62)
            .m_171480_()
            .m_171488_(0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.265F))
            .m_171555_(false),
         PartPose.m_171423_(0.28922F, -4.63856F, -4.5F, 0.0F, 0.0F, 1.00356F)
      );
      glasses.m_171599_(
         "cube_r10",
         CubeListBuilder.m_171558_()
            .m_171514_(53, 56)
            .m_171480_()
            .m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.263F))
            .m_171555_(false),
         PartPose.m_171423_(3.17348F, -3.79517F, -4.5F, 0.0F, 0.0F, -1.00356F)
      );
      glasses.m_171599_(
         "cube_r11",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 60)
            .m_171480_()
            .m_171488_(-1.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.26F))
            .m_171555_(false),
         PartPose.m_171423_(0.74865F, -3.5217F, -4.5F, 0.0F, 0.0F, 1.5708F)
      );
      glasses.m_171599_(
         "cube_r12",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 62)
            .m_171480_()
            .m_171488_(-1.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.26F))
            .m_171555_(false),
         PartPose.m_171423_(0.74865F, -3.0417F, -4.5F, 0.0F, 0.0F, 1.5708F)
      );
      glasses.m_171599_(
         "cube_r13",
         CubeListBuilder.m_171558_()
            .m_171514_(26, 62)
            .m_171480_()
            .m_171488_(-1.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.26F))
            .m_171555_(false),
         PartPose.m_171423_(3.26865F, -3.0417F, -4.5F, 0.0F, 0.0F, 1.5708F)
      );
      glasses.m_171599_(
         "cube_r14",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 60)
            .m_171480_()
            .m_171488_(-1.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.26F))
            .m_171555_(false),
         PartPose.m_171423_(3.26865F, -3.5217F, -4.5F, 0.0F, 0.0F, 1.5708F)
      );
      // The glasses use a 64x64 sheet.
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Builds the Cipherpol chestplate. The torso list adds a longer tie, a tie tip, two 1x13x4 side
    * panels (x -4 to -3 and 3 to 4) and a 5x13x2 back panel, all 13 tall, so they hang one unit
    * below the 12-tall torso. It repeats the Gorosei detail parts at the same pivots and
    * rotations, except the pair at x ±1.9, with different texture positions. From the tie it keeps
    * only the 45-degree knot (cube_r6), and it adds the usual sleeves.
    */
   public static LayerDefinition createCipherpolChestplate() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition body = root.m_171597_("body");
      PartDefinition rightArm = root.m_171597_("right_arm");
      PartDefinition leftArm = root.m_171597_("left_arm");
      // The side and back panels swell by 0.3, more than the torso's 0.25, so they sit just
      // outside it. The back panel starts at z 0.001 rather than 0, keeping its front face 0.001
      // off the body's centre plane.
      PartDefinition suit = body.m_171599_(
         "body",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 0)
            .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F))
            .m_171514_(44, 45)
            .m_171488_(-1.0F, 2.0F, -2.5F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
            .m_171514_(48, 7)
            .m_171488_(-1.0F, 6.0F, -2.5F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(32, 17)
            .m_171488_(3.0F, 0.0F, -2.0F, 1.0F, 13.0F, 4.0F, new CubeDeformation(0.3F))
            .m_171514_(0, 32)
            .m_171488_(-2.6F, 0.01F, 0.001F, 5.0F, 13.0F, 2.0F, new CubeDeformation(0.3F))
            .m_171514_(30, 34)
            .m_171488_(-4.0F, 0.0F, -2.0F, 1.0F, 13.0F, 4.0F, new CubeDeformation(0.3F)),
         PartPose.f_171404_
      );
      suit.m_171599_(
         "cube_r1",
         CubeListBuilder.m_171558_()
            .m_171514_(42, 25)
            .m_171488_(-1.76201F, -2.0F, -0.0381F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-2.93799F, 0.96236F, 0.44709F, 0.0F, 1.5708F, 0.0F)
      );
      suit.m_171599_(
         "cube_r2",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 47)
            .m_171488_(0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.74975F, 0.46819F, -2.88212F, 0.43242F, 0.01594F, -0.28635F)
      );
      suit.m_171599_(
         "cube_r3",
         CubeListBuilder.m_171558_()
            .m_171514_(24, 44)
            .m_171488_(0.39085F, -0.5F, -1.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-2.28603F, 1.0111F, -2.6747F, 0.42409F, 0.08858F, -0.4453F)
      );
      suit.m_171599_(
         "cube_r4",
         CubeListBuilder.m_171558_()
            .m_171514_(48, 3)
            .m_171488_(0.39085F, -0.5F, -1.0F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.34975F, 1.26819F, -2.68212F, 0.43242F, 0.01594F, -0.28635F)
      );
      suit.m_171599_(
         "cube_r5",
         CubeListBuilder.m_171558_()
            .m_171514_(6, 47)
            .m_171488_(-0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.74975F, 0.46819F, -2.88212F, 0.43242F, -0.01594F, 0.28635F)
      );
      suit.m_171599_(
         "cube_r6",
         CubeListBuilder.m_171558_()
            .m_171514_(48, 0)
            .m_171488_(-1.5F, -1.5F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(0.0F, 3.0F, -2.5F, 0.0F, 0.0F, 0.7854F)
      );
      suit.m_171599_(
         "cube_r7",
         CubeListBuilder.m_171558_()
            .m_171514_(24, 5)
            .m_171488_(-1.0F, -3.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-2.34651F, 1.91869F, 0.1391F, 0.0F, 0.17453F, 0.0F)
      );
      suit.m_171599_(
         "cube_r8",
         CubeListBuilder.m_171558_()
            .m_171514_(12, 47)
            .m_171488_(0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.34975F, 1.26819F, -2.68212F, 0.43242F, 0.01594F, -0.28635F)
      );
      suit.m_171599_(
         "cube_r9",
         CubeListBuilder.m_171558_()
            .m_171514_(24, 10)
            .m_171488_(1.0F, -3.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(2.34651F, 1.91869F, 0.1391F, 0.0F, -0.17453F, 0.0F)
      );
      suit.m_171599_(
         "cube_r10",
         CubeListBuilder.m_171558_()
            .m_171514_(40, 45)
            .m_171488_(-0.39085F, -0.5F, -1.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(2.28603F, 1.0111F, -2.6747F, 0.42409F, -0.08858F, 0.4453F)
      );
      suit.m_171599_(
         "cube_r11",
         CubeListBuilder.m_171558_()
            .m_171514_(48, 5)
            .m_171488_(-1.39085F, -0.5F, -1.0F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.34975F, 1.26819F, -2.68212F, 0.43242F, -0.01594F, 0.28635F)
      );
      suit.m_171599_(
         "cube_r12",
         CubeListBuilder.m_171558_()
            .m_171514_(18, 47)
            .m_171488_(-0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.34975F, 1.26819F, -2.68212F, 0.43242F, -0.01594F, 0.28635F)
      );
      leftArm.m_171599_(
         "leftarm",
         CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      rightArm.m_171599_(
         "rightarm",
         CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Builds Cipherpol leggings: 8-tall leg cubes like the Gorosei ones, with texture positions
    * (32,5) and (14,32), plus a belt on the body. The belt is the one cube group in this set that
    * sits outside the leg parts.
    */
   public static LayerDefinition createCipherpolLeggings() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition body = root.m_171597_("body");
      PartDefinition rightLeg = root.m_171597_("right_leg");
      PartDefinition leftLeg = root.m_171597_("left_leg");
      leftLeg.m_171599_(
         "leftleg",
         CubeListBuilder.m_171558_().m_171514_(32, 5).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.255F)),
         PartPose.f_171404_
      );
      rightLeg.m_171599_(
         "rightleg",
         CubeListBuilder.m_171558_().m_171514_(14, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.255F)),
         PartPose.f_171404_
      );
      // The belt is an 8x1x4 band at y 10.52 to 11.52, swollen 0.26 to stay outside a 0.25 torso,
      // and it ends 0.48 above the hip pivot at 12. The 3x2x1 buckle at z -2.8 shrinks by 0.3 on
      // each side, so it renders about 2.4x1.4x0.4.
      body.m_171599_(
         "belt",
         CubeListBuilder.m_171558_()
            .m_171514_(24, 0)
            .m_171488_(-4.0F, 10.52F, -2.0F, 8.0F, 1.0F, 4.0F, new CubeDeformation(0.26F))
            .m_171514_(50, 43)
            .m_171488_(-1.5F, 10.02F, -2.8F, 3.0F, 2.0F, 1.0F, new CubeDeformation(-0.3F)),
         PartPose.f_171404_
      );
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Same layout as createCp0Boots, a 4x4x4 block and a 4x2x1 toe on each leg, but reading from
    * the Cipherpol texture positions.
    */
   public static LayerDefinition createCipherpolBoots() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition rightLeg = root.m_171597_("right_leg");
      PartDefinition leftLeg = root.m_171597_("left_leg");
      leftLeg.m_171599_(
         "leftboot",
         CubeListBuilder.m_171558_()
            .m_171514_(14, 44)
            .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F))
            .m_171514_(42, 17)
            .m_171488_(-2.0F, 8.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      rightLeg.m_171599_(
         "rightboot",
         CubeListBuilder.m_171558_()
            .m_171514_(40, 34)
            .m_171488_(-2.0F, 8.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.25F))
            .m_171514_(40, 42)
            .m_171488_(-2.0F, 10.0F, -3.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      return LayerDefinition.m_171565_(mesh, 64, 64);
   }

   /**
    * Shared body of both Gorosei suit builders. It returns the unwrapped mesh so
    * createGoroseiTieSuit can add the tie to the inner body part before wrapping. Each call builds
    * a new skeleton through emptyHumanoid, so the two builders never share parts.
    */
   private static MeshDefinition goroseiSuitMesh() {
      MeshDefinition mesh = emptyHumanoid();
      PartDefinition root = mesh.m_171576_();
      PartDefinition body = root.m_171597_("body");
      PartDefinition rightArm = root.m_171597_("right_arm");
      PartDefinition leftArm = root.m_171597_("left_arm");
      // The suit part is a second part named body under the skeleton's body. createGoroseiTieSuit
      // finds it by looking up body twice, so renaming it here means changing that lookup too.
      PartDefinition suit = body.m_171599_(
         "body",
         CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      // Thirteen details: cube_r1, a strip turned 1.5708 about y, has no partner, and the other
      // twelve form mirror pairs that negate the x pivot and the y and z rotations, such as
      // cube_r7 at (-1.9, 1.7, -2) and cube_r10 at (1.9, 1.7, -2).
      suit.m_171599_(
         "cube_r1",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 20)
            .m_171488_(-1.76201F, -2.0F, -0.0381F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-2.93799F, 0.96236F, 0.44709F, 0.0F, 1.5708F, 0.0F)
      );
      suit.m_171599_(
         "cube_r2",
         CubeListBuilder.m_171558_()
            .m_171514_(28, 43)
            .m_171488_(0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.74975F, 0.46819F, -2.88212F, 0.43242F, 0.01594F, -0.28635F)
      );
      suit.m_171599_(
         "cube_r3",
         CubeListBuilder.m_171558_()
            .m_171514_(44, 22)
            .m_171488_(0.39085F, -0.5F, -1.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-2.28603F, 1.0111F, -2.6747F, 0.42409F, 0.08858F, -0.4453F)
      );
      suit.m_171599_(
         "cube_r4",
         CubeListBuilder.m_171558_()
            .m_171514_(26, 11)
            .m_171488_(0.39085F, -0.5F, -1.0F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.34975F, 1.26819F, -2.68212F, 0.43242F, 0.01594F, -0.28635F)
      );
      suit.m_171599_(
         "cube_r5",
         CubeListBuilder.m_171558_()
            .m_171514_(22, 42)
            .m_171488_(-0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.74975F, 0.46819F, -2.88212F, 0.43242F, -0.01594F, 0.28635F)
      );
      suit.m_171599_(
         "cube_r6",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 27)
            .m_171488_(-1.0F, -3.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-2.34651F, 1.91869F, 0.1391F, 0.0F, 0.17453F, 0.0F)
      );
      suit.m_171599_(
         "cube_r7",
         CubeListBuilder.m_171558_()
            .m_171514_(40, 0)
            .m_171488_(-0.7F, -1.0F, -2.0F, 0.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-1.9F, 1.7F, -2.0F, 0.39299F, 0.41605F, -0.53959F)
      );
      suit.m_171599_(
         "cube_r8",
         CubeListBuilder.m_171558_()
            .m_171514_(16, 42)
            .m_171488_(0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-3.34975F, 1.26819F, -2.68212F, 0.43242F, 0.01594F, -0.28635F)
      );
      suit.m_171599_(
         "cube_r9",
         CubeListBuilder.m_171558_()
            .m_171514_(32, 35)
            .m_171488_(1.0F, -3.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(2.34651F, 1.91869F, 0.1391F, 0.0F, -0.17453F, 0.0F)
      );
      suit.m_171599_(
         "cube_r10",
         CubeListBuilder.m_171558_()
            .m_171514_(40, 27)
            .m_171488_(0.7F, -1.0F, -2.0F, 0.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(1.9F, 1.7F, -2.0F, 0.39299F, -0.41605F, 0.53959F)
      );
      suit.m_171599_(
         "cube_r11",
         CubeListBuilder.m_171558_()
            .m_171514_(0, 45)
            .m_171488_(-0.39085F, -0.5F, -1.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(2.28603F, 1.0111F, -2.6747F, 0.42409F, -0.08858F, 0.4453F)
      );
      suit.m_171599_(
         "cube_r12",
         CubeListBuilder.m_171558_()
            .m_171514_(4, 45)
            .m_171488_(-1.39085F, -0.5F, -1.0F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.34975F, 1.26819F, -2.68212F, 0.43242F, -0.01594F, 0.28635F)
      );
      suit.m_171599_(
         "cube_r13",
         CubeListBuilder.m_171558_()
            .m_171514_(34, 43)
            .m_171488_(-0.39085F, -0.5F, -1.0F, 0.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(3.34975F, 1.26819F, -2.68212F, 0.43242F, -0.01594F, 0.28635F)
      );
      // These sleeves match the CP0 and Cipherpol ones cube for cube, texture positions included.
      rightArm.m_171599_(
         "rightarm",
         CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      leftArm.m_171599_(
         "leftarm",
         CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)),
         PartPose.f_171404_
      );
      // Returned without a texture size; both callers wrap it at 64x64.
      return mesh;
   }
}
