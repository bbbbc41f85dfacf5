package net.lanbetec.akuma.client;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * Plays the drums sound while the source entity has the drums.
 * The intro track fades in and plays once; the loop track repeats.
 */
public class NikaDrumsSound extends AbstractTickableSoundInstance
{
	/** Duration (ticks) of the intro track. */
	private static final int INTRO_DURATION = 72;
	/** Delay (ticks) before the loop track starts fading in. */
	private static final int LOOP_FADE_IN = 60;
	/** Overall sound volume ceiling. */
	private static final float MAX_VOLUME = 0.8F;

	private final Entity source;
	private final boolean intro;
	private int playTime;

	public NikaDrumsSound(SoundEvent sound, Entity source, boolean intro)
	{
		super(sound, SoundSource.PLAYERS, SoundInstance.m_235150_());
		this.source = source;
		this.intro = intro;
		// The intro plays once; the loop repeats until the drums are taken.
		this.f_119578_ = !intro;
		// f_119573_ starts at 0, so the sound is silent until m_7788_ raises it.
		this.f_119579_ = 0;
		this.f_119573_ = 0.0F;
		this.f_119580_ = SoundInstance.Attenuation.LINEAR;
		this.f_119575_ = source.m_20185_();
		this.f_119576_ = source.m_20186_();
		this.f_119577_ = source.m_20189_();
	}

	@Override
	public boolean m_7784_()
	{
		return true;
	}

	@Override
	public boolean m_7767_()
	{
		return this.source.m_6084_();
	}

	@Override
	public void m_7788_()
	{
		// Stop as soon as the drums are taken away (or the source disappears).
		if (!this.source.m_6084_() || !ClientGomu.hasDrums(this.source.m_19879_()))
		{
			this.m_119609_();
			return;
		}

		// playTime counts updates that passed the drums check. It starts at 1 on the first update.
		this.playTime++;

		this.f_119575_ = this.source.m_20185_();
		this.f_119576_ = this.source.m_20186_();
		this.f_119577_ = this.source.m_20189_();

		if (this.intro)
		{
			// The intro ramps over 72 ticks. At tick 36 the level is 36 / 72 * 0.8 = 0.4, and the
			// sound stops after tick 72.
			if (this.playTime > INTRO_DURATION)
				this.m_119609_();
			else
				this.f_119573_ = Mth.m_14036_(this.playTime / (float) INTRO_DURATION, 0.0F, 1.0F) * MAX_VOLUME;
		}
		else
		{
			// The ratio is held between 0 and 1. It stays 0 until tick 60 and reaches 0.8 by tick
			// 80, with tick 70 giving 0.5 * 0.8 = 0.4.
			this.f_119573_ = Mth.m_14036_((this.playTime - LOOP_FADE_IN) / 20.0F, 0.0F, 1.0F) * MAX_VOLUME;
		}
	}
}
