// Stand-in for the host mod's ModEffects: the host's status effects.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
	public static final RegistryObject<MobEffect> BLEEDING = register("bleeding", () -> new DamageOverTimeEffect(0x8A0303, 40));
	public static final RegistryObject<MobEffect> DOKU_POISON = register("doku_poison", () -> new DamageOverTimeEffect(0x6A0DAD, 25));
	public static final RegistryObject<MobEffect> DIZZY = plain("dizzy", MobEffectCategory.HARMFUL, 0xC8C8C8);
	public static final RegistryObject<MobEffect> FATIGUE_EFFECT = plain("fatigue", MobEffectCategory.HARMFUL, 0x5A5A5A);
	public static final RegistryObject<MobEffect> FRAGILE = plain("fragile", MobEffectCategory.HARMFUL, 0xE0E0E0);
	public static final RegistryObject<MobEffect> FROSTBITE = plain("frostbite", MobEffectCategory.HARMFUL, 0x9CD3F0);
	public static final RegistryObject<MobEffect> FROZEN = register("frozen", () -> new HoldStillEffect(0x00BFFF));
	public static final RegistryObject<MobEffect> GRABBED = plain("grabbed", MobEffectCategory.HARMFUL, 0x444444);
	public static final RegistryObject<MobEffect> MOVEMENT_BLOCKED = register("movement_blocked", () -> new MovementBlockedEffect(0x222222));
	public static final RegistryObject<MobEffect> NO_HANDS = plain("no_hands", MobEffectCategory.HARMFUL, 0x333333);
	public static final RegistryObject<MobEffect> PARALYSIS = register("paralysis", () -> new HoldStillEffect(0xFFFF66));
	public static final RegistryObject<MobEffect> SILENT = plain("silent", MobEffectCategory.HARMFUL, 0x111111);
	public static final RegistryObject<MobEffect> UNCONSCIOUS = register("unconscious", () -> new HoldStillEffect(0x000000));

	private static RegistryObject<MobEffect> plain(String id, MobEffectCategory category, int color) {
		return register(id, () -> new MobEffect(category, color));
	}

	private static RegistryObject<MobEffect> register(String id, java.util.function.Supplier<MobEffect> effect) {
		return ModRegistry.EFFECTS.register(id, effect);
	}

	static void init() {
	}

	/** Keeps the entity from moving on its own while it lasts (it can still fall). */
	public static class HoldStillEffect extends MobEffect {
		public HoldStillEffect(int color) {
			super(MobEffectCategory.HARMFUL, color);
		}

		@Override
		public void m_6742_(LivingEntity entity, int amplifier) {
			entity.m_20334_(0.0, Math.min(0.0, entity.m_20184_().f_82480_), 0.0);
		}

		@Override
		public boolean m_6584_(int duration, int amplifier) {
			return true;
		}
	}

	/** Keeps the entity from moving by itself: no movement speed, and its movement keys are let go each tick; motion given to it is left alone. */
	public static class MovementBlockedEffect extends HoldStillEffect {
		public MovementBlockedEffect(int color) {
			super(color);
			m_19472_(Attributes.f_22279_, "5d4b2a6e-8c1f-4e3a-9b7d-0f6c2e1a3b54", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
		}

		@Override
		public void m_6742_(LivingEntity entity, int amplifier) {
			entity.f_20900_ = 0.0F;
			entity.f_20902_ = 0.0F;
			entity.m_6862_(false);
		}
	}

	/** Deals 1 damage every interval ticks (halved per amplifier level) while it lasts. */
	public static class DamageOverTimeEffect extends MobEffect {
		private final int interval;

		public DamageOverTimeEffect(int color, int interval) {
			super(MobEffectCategory.HARMFUL, color);
			this.interval = interval;
		}

		@Override
		public void m_6742_(LivingEntity entity, int amplifier) {
			entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
		}

		@Override
		public boolean m_6584_(int duration, int amplifier) {
			int every = Math.max(1, this.interval >> amplifier);
			return duration % every == 0;
		}
	}
}
