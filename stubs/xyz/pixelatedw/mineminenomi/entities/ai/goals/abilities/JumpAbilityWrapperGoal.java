// Stand-in for the host mod's JumpAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Uses a jumping attack ability on a target a few blocks away. */
public class JumpAbilityWrapperGoal extends AbilityWrapperGoal {

    public JumpAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        double distance = this.distanceToTarget();
        return this.getTarget() != null && distance >= 2.0 && distance <= 12.0 && this.entity.m_20096_();
    }
}
