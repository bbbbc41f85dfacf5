/*
 * Fires a TailJabProjectile from the user and then starts a cooldown, gated by
 * AkumaHelper.requiresEitherPoint. The constructor registers a projectile component and an
 * explosion component, adds the can-use check and adds the use event. On use, useEvent shoots
 * through projectileComponent, whose factory is createProjectile. It then starts the inherited
 * cooldownComponent with COOLDOWN.
 */
package net.lanbetec.akuma.abilities.akuma;

import net.lanbetec.akuma.entities.projectiles.akuma.TailJabProjectile;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class AkumaTailJabAbility extends Ability {

	/**
	 * COOLDOWN feeds both the tooltip and startCooldown, so the two always agree.
	 */
	private static final float COOLDOWN = 300;

	public static final RegistryObject<AbilityCore<AkumaTailJabAbility>> INSTANCE = AkumaModRegistry.registerAbility("akuma_tail_jab", "Akuma Tail Jab", (id, name) -> {
		Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, new Pair[] {
				ImmutablePair.of("The user uses their tail to target an enemy.", null)
		});

		// The advanced lines show the cooldown tooltip built from COOLDOWN and the projectile
		// tooltips; the haki nature is set to SPECIAL.
		return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AkumaTailJabAbility::new)
				.addDescriptionLine(desc)
				.addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AkumaHelper.POINTS_TOOLTIP)
				.addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
				.addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
				.setSourceHakiNature(SourceHakiNature.SPECIAL)
				.build("akuma");
	});

	/**
	 * Field initializers run before the constructor body, so both components exist when
	 * addComponents is called.
	 */
	private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
	private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

	public AkumaTailJabAbility(AbilityCore<AkumaTailJabAbility> core) {
		super(core);

		this.addComponents(projectileComponent, explosionComponent);

		this.addCanUseCheck(AkumaHelper::requiresEitherPoint);

		this.addUseEvent(this::useEvent);
	}

	private void useEvent(LivingEntity entity, IAbility ability) {
		// The shot happens before the cooldown starts, and both happen in the same use event.
		projectileComponent.shoot(entity, 3.0F, 0.0F);
		cooldownComponent.startCooldown(entity, COOLDOWN);
	}

	private TailJabProjectile createProjectile(LivingEntity entity) {
		// ProjectileComponent calls this factory for each shot. Every projectile gets the entity's
		// m_9236_() value, the entity itself and this ability.
		return new TailJabProjectile(entity.m_9236_(), entity, this);
	}
}
