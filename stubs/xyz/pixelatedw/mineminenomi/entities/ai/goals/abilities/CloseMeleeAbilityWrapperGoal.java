// Stand-in for the host mod's CloseMeleeAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Uses a close-range attack ability when the target is within reach. */
public class CloseMeleeAbilityWrapperGoal extends AbilityWrapperGoal {

    public CloseMeleeAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        return this.getTarget() != null && this.distanceToTarget() <= 3.0 + this.entity.m_20205_();
    }
}
