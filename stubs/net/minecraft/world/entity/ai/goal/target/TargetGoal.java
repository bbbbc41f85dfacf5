// Stand-in for Minecraft's TargetGoal: only the members that akuma calls.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** A goal that picks the mob's target; it keeps going while the target stays alive and within follow range. */
public abstract class TargetGoal extends Goal {
    /** the mob */
    protected final Mob f_26135_;
    /** must see the target */
    protected final boolean mustSee;
    @Nullable
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
    }

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) { this(mob, mustSee); }

    /** follow distance: the follow range attribute */
    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : targetMob;
        if (target == null || !target.m_6084_() || target.m_9236_() != f_26135_.m_9236_()) return false;
        double range = m_7623_();
        if (f_26135_.m_20280_(target) > range * range) return false;
        f_26135_.m_6710_(target);
        return true;
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        targetMob = null;
    }

    /** canAttack: the target passes the conditions as seen by the mob */
    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.m_26885_(f_26135_, target);
    }
}
