// Stand-in for Minecraft's EquipmentSlot: only the members that akuma calls.
package net.minecraft.world.entity;

/** The hands and the four armour slots (feet to head, in the order of the player's armour list). */
public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
