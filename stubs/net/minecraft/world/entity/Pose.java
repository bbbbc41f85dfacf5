// Stand-in for Minecraft's Pose: only the members that akuma calls.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, CROUCHING, SWIMMING
}
