// Stand-in for Minecraft's ModelPart: only the members that akuma calls. A real part tree (pose, visibility, named children); rendering draws nothing.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

public final class ModelPart {
    /** offset x, y, z (model pixels) */
    public float f_104200_, f_104201_, f_104202_;
    /** rotation about x, y, z (radians) */
    public float f_104203_, f_104204_, f_104205_;
    /** drawn (with its children) when true */
    public boolean f_104207_ = true;
    /** the layer this part was baked from (EntityModelSet sets it; the start's frame names drawn models by it) */
    public ModelLayerLocation layer;

    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** the named child; a missing child is an error */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** this part followed by all its descendants */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
    }

    /** back to the pose it was built with */
    public void m_233569_() {
        f_104200_ = initialPose.x;
        f_104201_ = initialPose.y;
        f_104202_ = initialPose.z;
        f_104203_ = initialPose.xRot;
        f_104204_ = initialPose.yRot;
        f_104205_ = initialPose.zRot;
    }

    /** copies offset and rotation from another part */
    public void m_104315_(ModelPart other) {
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
    }

    /** applies this part's offset (pixels to blocks) and rotation (z, y, x) to the pose stack */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104205_ != 0) poseStack.m_252781_(new org.joml.Quaternionf().rotationZ(f_104205_));
        if (f_104204_ != 0) poseStack.m_252781_(new org.joml.Quaternionf().rotationY(f_104204_));
        if (f_104203_ != 0) poseStack.m_252781_(new org.joml.Quaternionf().rotationX(f_104203_));
    }

    /** render in white */
    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay) {
        m_104306_(poseStack, buffer, light, overlay, 1F, 1F, 1F, 1F);
    }

    /** render with a tint: walks the visible tree through the pose stack, draws nothing */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    public List<Cube> getCubes() {
        return Collections.unmodifiableList(cubes);
    }

    /** a baked box: its corners (grown by the deformation) and texture placement */
    public static final class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;
        public final float u, v, texWidth, texHeight;
        public final boolean mirror;

        public Cube(CubeListBuilder.CubeDefinition def, int texWidth, int texHeight) {
            this.minX = def.x() - def.deformation().growX;
            this.minY = def.y() - def.deformation().growY;
            this.minZ = def.z() - def.deformation().growZ;
            this.maxX = def.x() + def.width() + def.deformation().growX;
            this.maxY = def.y() + def.height() + def.deformation().growY;
            this.maxZ = def.z() + def.depth() + def.deformation().growZ;
            this.u = def.texU();
            this.v = def.texV();
            this.texWidth = texWidth;
            this.texHeight = texHeight;
            this.mirror = def.mirror();
        }
    }
}
