/*
 * Picks a new target for the knight from its master's combat: on each poll it reads the master's
 * latest attacker and latest victim and accepts one only if its hurt timestamp changed since the
 * last accepted one and the entity passes isValid. The polling method stores the choice in pick
 * and records the timestamp. The start method then hands pick to the mob, so it relies on a
 * successful poll just before it. Nothing is picked when there is no master or the master is in
 * another level.
 */
package net.lanbetec.akuma.entities;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * Makes a bound Holy Knight protect its master: targets whoever last hurt the master,
 * or whoever the master last hurt, while both are in the same level.
 */
public class HolyKnightDefendMasterGoal extends TargetGoal {

    private final HolyKnightEntity knight;
    private LivingEntity pick;
    /**
     * Timestamps of the hurt events already acted on, so each event triggers the goal at most once
     * until the master's timestamp changes again.
     */
    private int lastHurtByTimestamp;
    private int lastHurtTimestamp;

    public HolyKnightDefendMasterGoal(HolyKnightEntity knight) {
        super(knight, false);
        this.knight = knight;
        // Claims only the TARGET flag, so this goal does not compete with movement goals for
        // control.
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        ServerPlayer master = this.knight.getMasterPlayer();
        if (master == null || master.m_9236_() != this.knight.m_9236_())
            return false;

        LivingEntity attacker = master.m_21188_();
        // The attacker is checked first. When both an attacker and a victim are new in one poll,
        // the attacker wins, and the victim's timestamp stays unrecorded so a later poll can still
        // pick it.
        if (attacker != null && master.m_21213_() != this.lastHurtByTimestamp && this.isValid(attacker))
        {
            this.lastHurtByTimestamp = master.m_21213_();
            this.pick = attacker;
            return true;
        }

        LivingEntity target = master.m_21214_();
        if (target != null && master.m_21215_() != this.lastHurtTimestamp && this.isValid(target))
        {
            this.lastHurtTimestamp = master.m_21215_();
            this.pick = target;
            return true;
        }
        return false;
    }

    private boolean isValid(LivingEntity target) {
        // Rejects the knight itself and any pact ally so defending never turns the knight on its
        // own side, then defers to the base targeting check.
        if (target == this.knight || this.knight.isPactAlly(target))
            return false;
        return this.m_26150_(target, TargetingConditions.f_26872_);
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.pick);
        super.m_8056_();
    }
}
