// Stand-in for Minecraft's AbstractTickableSoundInstance: only the members that akuma calls or overrides. A sound updated every tick until stopped; plays nothing.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    protected final SoundEvent sound;
    protected final SoundSource source;
    protected final RandomSource random;
    /** volume */
    protected float f_119573_ = 1.0F;
    /** position x, y, z */
    protected double f_119575_, f_119576_, f_119577_;
    /** repeats when true */
    protected boolean f_119578_;
    /** delay (ticks) before a repeat */
    protected int f_119579_;
    /** how the volume falls off with distance */
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
        this.random = random;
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

    public float getVolume() {
        return f_119573_;
    }

    public SoundEvent getSound() {
        return sound;
    }

    /** where it plays: x, y, z */
    public double m_7772_() { return f_119575_; }
    public double m_7780_() { return f_119576_; }
    public double m_7778_() { return f_119577_; }
}
