// Stand-in for the host mod's GapCloserGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;

/** Leaps toward a target that is far away (8 to 24 blocks), at most once every 5 seconds, when the mob may move. */
public class GapCloserGoal extends Goal {
    private static final int COOLDOWN = 100;
    private final Mob entity;
    private long lastLeap = -COOLDOWN;

    public GapCloserGoal(Mob entity) {
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        if (target == null || !target.m_6084_() || !this.entity.m_20096_() || AbilityUseConditions.canUseMomentumAbilities(this.entity).isFail())
            return false;
        if (this.entity.m_9236_().m_46467_() - this.lastLeap < COOLDOWN)
            return false;
        double dist = this.entity.m_20280_(target);
        return dist > 8 * 8 && dist < 24 * 24;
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
        this.lastLeap = this.entity.m_9236_().m_46467_();
        Vec3 dir = target.m_20182_().m_82546_(this.entity.m_20182_()).m_82542_(1, 0, 1).m_82541_();
        this.entity.m_20256_(new Vec3(dir.f_82479_ * 1.6, 0.5, dir.f_82481_ * 1.6));
    }
}
