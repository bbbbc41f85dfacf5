// Stand-in for Minecraft's HumanoidArm: only the members that akuma calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;

    /** the other arm */
    public HumanoidArm m_20828_() { return this == LEFT ? RIGHT : LEFT; }
}
