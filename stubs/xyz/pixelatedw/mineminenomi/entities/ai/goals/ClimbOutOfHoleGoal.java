// Stand-in for the host mod's ClimbOutOfHoleGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/** Climbs straight up, a bit each tick, while its target is more than 2 blocks above and close by. */
public class ClimbOutOfHoleGoal extends Goal {
    private final Mob entity;

    public ClimbOutOfHoleGoal(Mob entity) {
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        if (target == null || !target.m_6084_())
            return false;
        double dx = target.m_20185_() - this.entity.m_20185_(), dz = target.m_20189_() - this.entity.m_20189_();
        return target.m_20186_() - this.entity.m_20186_() > 2.0 && dx * dx + dz * dz < 6 * 6;
    }

    @Override
    public void m_8037_() {
        Vec3 motion = this.entity.m_20184_();
        this.entity.m_20256_(new Vec3(motion.f_82479_, 0.2, motion.f_82481_));
    }
}
