// Stand-in for the host mod's ImprovedMeleeAttackGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Chases the mob's target and hits it with the mob's attack damage when within reach, once per
 * attack cooldown (from the attack speed attribute).
 */
public class ImprovedMeleeAttackGoal extends Goal {
    private final PathfinderMob entity;
    private final double speed;
    private final boolean followEvenIfNotSeen;
    private int attackCooldown;
    private int repathTicks;

    public ImprovedMeleeAttackGoal(PathfinderMob entity, double speed, boolean followEvenIfNotSeen) {
        this.entity = entity;
        this.speed = speed;
        this.followEvenIfNotSeen = followEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.entity.m_5448_();
        if (target == null || !target.m_6084_())
            return false;
        return this.followEvenIfNotSeen || this.entity.m_142582_(target);
    }

    @Override
    public void m_8056_() {
        this.repathTicks = 0;
    }

    @Override
    public void m_8041_() {
        this.entity.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.entity.m_5448_();
        if (target == null)
            return;
        this.entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--this.repathTicks <= 0) {
            this.repathTicks = 10;
            this.entity.m_21573_().m_5624_(target, this.speed);
        }
        if (this.attackCooldown > 0)
            this.attackCooldown--;
        double reach = this.entity.m_20205_() * 2.0 + target.m_20205_();
        if (this.attackCooldown <= 0 && this.entity.m_20280_(target) <= reach * reach) {
            this.attackCooldown = this.getAttackInterval();
            this.entity.m_21011_(InteractionHand.MAIN_HAND, true);
            float damage = (float) this.entity.m_21133_(Attributes.f_22281_);
            target.m_6469_(this.entity.m_269291_().m_269374_(this.entity), damage);
        }
    }

    /** Ticks between two hits: 20 divided by the attack speed (at most one hit a tick). */
    private int getAttackInterval() {
        double attackSpeed = this.entity.m_21133_(Attributes.f_22283_);
        return attackSpeed > 0 ? Math.max(1, (int) Math.round(20.0 / attackSpeed)) : 20;
    }
}
