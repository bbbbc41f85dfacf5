// Stand-in for Minecraft's LookControl: turns the mob's head toward what it wants to look at.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** The head turns straight at the point on the next tick (no turning speed in the stand-in). */
public class LookControl {
    private final Mob mob;
    private boolean looking;
    private double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) { this.mob = mob; }

    /** setLookAt an entity (its eyes) */
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) { m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_()); }

    /** setLookAt a point */
    public void m_24946_(double x, double y, double z) {
        this.wantedX = x; this.wantedY = y; this.wantedZ = z;
        this.looking = true;
    }

    /** tick */
    public void m_8128_() {
        if (!looking) return;
        looking = false;
        double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
        mob.f_20885_ = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
