// Stand-in for Minecraft's InteractionHand: only the members that akuma calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
