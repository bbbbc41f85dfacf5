// Stand-in for the host mod's PoolComponent: only one ability of a pool may be in use at a time.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class PoolComponent extends AbilityComponent {
	private final AbilityPool pool;

	public PoolComponent(IAbility ability, AbilityPool pool) {
		super(ModAbilityComponents.POOL.get(), ability);
		this.pool = pool;
		if (ability instanceof Ability owner) {
			owner.addCanUseCheck(this::checkPool);
		}
	}

	public AbilityPool getPool() {
		return this.pool;
	}

	/** Fails while another equipped ability of the same pool runs or charges. */
	private Result checkPool(LivingEntity entity, IAbility ability) {
		boolean busy = AbilityCapability.get(entity).map(props -> props.getEquippedAbilities().stream()
				.filter(other -> other != ability)
				.filter(other -> other.getComponent(ModAbilityComponents.POOL.get()).map(p -> p.pool == this.pool).orElse(false))
				.anyMatch(PoolComponent::inUse)).orElse(false);
		return busy ? Result.fail(Component.m_237113_("Another ability of this kind is in use")) : Result.success();
	}

	private static boolean inUse(IAbility ability) {
		return ability.getComponent(ModAbilityComponents.CONTINUOUS.get()).map(ContinuousComponent::isContinuous).orElse(false)
				|| ability.getComponent(ModAbilityComponents.CHARGE.get()).map(ChargeComponent::isCharging).orElse(false);
	}

	/** A named group of abilities. */
	public static final class AbilityPool {
		private final String name;

		public AbilityPool(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return this.name;
		}
	}
}
