// Stand-in for Minecraft's AbstractTickableSoundInstance: only the members that akuma calls or overrides. A sound updated every tick until stopped; plays nothing.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        super(sound, source, random);
    }

    /** may start while silent */
    public boolean m_7784_() {
        return false;
    }

    /** may play now */
    public boolean m_7767_() {
        return true;
    }

    /** one tick of the sound */
    public abstract void m_7788_();

    /** stops the sound */
    protected final void m_119609_() {
        this.stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
