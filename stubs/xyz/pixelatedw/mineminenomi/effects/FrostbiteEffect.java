// Stand-in for the host mod's FrostbiteEffect: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Frostbite: stacks kept as the effect's amplifier (stacks - 1). Each added stack raises it and
 * refreshes the duration; at the top stack the target freezes.
 */
public class FrostbiteEffect extends MobEffect {
    /** Ticks of frostbite after the last stack was added. */
    public static final int DURATION = 100;
    public static final int MAX_STACKS = 10;

    public FrostbiteEffect() {
        super(MobEffectCategory.HARMFUL, 0xA5F2F3);
    }

    /** Adds stacks of frostbite; reaching the top stack freezes the target for a while. */
    public static void addFrostbiteStacks(LivingEntity target, int stacks) {
        MobEffect frostbite = ModEffects.FROSTBITE.get();
        MobEffectInstance current = target.m_21124_(frostbite);
        int amplifier = Math.min(MAX_STACKS - 1, (current != null ? current.m_19564_() + 1 : 0) + stacks - 1);
        if (current != null)
            target.m_21195_(frostbite);
        target.m_7292_(new MobEffectInstance(frostbite, DURATION, amplifier));
        if (amplifier >= MAX_STACKS - 1) {
            target.m_21195_(frostbite);
            target.m_7292_(new MobEffectInstance(ModEffects.FROZEN.get(), 60, 0));
        }
    }
}
