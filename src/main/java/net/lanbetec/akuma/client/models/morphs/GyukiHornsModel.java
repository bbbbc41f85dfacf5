/*
 * Defines the geometry of a horn-and-ear attachment for the Gyuki morph and renders it as one
 * grouped part. createLayer builds a mesh on a 64 by 64 texture under a single "horns" part, the
 * constructor looks that part up in the baked root, and rendering draws the group with all its
 * children. The public layer location and texture name the mesh and image under the akuma
 * namespace.
 */
package net.lanbetec.akuma.client.models.morphs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Horn and ear model for the Gyuki morph.
 */
public class GyukiHornsModel extends Model
{
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("akuma", "gyuki_horns"), "main");
	public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("akuma", "textures/models/morphs/gyuki_horns.png");

	private final ModelPart horns;

	public GyukiHornsModel(ModelPart root)
	{
		// The superclass receives a function from texture to render type, which it uses when a
		// caller asks this model for the render type of a texture.
		super(RenderType::m_110458_);
		// The child name must match the "horns" name used in createLayer, or the lookup fails.
		this.horns = root.m_171324_("horns");
	}

	public static LayerDefinition createLayer()
	{
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partDefinition = meshDefinition.m_171576_();

		// An empty cube list with a zero pose makes "horns" a pure grouping pivot, so moving or
		// rotating it moves every horn and ear together.
		PartDefinition horns_r1 = partDefinition.m_171599_("horns", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The horns come in mirrored pairs: r1 to r5 match r8, r7, r6, r9 and r10, with pivot x
		// negated, the box's x range mirrored about zero, the y and z rotations sign-flipped, and
		// the texture offset shared. For example, r1 (pivot x -12.0758, box x -0.1524 to 2.8476, z
		// rotation 2.7666) pairs with r8 (pivot x 12.0758, box x -2.8476 to 0.1524, z rotation
		// -2.7666).
		horns_r1.m_171599_("horn_r1", CubeListBuilder.m_171558_().m_171514_(12, 34).m_171488_(-0.1524F, 1.3763F, -2.4209F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0758F, -7.0771F, -0.5236F, -0.1658F, 0.0969F, 2.7666F));

		horns_r1.m_171599_("horn_r2", CubeListBuilder.m_171558_().m_171514_(0, 22).m_171488_(4.0844F, 0.0857F, -2.2335F, 2.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0758F, -7.0771F, -0.5236F, 0.0169F, 0.2567F, -2.4585F));

		horns_r1.m_171599_("horn_r3", CubeListBuilder.m_171558_().m_171514_(28, 0).m_171488_(-0.9752F, -3.3711F, -2.175F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.0758F, -7.0771F, -0.5236F, 0.1818F, 0.0784F, -1.179F));

		// The inner pair r4/r9 and r5/r10 pivot 8 units nearer the centre line, at x ±4.0758
		// instead of ±12.0758, at the same height and depth.
		horns_r1.m_171599_("horn_r4", CubeListBuilder.m_171558_().m_171514_(0, 33).m_171488_(0.0166F, -8.004F, -1.04F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0758F, -7.0771F, -0.5236F, 0.1384F, 0.1418F, -1.6999F));

		horns_r1.m_171599_("horn_r5", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171488_(-1.4916F, -3.9652F, -1.7846F, 3.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0758F, -7.0771F, -0.5236F, 0.185F, 0.0704F, -1.2668F));

		horns_r1.m_171599_("horn_r6", CubeListBuilder.m_171558_().m_171514_(28, 0).m_171488_(-2.0248F, -3.3711F, -2.175F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.0758F, -7.0771F, -0.5236F, 0.1818F, -0.0784F, 1.179F));

		horns_r1.m_171599_("horn_r7", CubeListBuilder.m_171558_().m_171514_(0, 22).m_171488_(-6.0844F, 0.0857F, -2.2335F, 2.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.0758F, -7.0771F, -0.5236F, 0.0169F, -0.2567F, 2.4585F));

		horns_r1.m_171599_("horn_r8", CubeListBuilder.m_171558_().m_171514_(12, 34).m_171488_(-2.8476F, 1.3763F, -2.4209F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.0758F, -7.0771F, -0.5236F, -0.1658F, -0.0969F, -2.7666F));

		horns_r1.m_171599_("horn_r9", CubeListBuilder.m_171558_().m_171514_(0, 33).m_171488_(-3.0166F, -8.004F, -1.04F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0758F, -7.0771F, -0.5236F, 0.1384F, -0.1418F, 1.6999F));

		horns_r1.m_171599_("horn_r10", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171488_(-1.5084F, -3.9652F, -1.7846F, 3.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0758F, -7.0771F, -0.5236F, 0.185F, -0.0704F, 1.2668F));

		// The ears share one box shape and mirrored poses but read separate texture regions,
		// (0,11) and (0,0), so each ear can be painted differently.
		horns_r1.m_171599_("ear_r1", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-1.5F, -4.0F, -2.5F, 3.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.8873F, -2.9091F, -0.5F, 0.369F, 0.1454F, -1.9691F));

		horns_r1.m_171599_("ear_r2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.5F, -4.0F, -2.5F, 3.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.8873F, -2.9091F, -0.5F, 0.369F, -0.1454F, 1.9691F));
		// The offsets fit this sheet; the deepest, v 34 on horn_r1 with a 3 by 4 by 3 box, ends at
		// 34 + 3 + 4 = 41, within the 64 rows.
		return LayerDefinition.m_171565_(meshDefinition, 64, 64);
	}

	/**
	 * All horns and ears are children of this part, so changing its pose moves them all at once.
	 */
	public ModelPart getHorns()
	{
		return this.horns;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
	{
		// Rendering the group part draws all its children with the given light, overlay and colour
		// multipliers.
		this.horns.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
