// Stand-in for the host mod's JumpOutOfHoleGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/** Jumps high toward a target standing more than 2 blocks above the mob, close by. */
public class JumpOutOfHoleGoal extends Goal {
    private static final int COOLDOWN = 40;
    private final Mob entity;
    private long lastJump = -COOLDOWN;

    public JumpOutOfHoleGoal(Mob entity) {
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        if (target == null || !target.m_6084_() || !this.entity.m_20096_())
            return false;
        if (this.entity.m_9236_().m_46467_() - this.lastJump < COOLDOWN)
            return false;
        double dx = target.m_20185_() - this.entity.m_20185_(), dz = target.m_20189_() - this.entity.m_20189_();
        return target.m_20186_() - this.entity.m_20186_() > 2.0 && dx * dx + dz * dz < 8 * 8;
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
        this.lastJump = this.entity.m_9236_().m_46467_();
        double height = Math.min(6.0, target.m_20186_() - this.entity.m_20186_() + 1.0);
        Vec3 dir = target.m_20182_().m_82546_(this.entity.m_20182_()).m_82542_(1, 0, 1).m_82541_();
        this.entity.m_20256_(new Vec3(dir.f_82479_ * 0.3, Math.sqrt(2 * 0.08 * height), dir.f_82481_ * 0.3));
    }
}
