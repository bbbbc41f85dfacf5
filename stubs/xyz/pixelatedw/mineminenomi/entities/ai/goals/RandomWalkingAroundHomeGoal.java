// Stand-in for the host mod's RandomWalkingAroundHomeGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Now and then, while it has no target, walks to a random spot within the walk distance of its
 * home (where it stood when the goal first ran).
 */
public class RandomWalkingAroundHomeGoal extends Goal {
    private final PathfinderMob entity;
    private final double speed;
    private int walkDistance = 10;
    @Nullable
    private Vec3 home;
    @Nullable
    private Vec3 wanted;
    private int walkTicks;

    public RandomWalkingAroundHomeGoal(PathfinderMob entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    public RandomWalkingAroundHomeGoal setWalkDistance(int distance) {
        this.walkDistance = distance;
        return this;
    }

    @Override
    public boolean m_8036_() {
        if (this.home == null)
            this.home = this.entity.m_20182_();
        if (this.entity.m_5448_() != null || this.entity.m_217043_().m_188503_(120) != 0)
            return false;
        double angle = this.entity.m_217043_().m_188500_() * Math.PI * 2;
        double dist = this.entity.m_217043_().m_188500_() * this.walkDistance;
        this.wanted = this.home.m_82520_(Math.cos(angle) * dist, 0, Math.sin(angle) * dist);
        return true;
    }

    @Override
    public void m_8056_() {
        this.walkTicks = 0;
    }

    @Override
    public boolean m_8045_() {
        return this.wanted != null && this.entity.m_5448_() == null && this.walkTicks < 200
                && this.entity.m_20182_().m_82546_(this.wanted).m_165924_() > 0.5;
    }

    @Override
    public void m_8037_() {
        if (this.wanted == null)
            return;
        this.walkTicks++;
        Vec3 dir = this.wanted.m_82546_(this.entity.m_20182_()).m_82542_(1, 0, 1).m_82541_().m_82490_(0.2 * this.speed);
        this.entity.m_20256_(new Vec3(dir.f_82479_, this.entity.m_20184_().f_82480_, dir.f_82481_));
    }

    @Override
    public void m_8041_() {
        this.wanted = null;
    }
}
