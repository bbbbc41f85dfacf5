/*
 * Spawns three rising flames scattered around a point 0.5 blocks above the given position, each
 * with life 8, size 4 and the same upward motion of 0.15; the entity argument is never read.
 */
package net.lanbetec.akuma.particles.effects;

import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class TzitzimitlChargingParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        for (int i = 0; i < 3; i++) {
            // X and Z offsets are three times the Y offset for the same random value, which
            // spreads the flames wide and keeps them flat.
            double offsetX = WyHelper.randomDouble() * 3.0;
            double offsetY = WyHelper.randomDouble();
            double offsetZ = WyHelper.randomDouble() * 3.0;
            SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.IMMORTALITY.get());
            data.setLife(8);
            data.setSize(4.0F);
            data.setMotion(0.0, 0.15, 0.0);
            world.m_6493_(data, true, posX + offsetX, posY + 0.5 + offsetY, posZ + offsetZ, 0.0, 0.0D, 0.0D);
        }
    }
}
