// Stand-in for Minecraft's Goal: only the members that akuma calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** One thing a mob can do; the goal selector starts, ticks and stops it. */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse: may the goal start now */
    public abstract boolean m_8036_();
    /** canContinueToUse */
    public boolean m_8045_() { return m_8036_(); }
    /** may a more important goal interrupt it */
    public boolean m_6767_() { return true; }
    /** start */
    public void m_8056_() {}
    /** stop */
    public void m_8041_() {}
    /** tick while running */
    public void m_8037_() {}

    /** setFlags: the controls the goal uses */
    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }
    public EnumSet<Flag> m_7684_() { return flags; }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
