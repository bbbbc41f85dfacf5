/*
 * Spawns ten darkness particles evenly spaced around the entity, each moving along the ring so the
 * pattern swirls and drifts upward. The ring's starting angle follows the entity's f_19797_ modulo
 * 40, which turns the pattern a full circle over every 40 steps of that value. The entity is
 * dereferenced, so it must not be null.
 */
package net.lanbetec.akuma.particles.effects;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class VoidShieldAuraParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        RandomSource rand = world.f_46441_;
        // Example: an f_19797_ of 50 gives 10/40 of a turn, a start angle of π/2.
        double offset = ((entity.f_19797_ % 40) / 40.0) * Math.PI * 2.0;

        for (int i = 0; i < 10; i++) {
            // Steps of 0.2π, which is 36 degrees, make ten particles cover exactly one full
            // circle.
            double theta = offset + i * (Math.PI * 0.2);
            double radius = 1.1 + rand.m_188500_() * 0.3;
            double x = Math.cos(theta) * radius;
            double z = Math.sin(theta) * radius;

            SimpleParticleData part = new SimpleParticleData(ModParticleTypes.DARKNESS.get());
            part.setLife(12);
            part.setAnimationSpeed(2);
            part.setRotation(0.0F, 0.0F, 1.0F);
            // Neighbouring particles spin in opposite directions.
            part.setRotationSpeed(i % 2 == 0 ? 0.07F : -0.07F);
            part.setSize(1.6F);
            // The horizontal motion (-z, x) is perpendicular to the offset (x, z), so each
            // particle moves along the ring rather than away from it, and its speed grows with the
            // radius.
            part.setMotion(-z * 0.08, 0.02 + rand.m_188500_() * 0.03, x * 0.08);
            world.m_6493_(part, true, posX + x, posY + 0.3 + rand.m_188500_() * 1.4, posZ + z, 0.0, 0.0D, 0.0D);
        }
    }
}
