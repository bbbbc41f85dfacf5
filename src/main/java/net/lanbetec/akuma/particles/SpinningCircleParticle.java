/*
 * Draws a client-side particle that keeps spinning at the rate given in its SimpleParticleData.
 * The nested Factory builds one render type from a texture and passes it to each particle it
 * creates. The constructor seeds both rotation fields from the world value, and each m_5989_ call
 * saves the current angle before lowering it by spinSpeed.
 */
package net.lanbetec.akuma.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.particles.SimpleParticle;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.rendertypes.SimpleParticleRenderType;

@OnlyIn(Dist.CLIENT)
public class SpinningCircleParticle extends SimpleParticle {

    /**
     * Subtracted from f_107231_ on each m_5989_ call, so a positive speed drives the angle ever
     * more negative and zero keeps it fixed.
     */
    private final float spinSpeed;

    public SpinningCircleParticle(SimpleParticleData data, ParticleRenderType type, ClientLevel world, double x, double y, double z) {
        super(data, type, world, x, y, z, 0.0, 0.0, 0.0);
        this.spinSpeed = data.getRotationSpeed();
        // The modulo bounds the seed: with spinSpeed 0.15 and a world value of 1000 both fields
        // start at -150, and at 100000 they start at 0.
        this.setParticleRotation(0.0f);
        // Initialize rotation with the elapsed ticks so spinning is continuous.
        this.f_107231_ = this.f_107204_ = -(world.m_46467_() % 100000L) * this.spinSpeed;
    }

    @Override
    public void m_5989_() {
        // Keep the previous rotation for interpolation, then advance the spin.
        this.f_107204_ = this.f_107231_;
        // The parent's update runs after the previous angle is saved and before the new one is
        // set.
        super.m_5989_();
        this.f_107231_ -= this.spinSpeed;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements ParticleProvider<SimpleParticleData> {

        private final ParticleRenderType type;

        public Factory(ResourceLocation texture) {
            // Built once per factory, so every particle it creates shares this render type and
            // texture.
            this.type = new SimpleParticleRenderType(texture);
        }

        @Override
        public Particle m_6966_(SimpleParticleData data, ClientLevel world, double x, double y, double z, double mx, double my, double mz) {
            // The velocity arguments mx, my and mz are ignored, and the particle is built with
            // zero motion.
            SpinningCircleParticle particle = new SpinningCircleParticle(data, this.type, world, x, y, z);
            particle.setMaxFrames(1);
            return particle;
        }
    }
}
