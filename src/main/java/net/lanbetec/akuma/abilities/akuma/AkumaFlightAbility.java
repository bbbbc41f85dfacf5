/*
 * Supplies the speed and acceleration values for a propelled flight ability gated by
 * AkumaHelper.requiresEitherPoint. The overrides feed the PropelledFlightAbility base with values
 * for the flying entity. Each value is chosen by which Akuma morph is active and by the entity's
 * m_20142_ flag. The speed values are divided down while ModEffects.FATIGUE_EFFECT is present.
 */
package net.lanbetec.akuma.abilities.akuma;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.PropelledFlightAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class AkumaFlightAbility extends PropelledFlightAbility {

	public static final RegistryObject<AbilityCore<AkumaFlightAbility>> INSTANCE = AkumaModRegistry
			.registerAbility("akuma_flight", "Akuma Flight", (id, name) -> {
				// Registered as a passive ability, with the shared points tooltip naming the three
				// morphs.
				return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, AkumaFlightAbility::new).addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AkumaHelper.POINTS_TOOLTIP).build("akuma");
			});

	public AkumaFlightAbility(AbilityCore<AkumaFlightAbility> core) {
		super(core);
		this.addCanUseCheck(AkumaHelper::requiresEitherPoint);
	}

	@Override
	public float getMaxSpeed(LivingEntity entity) {
		float maxSpeed = 0.0F;

		// Morphs are checked Devil, then Demon, then Imp, so the first active one wins. With none
		// active the result stays 0, and the fatigue division keeps it 0.
		if (AkumaMorphs.AKUMA_DEVIL.get().isActive(entity)) {
			maxSpeed = entity.m_20142_() ? 1.1450082F : 0.7653058F;
		} else if (AkumaMorphs.AKUMA_DEMON.get().isActive(entity)) {
			maxSpeed = entity.m_20142_() ? 0.9541735F : 0.63775486F;
		} else if (AkumaMorphs.AKUMA_IMP.get().isActive(entity)) {
			maxSpeed = entity.m_20142_() ? 0.8012779F : 0.5353319F;
		}

		MobEffectInstance fatigue = entity.m_21124_(ModEffects.FATIGUE_EFFECT.get());
		if (fatigue != null) {
			// The divisor is 1 plus the effect's m_19564_ value capped at 3. A value of 1 halves
			// the speed: Devil with m_20142_ true goes from 1.1450082 to 0.5725041. A value of 5
			// divides by 4, never more.
			maxSpeed /= 1.0f + Math.min(fatigue.m_19564_(), 3);
		}

		return maxSpeed;
	}

	@Override
	protected float getAcceleration(LivingEntity entity) {
		// Uses the same morph order as getMaxSpeed; fatigue does not scale acceleration.
		if (AkumaMorphs.AKUMA_DEVIL.get().isActive(entity))
			return entity.m_20142_() ? 0.00817863F : 0.00546647F;
		else if (AkumaMorphs.AKUMA_DEMON.get().isActive(entity))
			return entity.m_20142_() ? 0.006815525f : 0.004555392f;
		else if (AkumaMorphs.AKUMA_IMP.get().isActive(entity))
			return entity.m_20142_() ? 0.005723413f : 0.003823799f;
		else
			return 0.0f;
	}

	protected int getHeightDifference(LivingEntity entity) {
		return 128;
	}

	@Override
	public float getSpeed(LivingEntity entity) {
		MobEffectInstance fatigue = entity.m_21124_(ModEffects.FATIGUE_EFFECT.get());
		// Applies the same capped fatigue divisor as getMaxSpeed to the inherited speed field.
		return fatigue != null ? speed / (1.0F + Math.min(fatigue.m_19564_(), 3)) : speed;
	}
}
