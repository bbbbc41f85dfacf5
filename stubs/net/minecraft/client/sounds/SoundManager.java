// Stand-in for Minecraft's SoundManager: only the members that akuma calls. Keeps the playing sounds and ticks the tickable ones; plays nothing.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();
    /** the sounds started, oldest first; the start's render pass reads and clears them (a plain sound is gone from playing after a tick) */
    public final List<SoundInstance> started = new ArrayList<>();

    /** starts a sound */
    public void m_120367_(SoundInstance sound) {
        playing.add(sound);
        started.add(sound);
    }

    /** one client tick: updates the tickable sounds and drops the stopped ones */
    public void tick() {
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof AbstractTickableSoundInstance tickable) {
                if (tickable.m_7767_()) tickable.m_7788_();
                if (tickable.isStopped() || !tickable.m_7767_()) playing.remove(sound);
            } else {
                playing.remove(sound); // a plain sound plays once
            }
        }
    }

    public List<SoundInstance> getPlaying() {
        return List.copyOf(playing);
    }
}
