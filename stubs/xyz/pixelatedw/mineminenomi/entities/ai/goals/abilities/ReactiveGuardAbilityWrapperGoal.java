// Stand-in for the host mod's ReactiveGuardAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/**
 * Raises a guard ability right after the mob was hurt by another mob, holds it for up to two
 * seconds, then lowers it.
 */
public class ReactiveGuardAbilityWrapperGoal extends AbilityWrapperGoal {
    private static final int REACTION_TICKS = 10;
    private static final int GUARD_TICKS = 40;
    private int guardTicks;

    public ReactiveGuardAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        return !this.isContinuous() && this.entity.m_21188_() != null
                && this.entity.f_19797_ - this.entity.m_21213_() <= REACTION_TICKS;
    }

    @Override
    public void m_8056_() {
        this.guardTicks = 0;
        super.m_8056_();
    }

    @Override
    public boolean m_8045_() {
        return this.isContinuous() && this.guardTicks < GUARD_TICKS && this.entity.m_6084_();
    }

    @Override
    public void m_8037_() {
        this.guardTicks++;
    }

    @Override
    public void m_8041_() {
        if (this.isContinuous() && this.ability instanceof Ability a)
            a.use(this.entity);
    }
}
