// Stand-in for the host mod's SimpleParticle: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.rendertypes.SimpleParticleRenderType;

/**
 * A particle that lives its data's life, moves by the data's motion (or the given one), turns by
 * its rotation speed around its rotation axis, shrinks as it ages unless told not to, and steps through its texture frames.
 */
public class SimpleParticle extends TextureSheetParticle {
    private final ParticleRenderType type;
    private final float startSize;
    private final boolean scaleDecay;
    private final float rotationSpeed;
    private final int animationSpeed;
    private float size;
    private int maxFrames = 1;
    private int frame;
    // Angle turned around the data's rotation axis (radians).
    private float spin;

    public SimpleParticle(SimpleParticleData data, ParticleRenderType type, ClientLevel world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z,
                data.getMotionX() != 0 ? data.getMotionX() : motionX,
                data.getMotionY() != 0 ? data.getMotionY() : motionY,
                data.getMotionZ() != 0 ? data.getMotionZ() : motionZ);
        this.type = type;
        this.lifetime = data.getLife();
        this.startSize = this.size = data.getSize();
        this.scaleDecay = data.hasScaleDecay();
        this.rotationSpeed = data.getRotationSpeed();
        this.animationSpeed = Math.max(1, data.getAnimationSpeed());
    }

    public ParticleRenderType getRenderType() {
        return this.type;
    }

    public void setParticleRotation(float rotation) {
        this.f_107231_ = this.f_107204_ = rotation;
    }

    public void setMaxFrames(int frames) {
        this.maxFrames = Math.max(1, frames);
    }

    public float getSize() {
        return this.size;
    }

    public float getSpin() {
        return this.spin;
    }

    public int getFrame() {
        return this.frame;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.spin += this.rotationSpeed;
        if (this.scaleDecay && this.lifetime > 0)
            this.size = this.startSize * Math.max(0, 1 - (float) this.age / this.lifetime);
        this.frame = (this.age / this.animationSpeed) % this.maxFrames;
    }

    /** Makes simple particles with one texture (and its number of frames). */
    public static class Factory implements ParticleProvider<SimpleParticleData> {
        private final ParticleRenderType type;
        private final int frames;

        public Factory(ResourceLocation texture) {
            this(texture, 1);
        }

        public Factory(ResourceLocation texture, int frames) {
            this.type = new SimpleParticleRenderType(texture);
            this.frames = frames;
        }

        @Override
        public Particle m_6966_(SimpleParticleData data, ClientLevel world, double x, double y, double z, double mx, double my, double mz) {
            SimpleParticle particle = new SimpleParticle(data, this.type, world, x, y, z, mx, my, mz);
            particle.setMaxFrames(this.frames);
            return particle;
        }
    }
}
