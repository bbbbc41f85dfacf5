// Stand-in for the host mod's DashDodgeProjectilesGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

/**
 * Dashes sideways out of the way of a projectile flying at the mob (not its own, and not an
 * unavoidable one), then waits its cooldown (ticks) before dodging again.
 */
public class DashDodgeProjectilesGoal extends Goal {
    private static final double RANGE = 6.0;
    private final Mob entity;
    private final float cooldown;
    private final float speed;
    private long lastDodge;
    private Vec3 dodge = Vec3.f_82478_;

    public DashDodgeProjectilesGoal(Mob entity, float cooldown, float speed) {
        this.entity = entity;
        this.cooldown = cooldown;
        this.speed = speed;
        this.lastDodge = (long) -cooldown;
    }

    @Override
    public boolean m_8036_() {
        if (this.entity.m_5448_() == null || this.entity.m_9236_().m_46467_() - this.lastDodge < this.cooldown)
            return false;
        Vec3 me = this.entity.m_20182_();
        for (Projectile p : this.entity.m_9236_().m_6443_(Projectile.class, this.entity.m_20191_().m_82400_(RANGE), p -> p.m_6084_())) {
            if (p instanceof NuProjectileEntity nu && (nu.isUnavoidable() || nu.getOwner() == this.entity))
                continue;
            Vec3 motion = p.m_20184_();
            Vec3 toMe = me.m_82546_(p.m_20182_());
            if (motion.m_82556_() < 1.0E-4 || motion.m_82526_(toMe) <= 0)
                continue;
            Vec3 side = motion.m_82537_(new Vec3(0, 1, 0));
            if (side.m_82556_() < 1.0E-4)
                side = new Vec3(1, 0, 0);
            this.dodge = side.m_82541_().m_82490_(this.entity.m_217043_().m_188499_() ? this.speed : -this.speed);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        this.lastDodge = this.entity.m_9236_().m_46467_();
        this.entity.m_20256_(new Vec3(this.dodge.f_82479_, 0.1, this.dodge.f_82481_));
    }
}
