// Stand-in for Minecraft's Tier: only the members that akuma calls.
package net.minecraft.world.item;

public interface Tier {
    /** extra attack damage of tools of this tier */
    default float m_6631_() { return 0.0F; }
}
