// Stand-in for the host mod's PersonalSpaceTargetGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/** Targets a player who comes within 4 blocks of a mob that has no target. */
public class PersonalSpaceTargetGoal extends TargetGoal {
    private static final double RANGE = 4.0;
    @Nullable
    private Player pick;

    public PersonalSpaceTargetGoal(Mob entity) {
        super(entity, false);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_26135_.m_5448_() != null)
            return false;
        this.pick = this.f_26135_.m_9236_().m_6443_(Player.class, this.f_26135_.m_20191_().m_82400_(RANGE),
                p -> p.m_6084_() && !p.m_5833_() && this.m_26150_(p, TargetingConditions.f_26872_)).stream()
                .min(Comparator.comparingDouble(p -> p.m_20280_(this.f_26135_))).orElse(null);
        return this.pick != null;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.pick);
        super.m_8056_();
    }
}
