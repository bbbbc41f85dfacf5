// Stand-in for the host mod's GrabAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Uses a grab ability when the target is right next to the mob. */
public class GrabAbilityWrapperGoal extends AbilityWrapperGoal {

    public GrabAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        return this.getTarget() != null && this.distanceToTarget() <= 2.0 + this.entity.m_20205_();
    }
}
