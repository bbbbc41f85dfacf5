// Stand-in for Minecraft's PartDefinition: only the members that akuma calls. One node of a layer's part tree.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    /** adds (or replaces) the named child and returns it */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(new ArrayList<>(cubes.getCubes()), pose);
        children.put(name, child);
        return child;
    }

    /** the named child, or null when there is none */
    public PartDefinition m_171597_(String name) {
        return children.get(name);
    }

    /** builds the model part tree with this node as its root */
    public ModelPart bake(int texWidth, int texHeight) {
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        children.forEach((name, child) -> bakedChildren.put(name, child.bake(texWidth, texHeight)));
        List<ModelPart.Cube> bakedCubes = new ArrayList<>();
        for (CubeListBuilder.CubeDefinition c : cubes) bakedCubes.add(new ModelPart.Cube(c, texWidth, texHeight));
        ModelPart part = new ModelPart(bakedCubes, bakedChildren);
        part.setInitialPose(pose);
        part.m_233569_();
        return part;
    }
}
