// Stand-in for the host mod's StyleSwitchGoal: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.ai.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/**
 * While the mob fights, asks its callback every second which fighting style to use against the
 * target, and stores the answer when it differs from the current one.
 */
public class StyleSwitchGoal extends Goal {
    private static final int CHECK_INTERVAL = 20;
    private final Mob entity;
    private final ISwitchStyle callback;
    private int ticks;

    /** Picks the style to use next, given the mob, its target and its current style. */
    @FunctionalInterface
    public interface ISwitchStyle {
        FightingStyle switchStyle(Mob entity, LivingEntity target, FightingStyle currentStyle);
    }

    public StyleSwitchGoal(Mob entity, ISwitchStyle callback) {
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8037_() {
        if (++this.ticks % CHECK_INTERVAL != 0)
            return;
        LivingEntity target = this.entity.m_5448_();
        IEntityStats stats = EntityStatsCapability.get(this.entity).orElse(null);
        if (target == null || stats == null)
            return;
        FightingStyle current = stats.getFightingStyle().orElse(null);
        if (current == null)
            return;
        FightingStyle next = this.callback.switchStyle(this.entity, target, current);
        if (next != null && next != current)
            stats.setFightingStyle(next);
    }
}
