/*
 * Registers a hidden passive ability, "gyuki_night_vision", whose during-passive handler keeps the
 * effect MobEffects.f_19611_ on the entity only while m_46462_ holds for the object m_9236_
 * returns. It does not apply the effect once and leave it. Instead it reapplies a fresh 500-tick
 * instance whenever the current one is missing or its m_19557_ value is 210 or less.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class GyukiNightVisionAbility extends PassiveAbility {

	public static final RegistryObject<AbilityCore<GyukiNightVisionAbility>> INSTANCE = AkumaModRegistry.registerAbility("gyuki_night_vision", "Night Vision",
  	(id, name) -> {
			Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
					ImmutablePair.of("Grants the user night vision.", null));
      return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, GyukiNightVisionAbility::new)
      		.addDescriptionLine(desc)
          .setHidden()
          .build("akuma");
    });

  public GyukiNightVisionAbility(AbilityCore<GyukiNightVisionAbility> core) {
      super(core);
      this.addDuringPassiveEvent(this::duringPassiveEvent);
  }

  private void duringPassiveEvent(LivingEntity entity) {
      // When m_46462_ is false nothing is applied, and any instance already present is left to run
      // down on its own.
      if (!entity.m_9236_().m_46462_()) {
          return;
      }
      // Refresh the effect before it runs out
      MobEffectInstance current = entity.m_21124_(MobEffects.f_19611_);
      // A null instance means the effect is absent. At 211 or more nothing happens. At 210 the
      // effect is replaced by a new one with duration 500, amplifier 0 and both flags false.
      if (current == null || current.m_19557_() <= 210) {
          entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, false, false));
      }
  }
}
