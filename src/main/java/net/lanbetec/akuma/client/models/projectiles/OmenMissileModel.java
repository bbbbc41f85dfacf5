/*
 * Builds and draws a small horned body for a missile projectile. createBodyLayer adds three
 * top-level parts: a body of two nested cubes and two horns. Each horn is built by addHorn as a
 * hinge part holding eight 1-unit cubes, and each cube is added by the cube helper. The horns are
 * mirror images: opposite hinge X, opposite yaw, opposite cube X and a mirror flag on one side.
 * The constructor fetches all three parts by name, and m_7695_ draws them in sequence with no
 * per-frame posing.
 */
package net.lanbetec.akuma.client.models.projectiles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class OmenMissileModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "omen_missile"), "main");

    private static final float CENTER_Y = 22F;

    private final ModelPart omen;
    private final ModelPart horn1;
    private final ModelPart horn2;

    public OmenMissileModel(ModelPart root) {
        // Horns are siblings of omen under root, not its children, so they are fetched from root,
        // and omen's (0, 2, 0) offset does not move them.
        this.omen = root.m_171324_("omen");
        this.horn1 = root.m_171324_("horn1");
        this.horn2 = root.m_171324_("horn2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body: two overlapping cubes with different inflation
        root.m_171599_("omen",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-2F, -4F, -2F, 4F, 4F, 4F, new CubeDeformation(-0.25F))
                        .m_171514_(0, 8).m_171488_(-2F, -4F, -2F, 4F, 4F, 4F, new CubeDeformation(-0.1F)),
                PartPose.m_171419_(0F, 2F, 0F));

        // The left horn hinges at x -2.5 with yaw +1.5708; the right horn mirrors every sign and
        // sets the mirror flag.
        addHorn(root, "horn1", -2.5F, 1.5708F, -0.5F, false);
        addHorn(root, "horn2", 2.5F, -1.5708F, 0.5F, true);

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    /**
     * Only the hinge carries the horn's yaw; the cubes inside add only X rotations, so each horn
     * bends in a plane that is then turned sideways. hingeX and cx must have matching signs for
     * the two horns to mirror.
     */
    private static void addHorn(PartDefinition root, String name, float hingeX, float yRot, float cx, boolean mirror) {
        PartDefinition horn = root.m_171599_(name, CubeListBuilder.m_171558_(),
                PartPose.m_171423_(hingeX, -0.5F, -1F, 0F, yRot, 0F));

        // Inflation -0.325 shrinks each face, so this unit cube ends up 1 - 0.65 = 0.35 wide.
        // Inflation rises along the list to 0 at cube_h, which stays a full 1 unit.
        cube(horn, "cube_a", cx, -3.3877F, -0.1835F, -1.5708F, 0, 16, -0.5F, -0.2523F, 0.5335F, -0.325F, mirror);
        cube(horn, "cube_b", cx, -3.3877F, -0.1835F, -1.8326F, 16, 6, -0.5F, -0.5477F, 0.8853F, -0.3F, mirror);
        cube(horn, "cube_c", cx, -2.5279F, -0.3673F, -2.0944F, 8, 16, -0.5F, -0.5817F, 0.7273F, -0.2F, mirror);
        cube(horn, "cube_d", cx, -3.3877F, -0.1835F, -2.3562F, 16, 8, -0.5F, -1.2723F, 0.983F, -0.25F, mirror);
        cube(horn, "cube_e", cx, -2.5279F, -0.3673F, -1.5708F, 4, 16, -0.5F, 0.1029F, 1.0673F, -0.15F, mirror);
        cube(horn, "cube_f", cx, -2.003F, -1.8883F, -0.9163F, 16, 4, -0.5F, -0.5F, 1.3383F, -0.1F, mirror);
        cube(horn, "cube_g", cx, -1.2227F, -2.6712F, -0.3927F, 16, 2, -0.5F, -0.5F, 2.1F, -0.05F, mirror);
        cube(horn, "cube_h", cx, -0.5F, -3.0F, -0.1309F, 16, 0, -0.5F, -0.5F, 3F, 0F, mirror);
    }

    /**
     * Every box is 1 by 1 by 1 with only an X rotation, so any difference in size comes from
     * inflate and any difference in direction comes from xRot and the parent's yaw.
     */
    private static void cube(PartDefinition parent, String name, float px, float py, float pz, float xRot,
                             int u, int v, float x, float y, float z, float inflate, boolean mirror) {
        parent.m_171599_(name,
                CubeListBuilder.m_171558_()
                        .m_171514_(u, v)
                        .m_171555_(mirror)
                        .m_171488_(x, y, z, 1F, 1F, 1F, new CubeDeformation(inflate)),
                PartPose.m_171423_(px, py, pz, xRot, 0F, 0F));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {}

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        omen.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        // Each part is drawn on its own against the same pose stack, so removing a call here hides
        // that part.
        horn1.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        horn2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
