/*
 * Spawns one RED_ABYSS particle of size 15 at 1.2 blocks above the point, with a life of 2 and
 * scale decay off, so it keeps its full size while it lasts; the entity argument is never read.
 */
package net.lanbetec.akuma.particles.effects;

import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class RedAbyssParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.RED_ABYSS.get());
        data.setLife(2);
        data.setSize(15.0F);
        data.setHasScaleDecay(false);
        world.m_6493_(data, true, posX, posY + 1.2, posZ, 0.0, 0.0D, 0.0D);
    }
}
