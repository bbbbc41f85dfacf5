// Stand-in for Minecraft's AbstractSoundInstance: a sound at a position with its volume and pitch (the base of the plain and the tickable sounds). Plays nothing.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final SoundEvent sound;
    protected final SoundSource source;
    protected final RandomSource random;
    /** volume */
    protected float f_119573_ = 1.0F;
    /** pitch */
    protected float f_119574_ = 1.0F;
    /** position x, y, z */
    protected double f_119575_, f_119576_, f_119577_;
    /** repeats when true */
    protected boolean f_119578_;
    /** delay (ticks) before a repeat */
    protected int f_119579_;
    /** how the volume falls off with distance */
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
        this.random = random;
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
