package net.lanbetec.akuma.particles.effects;

import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class ImmortalityParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    private static final int FLAMES = 8;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        RandomSource rand = world.f_46441_;
        // A null entity falls back to a 1.8 by 0.6 box, as in the void shield retaliation.
        double height = entity != null ? entity.m_20206_() : 1.8;
        double width = entity != null ? entity.m_20205_() : 0.6;

        for (int i = 0; i < FLAMES; i++) {
            // Flames start anywhere in a box as wide as the entity and rise slowly out of it.
            double x = (rand.m_188500_() - 0.5) * width;
            double y = rand.m_188500_() * height;
            double z = (rand.m_188500_() - 0.5) * width;
            SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.IMMORTALITY.get());
            data.setLife(10 + rand.m_188503_(6));
            data.setSize(3.0F + rand.m_188501_());
            data.setMotion(0.0, 0.04 + rand.m_188500_() * 0.04, 0.0);
            world.m_6493_(data, true, posX + x, posY + y, posZ + z, 0.0, 0.0D, 0.0D);
        }
    }
}
