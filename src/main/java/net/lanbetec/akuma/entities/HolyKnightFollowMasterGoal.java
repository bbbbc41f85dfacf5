/*
 * Moves a HolyKnightEntity toward the player from getMasterPlayer while m_5448_ returns null,
 * claiming the MOVE and LOOK flags. m_8036_ accepts only a live player in the same level who is at
 * least 10 away, and stores that player in master. m_8045_ keeps the goal running until the knight
 * is within 4 or a check fails, and m_8037_ either paths toward the player or teleports onto them
 * beyond 48. m_8041_ clears master.
 */
package net.lanbetec.akuma.entities;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;

public class HolyKnightFollowMasterGoal extends Goal {
    private static final double START_DISTANCE = 10.0D;
    private static final double STOP_DISTANCE = 4.0D;
    private static final double TELEPORT_DISTANCE = 48.0D;

    private final HolyKnightEntity knight;
    private ServerPlayer master;
    private int recalcTicks;

    public HolyKnightFollowMasterGoal(HolyKnightEntity knight) {
        this.knight = knight;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.knight.m_5448_() != null)
            return false;

        var player = this.knight.getMasterPlayer();
        if (player == null || !player.m_6084_() || player.m_5833_() || player.m_9236_() != this.knight.m_9236_())
            return false;

        // m_20280_ is compared with the squared constant, so the threshold here is 100.
        if (this.knight.m_20280_(player) < START_DISTANCE * START_DISTANCE)
            return false;

        this.master = player;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return this.knight.m_5448_() == null && this.master.m_6084_() && this.master.m_9236_() == this.knight.m_9236_()
                && this.knight.m_20280_(this.master) > STOP_DISTANCE * STOP_DISTANCE;
    }

    @Override
    public void m_8056_() {
        this.recalcTicks = 0;
    }

    @Override
    public void m_8041_() {
        // After this, m_8045_ and m_8037_ must not run until m_8036_ stores a new player, because
        // both read master without a null check.
        this.master = null;
        this.knight.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        this.knight.m_21563_().m_24960_(this.master, 10.0F, this.knight.m_8132_());

        // recalcTicks starts at 0, so the first call drops it to -1 and acts at once. After the
        // reset to 10, nine calls return early and the tenth acts. The look call above still runs
        // on every call.
        if (--this.recalcTicks > 0)
            return;

        this.recalcTicks = 10;
        if (this.knight.m_20280_(this.master) > TELEPORT_DISTANCE * TELEPORT_DISTANCE) {
            this.knight.m_6021_(this.master.m_20185_(), this.master.m_20186_(), this.master.m_20189_());
            this.knight.m_21573_().m_26573_();
        } else {
            this.knight.m_21573_().m_5624_(this.master, 1.2D);
        }
    }
}
