/*
 * Spawns a fire burst 0.5 blocks above a point in two passes. The first pass scatters 12 large,
 * motionless core flames around that point. The second pass fires 36 smaller flames from the exact
 * point with random sideways and upward motion. Core lives start at 14 and burst lives start at
 * 18, so the burst can outlast the core.
 */
package net.lanbetec.akuma.particles.effects;

import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class OmenExplosionParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    private static final int CORE_FLAMES = 12;
    private static final int BURST_FLAMES = 36;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        for (int i = 0; i < CORE_FLAMES; i++) {
            SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.IMMORTALITY.get());
            // Math.abs makes the random term non-negative, so the life is never below 14, and the
            // int cast truncates, so a term of 5.9 adds 5.
            data.setLife(14 + (int) (Math.abs(WyHelper.randomDouble()) * 6));
            data.setSize(7.0F);
            world.m_6493_(data, true, posX + WyHelper.randomDouble() * 0.8, posY + 0.5 + WyHelper.randomDouble() * 0.8, posZ + WyHelper.randomDouble() * 0.8, 0.0, 0.0D, 0.0D);
        }

        for (int i = 0; i < BURST_FLAMES; i++) {
            double motionX = WyHelper.randomDouble() * 0.45;
            // Math.abs plus the 0.05 floor keep every burst flame's vertical motion upward, while
            // X and Z keep the sign of their random values.
            double motionY = Math.abs(WyHelper.randomDouble()) * 0.35 + 0.05;
            double motionZ = WyHelper.randomDouble() * 0.45;

            SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.IMMORTALITY.get());
            data.setLife(18 + (int) (Math.abs(WyHelper.randomDouble()) * 10));
            data.setSize(4.0F);
            data.setMotion(motionX, motionY, motionZ);
            world.m_6493_(data, true, posX, posY + 0.5, posZ, 0.0, 0.0D, 0.0D);
        }
    }
}
