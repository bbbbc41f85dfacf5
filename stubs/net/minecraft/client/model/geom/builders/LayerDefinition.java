// Stand-in for Minecraft's LayerDefinition: only the members that akuma calls. A mesh plus its texture size; bakes a real ModelPart tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;
    private final int texWidth, texHeight;

    private LayerDefinition(MeshDefinition mesh, int texWidth, int texHeight) {
        this.mesh = mesh;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }

    /** a layer from a mesh and its texture size */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) {
        return new LayerDefinition(mesh, texWidth, texHeight);
    }

    /** bakes the whole tree; the returned part is the root */
    public ModelPart bakeRoot() {
        return mesh.m_171576_().bake(texWidth, texHeight);
    }
}
