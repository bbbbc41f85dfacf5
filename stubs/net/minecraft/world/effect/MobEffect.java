// Stand-in for Minecraft's MobEffect: only the members that akuma calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/** A kind of effect: its category and colour, and what it does on the ticks it acts. */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory m_19483_() { return category; }
    public int m_19484_() { return color; }

    /** acts on the entity (on the ticks m_6584_ allows); nothing by default */
    public void m_6742_(LivingEntity entity, int amplifier) {}

    /** does the effect act this tick */
    public boolean m_6584_(int duration, int amplifier) { return false; }
}
