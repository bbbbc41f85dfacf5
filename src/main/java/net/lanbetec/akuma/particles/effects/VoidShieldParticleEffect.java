package net.lanbetec.akuma.particles.effects;

import net.lanbetec.akuma.init.AkumaKingWeapons;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class VoidShieldParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    private static final float SPIN_SPEED = 0.15F;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        // One spinning disc of darkness in front of the user, refreshed every 2 ticks by the
        // shield; its 3-tick life keeps it up without a gap.
        SimpleParticleData data = new SimpleParticleData(AkumaKingWeapons.VOID_SHIELD.get());
        data.setLife(3);
        data.setSize(12.0F);
        data.setHasScaleDecay(false);
        data.setRotation(0.0F, 0.0F, 1.0F);
        data.setRotationSpeed(SPIN_SPEED);
        world.m_6493_(data, true, posX, posY + 1.0, posZ, 0.0, 0.0D, 0.0D);
    }
}
