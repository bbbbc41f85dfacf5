package net.lanbetec.akuma.particles.effects;

import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class OmenGuardParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // One large guard sprite in front of the user. It lives 3 ticks and the guard spawns it
        // every 2, so the shield stays up with no gap while the guard lasts.
        SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.OMEN_GUARD.get());
        data.setLife(3);
        data.setSize(12.0F);
        data.setHasScaleDecay(false);
        world.m_6493_(data, true, posX, posY + 1.0, posZ, 0.0, 0.0D, 0.0D);
    }
}
