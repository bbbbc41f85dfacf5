// Stand-in for the host mod's DealDamageComponent: hurts targets with the ability's damage source.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class DealDamageComponent extends AbilityComponent {
	public DealDamageComponent(IAbility ability) {
		super(ModAbilityComponents.DEAL_DAMAGE.get(), ability);
	}

	public static AbilityDescriptionLine.IDescriptionLine getTooltip(float damage) {
		return (entity, ability) -> Component.m_237113_("Damage: " + damage);
	}

	/** A fresh damage source naming the user and this ability. */
	public AbilityDamageSource getDamageSource(LivingEntity entity) {
		return abilitySource(entity, entity, this.getAbility());
	}

	/**
	 * An ability damage source of the attack type (player or mob attack of the user; generic when
	 * there is no user), dealt directly by direct.
	 */
	public static AbilityDamageSource abilitySource(Entity direct, @Nullable LivingEntity user, @Nullable IAbility ability) {
		DamageSource base = user instanceof Player player ? direct.m_269291_().playerAttack(player)
				: user != null ? direct.m_269291_().mobAttack(user) : direct.m_269291_().generic();
		return new AbilityDamageSource(base.m_269150_(), direct, user, ability != null ? ability.getCore() : null);
	}

	public boolean hurtTarget(LivingEntity entity, LivingEntity target, float damage) {
		return this.hurtTarget(entity, target, damage, this.getDamageSource(entity));
	}

	/** True when the target actually took the damage. */
	public boolean hurtTarget(LivingEntity entity, LivingEntity target, float damage, DamageSource source) {
		return target.m_6469_(source, damage);
	}
}
