// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: only the members that akuma calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

/** Now and then (1 in 120 ticks) walks to a random spot within 10 blocks. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private double wantedX, wantedY, wantedZ;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_5448_() != null || mob.m_217043_().m_188503_(120) != 0) return false;
        // The point is random within 10 blocks per horizontal axis at the mob's height, with no
        // water check, unlike Minecraft's land-position search.
        wantedX = mob.m_20185_() + (mob.m_217043_().m_188501_() * 2 - 1) * 10;
        wantedY = mob.m_20186_();
        wantedZ = mob.m_20189_() + (mob.m_217043_().m_188501_() * 2 - 1) * 10;
        return true;
    }

    @Override
    public boolean m_8045_() { return !mob.m_21573_().m_26571_() && mob.m_5448_() == null; }

    @Override
    public void m_8056_() { mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier); }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }
}
