// Stand-in for Minecraft's TargetingConditions: only the members that akuma calls.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/** Who may be attacked: alive, not the tester, not a creative or spectator player, passing the filter, in sight. */
public class TargetingConditions {
    /** the default (combat) conditions */
    public static final TargetingConditions f_26872_ = m_148352_();

    private boolean checkLineOfSight = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions() {}

    /** forCombat */
    public static TargetingConditions m_148352_() { return new TargetingConditions(); }

    /** ignoreLineOfSight */
    public TargetingConditions m_148355_() { this.checkLineOfSight = false; return this; }
    /** selector */
    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) { this.selector = selector; return this; }

    /** test */
    public boolean m_26885_(@Nullable LivingEntity tester, LivingEntity target) {
        if (tester == target || !target.m_6084_() || target.m_5833_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (tester == null) return true;
        if (target instanceof Player p && p.m_7500_()) return false;
        return !checkLineOfSight || !(tester instanceof Mob mob) || mob.m_142582_(target);
    }
}
