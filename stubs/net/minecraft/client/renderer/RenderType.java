// Stand-in for Minecraft's RenderType: only the members that akuma calls. A named kind of drawing bound to a texture.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    public RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** cutout entity drawing, both faces */
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }

    /** translucent entity drawing */
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    /** translucent entity drawing (second kind) */
    public static RenderType m_110470_(ResourceLocation texture) { return new RenderType("entity_translucent_cull", texture); }

    /** emissive (eyes) drawing */
    public static RenderType m_110488_(ResourceLocation texture) { return new RenderType("eyes", texture); }

    /** solid entity drawing */
    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType("entity_solid", texture); }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
