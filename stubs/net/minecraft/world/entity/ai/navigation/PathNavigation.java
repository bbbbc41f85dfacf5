// Stand-in for Minecraft's PathNavigation: walks the mob in a straight line (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Each tick moves the mob toward the goal at speed x its movement speed, facing it; done within one block. */
public class PathNavigation {
    private final Mob mob;
    @Nullable
    private Vec3 goal;
    @Nullable
    private Entity followed;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /** moveTo a position */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.goal = new Vec3(x, y, z);
        this.followed = null;
        this.speedModifier = speed;
        return true;
    }

    /** moveTo an entity (followed as it moves) */
    public boolean m_5624_(Entity entity, double speed) {
        this.followed = entity;
        this.goal = entity.m_20182_();
        this.speedModifier = speed;
        return true;
    }

    /** stop */
    public void m_26573_() { goal = null; followed = null; }

    /** isDone */
    public boolean m_26571_() { return goal == null; }

    /** tick */
    public void m_7638_() {
        if (goal == null) return;
        if (followed != null) {
            if (!followed.m_6084_()) { m_26573_(); return; }
            goal = followed.m_20182_();
        }
        Vec3 to = goal.m_82546_(mob.m_20182_());
        double dist = to.m_82553_();
        if (dist < 1.0) { m_26573_(); return; }
        double step = Math.min(dist, mob.m_21133_(Attributes.f_22279_) * speedModifier);
        Vec3 move = to.m_82490_(step / dist);
        mob.m_146922_((float) (Math.toDegrees(Math.atan2(to.f_82481_, to.f_82479_)) - 90.0));
        mob.f_20883_ = mob.m_146908_();
        mob.m_6034_(mob.m_20185_() + move.f_82479_, mob.m_20186_() + move.f_82480_, mob.m_20189_() + move.f_82481_);
    }
}
