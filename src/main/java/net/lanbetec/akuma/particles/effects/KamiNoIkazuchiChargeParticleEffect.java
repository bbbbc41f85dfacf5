/*
 * Spawns a charge visual with one large spinning circle 1.2 blocks above the given point and four
 * light particles placed on a random ring around that center. The ring lies in the plane spanned
 * by two vectors, side and up, derived from the entity's look vector, which falls back to +Z when
 * there is no entity. Each light gets a motion equal to its offset divided by its life, pointing
 * back at the center.
 */
package net.lanbetec.akuma.particles.effects;

import net.lanbetec.akuma.init.AkumaKingWeapons;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class KamiNoIkazuchiChargeParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {

    private static final float CIRCLE_SIZE = 15.0F;
    private static final float SPIN_SPEED = 0.15F;
    // Lifetime of the light particles, also used to scale their inward motion.
    private static final int LIGHT_LIFE = 8;

    @Override
    public void spawn(Entity entity, Level world, double posX, double posY, double posZ, NoDetails details) {
        double centerY = posY + 1.2;

        // Spinning Longinus Circle around the charge center.
        SimpleParticleData circle = new SimpleParticleData(AkumaKingWeapons.LONGINUS_CIRCLE.get());
        circle.setLife(1);
        circle.setSize(CIRCLE_SIZE);
        circle.setHasScaleDecay(false);
        circle.setRotation(0.0F, 0.0F, 1.0F);
        circle.setRotationSpeed(SPIN_SPEED);
        world.m_6493_(circle, true, posX, centerY, posZ, 0.0, 0.0D, 0.0D);

        // Light particles on a ring perpendicular to the look direction, moving back
        // toward the center so they converge on it.
        Vec3 look = entity != null ? entity.m_20154_().m_82541_() : new Vec3(0.0, 0.0, 1.0);
        Vec3 side = look.m_82537_(new Vec3(0.0, 1.0, 0.0));
        // When look lines up with the Y axis, side comes out with m_82556_ below 1.0E-4, so a
        // fixed X axis replaces it before m_82541_ is applied.
        if (side.m_82556_() < 1.0E-4) side = new Vec3(1.0, 0.0, 0.0);
        side = side.m_82541_();
        Vec3 up = side.m_82537_(look).m_82541_();

        RandomSource rand = world.f_46441_;
        for (int i = 0; i < 4; i++) {
            // With random values of 0.25 and 0.5, theta is a quarter turn and radius is 1.4,
            // placing the light 1.4 along up.
            double theta = rand.m_188500_() * Math.PI * 2.0;
            double radius = 1.2 + rand.m_188500_() * 0.4;
            Vec3 offset = side.m_82490_(Math.cos(theta) * radius).m_82549_(up.m_82490_(Math.sin(theta) * radius));

            SimpleParticleData light = new SimpleParticleData(ModParticleTypes.PIKA.get());
            light.setLife(LIGHT_LIFE);
            light.setSize(2.0F + rand.m_188501_());
            light.setRotation(0.0F, 0.0F, 1.0F);
            // The motion divides the offset by LIGHT_LIFE, so the light covers its whole offset
            // over 8 steps. An offset of (1.4, 0, 0) gives a motion of -0.175 in X, aimed back at
            // the center.
            light.setMotion(-offset.f_82479_ / LIGHT_LIFE, -offset.f_82480_ / LIGHT_LIFE, -offset.f_82481_ / LIGHT_LIFE);
            world.m_6493_(light, true, posX + offset.f_82479_, centerY + offset.f_82480_, posZ + offset.f_82481_, 0.0D, 0.0D, 0.0D);
        }
    }
}
