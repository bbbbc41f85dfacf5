// Stand-in for the host mod's HakiAbilityWrapperGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import net.minecraft.world.entity.Mob;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Turns a haki ability on while the mob fights and off once it has no target. */
public class HakiAbilityWrapperGoal extends AbilityWrapperGoal {

    public HakiAbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        super(entity, core);
    }

    @Override
    protected boolean shouldUse() {
        return this.getTarget() != null && !this.isContinuous();
    }

    @Override
    public boolean m_8036_() {
        if (this.isContinuous())
            return this.getTarget() == null && !this.entity.m_9236_().m_5776_();
        return super.m_8036_();
    }

    @Override
    public void m_8056_() {
        if (this.isContinuous() && this.ability instanceof Ability a)
            a.use(this.entity);
        else
            super.m_8056_();
    }
}
