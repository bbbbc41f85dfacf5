// Stand-in for Minecraft's MobEffects: only the members that akuma calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/** The vanilla effects the code uses, in the effect registry under their ids. Poison and wither hurt; the others only mark the entity. */
public class MobEffects {
    /** slowness */
    public static final MobEffect f_19597_ = new Named(MobEffectCategory.HARMFUL, 5926017, "slowness");
    /** jump boost */
    public static final MobEffect f_19603_ = new Named(MobEffectCategory.BENEFICIAL, 2293580, "jump_boost");
    /** resistance */
    public static final MobEffect f_19606_ = new Named(MobEffectCategory.BENEFICIAL, 10044730, "resistance");
    /** invisibility */
    public static final MobEffect f_19609_ = new Named(MobEffectCategory.BENEFICIAL, 8356754, "invisibility");
    /** blindness */
    public static final MobEffect f_19610_ = new Named(MobEffectCategory.HARMFUL, 2039587, "blindness");
    /** night vision */
    public static final MobEffect f_19611_ = new Named(MobEffectCategory.BENEFICIAL, 2039713, "night_vision");
    /** weakness */
    public static final MobEffect f_19613_ = new Named(MobEffectCategory.HARMFUL, 4738376, "weakness");
    /** poison: 1 damage every 25 ticks (halved per amplifier level), never below 1 health */
    public static final MobEffect f_19614_ = new Named(MobEffectCategory.HARMFUL, 5149489, "poison") {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            if (entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
        }
        @Override
        public boolean m_6584_(int duration, int amplifier) { int k = 25 >> amplifier; return k <= 0 || duration % k == 0; }
    };
    /** wither: 1 damage every 40 ticks (halved per amplifier level) */
    public static final MobEffect f_19615_ = new Named(MobEffectCategory.HARMFUL, 3484199, "wither") {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier) { entity.m_6469_(entity.m_269291_().m_269251_(), 1.0F); }
        @Override
        public boolean m_6584_(int duration, int amplifier) { int k = 40 >> amplifier; return k <= 0 || duration % k == 0; }
    };

    private static class Named extends MobEffect {
        private final String name;
        Named(MobEffectCategory category, int color, String name) {
            super(category, color);
            this.name = name;
            net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.register(new net.minecraft.resources.ResourceLocation("minecraft", name), this);
        }
        @Override
        public String toString() { return "minecraft:" + name; }
    }
}
