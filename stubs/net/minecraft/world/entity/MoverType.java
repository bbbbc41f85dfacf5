// Stand-in for Minecraft's MoverType: only the members that akuma calls.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
