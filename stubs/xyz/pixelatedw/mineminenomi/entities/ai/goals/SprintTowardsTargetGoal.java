// Stand-in for the host mod's SprintTowardsTargetGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/** Runs faster toward a target that is more than 6 blocks away. */
public class SprintTowardsTargetGoal extends Goal {
    private static final double SPRINT_SPEED = 1.5;
    private final Mob entity;

    public SprintTowardsTargetGoal(Mob entity) {
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        return target != null && target.m_6084_() && this.entity.m_20280_(target) > 6 * 6;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.entity.m_5448_();
        if (target != null && this.entity.f_19797_ % 10 == 0)
            this.entity.m_21573_().m_5624_(target, SPRINT_SPEED);
    }
}
