// Stand-in for the host mod's RepeaterAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Uses a repeating (barrage) ability on a target in front of the mob. */
public class RepeaterAbilityWrapperGoal extends AbilityWrapperGoal {

    public RepeaterAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        double distance = this.distanceToTarget();
        return this.getTarget() != null && distance <= 15.0 && this.entity.m_142582_(this.getTarget());
    }
}
