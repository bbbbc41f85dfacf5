// Stand-in for Minecraft's SoundInstance: only the members that akuma calls. A sound to be played.
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public interface SoundInstance {
    /** a fresh random source for a sound */
    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    enum Attenuation {
        NONE,
        LINEAR
    }
}
