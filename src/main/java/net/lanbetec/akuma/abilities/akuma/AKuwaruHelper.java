package net.lanbetec.akuma.abilities.akuma;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Seal state is kept in the entity's persistent data as an absolute expiry time, not as a
 * countdown.
 */
public class AKuwaruHelper {

	private static final String SEALED_UNTIL_TAG = "akumaKuwaruSealedUntil";
	/** Duration of the effects reapplied on each hold; short lifetime means they lapse once holding stops. */
	private static final int EFFECT_REFRESH = 5;

	/**
	 * Sealed while the stored expiry is later than the level time. For example, sealing at 1000
	 * with duration 200 stores 1200, and the entity counts as sealed until the time reaches 1200.
	 */
	public static boolean isSealed(LivingEntity entity) {
		return entity.getPersistentData().m_128454_(SEALED_UNTIL_TAG) > entity.m_9236_().m_46467_();
	}

	public static void seal(LivingEntity entity, int duration) {
		// This overwrites any expiry that is already stored.
		entity.getPersistentData().m_128356_(SEALED_UNTIL_TAG, entity.m_9236_().m_46467_() + duration);
	}

	public static void release(LivingEntity entity) {
		// The effects are removed as well as the tag, so the victim is freed at once instead of
		// after up to EFFECT_REFRESH ticks.
		entity.getPersistentData().m_128473_(SEALED_UNTIL_TAG);
		entity.m_21195_(ModEffects.MOVEMENT_BLOCKED.get());
		entity.m_21195_(ModEffects.PARALYSIS.get());
	}

	/**
	 * Freezes the victim in place: applies movement-blocking effects, clears momentum
	 * and fall distance, and locks them to the anchor position.
	 */
	public static void hold(LivingEntity entity, Vec3 anchor) {
		// Amplifier 1, not ambient, and with no particles shown.
		entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), EFFECT_REFRESH, 1, false, false));
		entity.m_7292_(new MobEffectInstance(ModEffects.PARALYSIS.get(), EFFECT_REFRESH, 1, false, false));

		// Cancel any momentum and any pending fall damage.
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19789_ = 0.0F;

		// Keep them pinned to the anchor if anything disturbs them.
		if (entity.m_20182_().m_82557_(anchor) > 0.01) {
			// Players are moved through f_8906_ with their own rotation passed back, so only their
			// position changes. Other entities are moved directly.
			if (entity instanceof ServerPlayer player) {
				player.f_8906_.m_9774_(anchor.f_82479_, anchor.f_82480_, anchor.f_82481_, player.m_146908_(), player.m_146909_());
			} else {
				entity.m_6021_(anchor.f_82479_, anchor.f_82480_, anchor.f_82481_);
			}
		}
	}

}
