// Stand-in for the host mod's AlwaysActiveAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;

/**
 * Keeps an ability always on: a passive one is simply held; any other is used again whenever it
 * is ready and not running.
 */
public class AlwaysActiveAbilityWrapperGoal extends AbilityWrapperGoal {

    public AlwaysActiveAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        return this.core.getType() != AbilityType.PASSIVE && !this.isContinuous();
    }
}
