// Stand-in for the host mod's DashDodgeTargetGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Dashes to the side of a target that closes in (within 3 blocks), then waits its cooldown
 * (ticks) before dodging again.
 */
public class DashDodgeTargetGoal extends Goal {
    private final Mob entity;
    private final float cooldown;
    private final float speed;
    private long lastDodge;

    public DashDodgeTargetGoal(Mob entity, float cooldown, float speed) {
        this.entity = entity;
        this.cooldown = cooldown;
        this.speed = speed;
        this.lastDodge = (long) -cooldown;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        return target != null && target.m_6084_() && this.entity.m_20096_()
                && this.entity.m_9236_().m_46467_() - this.lastDodge >= this.cooldown
                && this.entity.m_20280_(target) < 3 * 3;
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = this.entity.m_5448_();
        if (target == null)
            return;
        this.lastDodge = this.entity.m_9236_().m_46467_();
        Vec3 toTarget = target.m_20182_().m_82546_(this.entity.m_20182_());
        Vec3 side = toTarget.m_82537_(new Vec3(0, 1, 0));
        if (side.m_82556_() < 1.0E-4)
            side = new Vec3(1, 0, 0);
        side = side.m_82541_().m_82490_(this.entity.m_217043_().m_188499_() ? this.speed : -this.speed);
        this.entity.m_20256_(new Vec3(side.f_82479_, 0.1, side.f_82481_));
    }
}
