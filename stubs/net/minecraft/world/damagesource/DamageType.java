// Stand-in for Minecraft's DamageType: only the members that akuma calls.
package net.minecraft.world.damagesource;

/** A kind of damage: its message id (death messages) and the hunger it costs. */
public record DamageType(String msgId, float exhaustion) {
}
