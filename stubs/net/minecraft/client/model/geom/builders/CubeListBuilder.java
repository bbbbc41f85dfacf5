// Stand-in for Minecraft's CubeListBuilder: only the members that akuma calls. Records the boxes of one part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU, texV;
    private boolean mirror;

    /** a new, empty builder */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texture offset for the boxes added next */
    public CubeListBuilder m_171514_(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    /** mirror the texture of the boxes added next */
    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    /** set whether the boxes added next are mirrored */
    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    /** adds a box: origin, size, growth */
    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new CubeDefinition(texU, texV, x, y, z, width, height, depth, deformation, mirror));
        return this;
    }

    public List<CubeDefinition> getCubes() {
        return Collections.unmodifiableList(cubes);
    }

    /** one recorded box */
    public record CubeDefinition(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                                 CubeDeformation deformation, boolean mirror) {
    }
}
