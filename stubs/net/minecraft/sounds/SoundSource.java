// Stand-in for Minecraft's SoundSource: only the members that akuma calls.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE, NEUTRAL, PLAYERS
}
