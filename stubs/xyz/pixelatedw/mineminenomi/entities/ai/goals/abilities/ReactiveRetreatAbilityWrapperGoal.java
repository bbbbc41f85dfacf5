// Stand-in for the host mod's ReactiveRetreatAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Uses a movement ability to get away right after being hurt by a target standing close. */
public class ReactiveRetreatAbilityWrapperGoal extends AbilityWrapperGoal {
    private static final int REACTION_TICKS = 10;

    public ReactiveRetreatAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        return this.getTarget() != null && this.distanceToTarget() <= 4.0 && this.entity.m_21188_() != null
                && this.entity.f_19797_ - this.entity.m_21213_() <= REACTION_TICKS;
    }
}
