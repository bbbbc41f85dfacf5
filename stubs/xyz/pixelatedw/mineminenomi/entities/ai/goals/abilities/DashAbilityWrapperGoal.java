// Stand-in for the host mod's DashAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Uses a dash ability to close in on a target that is some blocks away. */
public class DashAbilityWrapperGoal extends AbilityWrapperGoal {

    public DashAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        double distance = this.distanceToTarget();
        return this.getTarget() != null && distance >= 4.0 && distance <= 20.0;
    }
}
