// Stand-in for the host mod's ProjectileAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Uses a projectile ability on a target it can see, from range. */
public class ProjectileAbilityWrapperGoal extends AbilityWrapperGoal {

    public ProjectileAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        double distance = this.distanceToTarget();
        return this.getTarget() != null && distance >= 3.0 && distance <= 40.0 && this.entity.m_142582_(this.getTarget());
    }
}
