// Stand-in for the host mod's AbilityDamageSource: a DamageSource dealt by an ability, naming its user and ability.
package xyz.pixelatedw.mineminenomi.api.damagesources;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class AbilityDamageSource extends DamageSource {
	@Nullable private final Entity direct;
	@Nullable private final Entity causing;
	@Nullable private final AbilityCore<?> core;

	public AbilityDamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing, @Nullable AbilityCore<?> core) {
		super(type);
		this.direct = direct;
		this.causing = causing;
		this.core = core;
	}

	/** The entity responsible for the damage (the ability user). */
	@Override
	@Nullable
	public Entity m_7639_() {
		return this.causing;
	}

	/** The entity that actually hit (the user, or its projectile). */
	@Override
	@Nullable
	public Entity m_7640_() {
		return this.direct;
	}

	@Nullable
	public AbilityCore<?> getAbilityCore() {
		return this.core;
	}
}
