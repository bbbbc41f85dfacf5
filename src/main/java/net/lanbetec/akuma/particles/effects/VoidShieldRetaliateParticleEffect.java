/*
 * Spawns sixteen darkness particles scattered through a box sized from the entity, each drifting
 * outward from the vertical axis and slightly upward. Height comes from m_20206_ and width from
 * m_20205_, and when the entity is null the values 1.8 and 0.6 are used instead. Each particle
 * gets its own random spin direction and size.
 */
package net.lanbetec.akuma.particles.effects;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class VoidShieldRetaliateParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        RandomSource rand = world.f_46441_;
        double height = entity != null ? entity.m_20206_() : 1.8;
        double width = entity != null ? entity.m_20205_() : 0.6;

        for (int i = 0; i < 16; i++) {
            // Centering the random value on zero puts particles on both sides. With width 0.6, a
            // random value of 1.0 gives an offset of 0.48.
            double x = (rand.m_188500_() - 0.5) * width * 1.6;
            double y = rand.m_188500_() * height;
            double z = (rand.m_188500_() - 0.5) * width * 1.6;
            SimpleParticleData part = new SimpleParticleData(ModParticleTypes.DARKNESS.get());
            part.setLife(14);
            part.setAnimationSpeed(2);
            part.setRotation(0.0F, 0.0F, 1.0F);
            part.setRotationSpeed(rand.m_188499_() ? 0.1F : -0.1F);
            part.setSize(1.4F + rand.m_188501_());
            // Horizontal motion is 5% of the offset, so particles farther from the axis move
            // outward faster, while every particle rises at the same 0.01.
            part.setMotion(x * 0.05, 0.01, z * 0.05);
            world.m_6493_(part, true, posX + x, posY + y, posZ + z, 0.0, 0.0D, 0.0D);
        }
    }
}
