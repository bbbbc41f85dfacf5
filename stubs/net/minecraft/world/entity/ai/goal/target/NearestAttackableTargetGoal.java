// Stand-in for Minecraft's NearestAttackableTargetGoal: only the members that akuma calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** Targets the nearest entity of a class within follow range that passes the filter (checked 1 in interval ticks). */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    protected LivingEntity found;
    protected TargetingConditions conditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
            @Nullable Predicate<LivingEntity> filter) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        // The interval is stored as given here, while Minecraft stores it through
        // reducedTickDelay, which halves it rounded up (10 becomes 5).
        this.randomInterval = randomInterval;
        this.m_7021_(EnumSet.of(Flag.TARGET));
        this.conditions = TargetingConditions.m_148352_().m_26888_(filter);
        if (!mustSee) this.conditions.m_148355_();
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0) return false;
        double range = m_7623_();
        found = null;
        double best = Double.MAX_VALUE;
        for (T candidate : f_26135_.m_9236_().m_6443_(targetType, f_26135_.m_20191_().m_82377_(range, 4.0, range), e -> true)) {
            double d = f_26135_.m_20280_(candidate);
            if (d <= range * range && d < best && conditions.m_26885_(f_26135_, candidate)) {
                best = d;
                found = candidate;
            }
        }
        return found != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(found);
        super.m_8056_();
    }
}
