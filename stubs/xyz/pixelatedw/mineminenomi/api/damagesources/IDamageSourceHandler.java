// Stand-in for the host mod's IDamageSourceHandler: extra per-source data (ability piercing) kept beside a DamageSource.
package xyz.pixelatedw.mineminenomi.api.damagesources;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public interface IDamageSourceHandler {
	/** One handler per source object, kept while the source lives. */
	Map<DamageSource, IDamageSourceHandler> HANDLERS = Collections.synchronizedMap(new WeakHashMap<>());

	static IDamageSourceHandler getHandler(DamageSource source) {
		return HANDLERS.computeIfAbsent(source, s -> new Handler());
	}

	/** Adds piercing (1.0 = 100%: the hit ignores that share of the target's protection) given by an ability. */
	void addAbilityPiercing(float piercing, AbilityCore<?> core);

	/** Total piercing from abilities, capped at 1. */
	float getAbilityPiercing();

	@Nullable
	AbilityCore<?> getPiercingAbility();

	class Handler implements IDamageSourceHandler {
		private float piercing;
		@Nullable private AbilityCore<?> piercingAbility;

		@Override
		public void addAbilityPiercing(float piercing, AbilityCore<?> core) {
			this.piercing = Math.min(1.0F, this.piercing + piercing);
			this.piercingAbility = core;
		}

		@Override
		public float getAbilityPiercing() {
			return this.piercing;
		}

		@Override
		@Nullable
		public AbilityCore<?> getPiercingAbility() {
			return this.piercingAbility;
		}
	}
}
