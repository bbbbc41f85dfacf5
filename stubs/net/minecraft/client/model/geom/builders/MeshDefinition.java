// Stand-in for Minecraft's MeshDefinition: only the members that akuma calls. Holds the root part of a mesh.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(new ArrayList<>(), PartPose.f_171404_);

    /** the root part */
    public PartDefinition m_171576_() {
        return root;
    }
}
