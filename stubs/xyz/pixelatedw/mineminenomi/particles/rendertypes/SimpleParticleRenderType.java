// Stand-in for the host mod's SimpleParticleRenderType: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.particles.rendertypes;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.resources.ResourceLocation;

/** Draws particles with one texture (the stand-in draws nothing). */
public class SimpleParticleRenderType implements ParticleRenderType {
    private final ResourceLocation texture;

    public SimpleParticleRenderType(ResourceLocation texture) {
        this.texture = texture;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }
}
