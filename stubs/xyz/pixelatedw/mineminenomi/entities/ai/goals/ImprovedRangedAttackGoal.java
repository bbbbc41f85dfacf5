// Stand-in for the host mod's ImprovedRangedAttackGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

/**
 * Keeps the target within range and in sight, and every interval shoots the mob's ranged
 * projectile ({@link OPEntity#getRangedProjectile}) at it while the mob can do so.
 */
public class ImprovedRangedAttackGoal extends Goal {
    private static final double SHOT_SPEED = 2.5;
    private final OPEntity entity;
    private final double speed;
    private final int interval;
    private final float range;
    private int cooldown;

    public ImprovedRangedAttackGoal(OPEntity entity, double speed, int interval, float range) {
        this.entity = entity;
        this.speed = speed;
        this.interval = interval;
        this.range = range;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        return target != null && target.m_6084_() && this.entity.canPerformRangedAttack(target);
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_();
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
        boolean seen = this.entity.m_142582_(target);
        if (!seen || this.entity.m_20280_(target) > (double) this.range * this.range)
            this.entity.m_21573_().m_5624_(target, this.speed);
        else
            this.entity.m_21573_().m_26573_();

        if (this.cooldown > 0) {
            this.cooldown--;
            return;
        }
        if (!seen)
            return;
        Projectile projectile = this.entity.getRangedProjectile(target);
        if (projectile == null)
            return;
        Vec3 from = new Vec3(this.entity.m_20185_(), this.entity.m_20188_() - 0.1, this.entity.m_20189_());
        Vec3 to = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
        projectile.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);
        projectile.m_20256_(to.m_82546_(from).m_82541_().m_82490_(SHOT_SPEED));
        this.entity.m_9236_().m_7967_(projectile);
        this.cooldown = this.interval;
    }
}
