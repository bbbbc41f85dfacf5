// Stand-in for the host mod's EffectImmunityAbility: a passive that keeps the listed effects off its user.
package xyz.pixelatedw.mineminenomi.abilities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;

public abstract class EffectImmunityAbility extends PassiveAbility {
	private final ImmunityInfo info;

	public EffectImmunityAbility(AbilityCore<?> core, ImmunityInfo info) {
		super(core);
		this.info = info;
		this.addDuringPassiveEvent(this::removeEffects);
	}

	private void removeEffects(LivingEntity entity) {
		for (Supplier<? extends MobEffect> effect : this.info.effects) {
			if (entity.m_21023_(effect.get())) {
				entity.m_21195_(effect.get());
			}
		}
	}

	/** The effects an immunity ability removes; registry entries are read when needed. */
	public static class ImmunityInfo {
		private final List<Supplier<? extends MobEffect>> effects = new ArrayList<>();

		public ImmunityInfo addImmunityEffects(MobEffect... effects) {
			for (MobEffect effect : effects) {
				this.effects.add(() -> effect);
			}
			return this;
		}

		@SafeVarargs
		public final ImmunityInfo addImmunityEffects(Supplier<? extends MobEffect>... effects) {
			this.effects.addAll(List.of(effects));
			return this;
		}
	}
}
