/*
 * Gyuki Gatling is a toggled ability that fires bursts of leg projectiles from a repeater while
 * continuity is active, then puts itself on cooldown. The first use starts continuity, and its
 * start event starts the repeater. Each trigger re-checks the morph requirement, then shoots five
 * spread projectiles and plays a sound. A second use stops the repeater; the stop event ends
 * continuity, and its end event starts the cooldown, so an early stop and a finished burst both
 * end in the same cooldown. isFiring exposes the continuity state to GyukiHelper.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.entities.projectiles.gyuki.GyukiLegProjectile;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RepeaterComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class GyukiGatlingAbility extends Ability {
    /**
     * 17 seconds at 20 ticks per second, which is 340 ticks, started when continuity ends.
     */
    private static final float COOLDOWN     = 17f * 20f;
    /**
     * Passed with INTERVAL to the repeater on start; a burst that runs all six triggers shoots 6 ×
     * 5 = 30 legs.
     */
    private static final int   TRIGGERS      = 6;
    private static final int   INTERVAL      = 12;
    private static final int   LEGS_PER_TRIGGER = 5;
    /**
     * SPEED, INACCURACY and SPREAD go unchanged to shootWithSpread for every leg.
     */
    private static final float SPEED        = 1.8f;
    private static final float INACCURACY   = 3.0f;
    private static final double SPREAD      = 4;

    /**
     * Registered under the id "gyuki_gatling"; the cooldown tooltip reuses COOLDOWN, so the shown
     * value matches the applied one.
     */
    public static final RegistryObject<AbilityCore<GyukiGatlingAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "gyuki_gatling", "Gyuki Gatling",
            (abilityId, registryName) -> new AbilityCore.Builder<>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, GyukiGatlingAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", abilityId,
                            ImmutablePair.of("The user lets out a barrage of their sharp legs to cause massive damage and destruction.", null)))
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.GYUKI_WALK, AkumaMorphs.GYUKI_LEG))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            CooldownComponent.getTooltip(COOLDOWN))
                    .addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
                    .setSourceHakiNature(SourceHakiNature.SPECIAL)
                    .setSourceType(SourceType.SLASH)
                    .build("akuma")
    );

    private final ContinuousComponent continuousComponent;
    private final RepeaterComponent   repeaterComponent;
    private final ProjectileComponent projectileComponent;

    /**
     * Each component is built with its callbacks and then registered through addComponents. The
     * can-use check needs either the walk or the leg morph, and onRepeaterTrigger runs the same
     * check again on every trigger.
     */
    public GyukiGatlingAbility(AbilityCore<GyukiGatlingAbility> core) {
        super(core);

        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent(this::onContinuityStart)
                .addEndEvent(this::onContinuityEnd);

        this.repeaterComponent = new RepeaterComponent(this)
                .addTriggerEvent(this::onRepeaterTrigger)
                .addStopEvent(this::onRepeaterStop);

        this.projectileComponent = new ProjectileComponent(this, this::createProjectile);

        this.addComponents(continuousComponent, repeaterComponent, projectileComponent);

        this.addCanUseCheck(GyukiHelper::requiresEitherPoint);

        this.addUseEvent(this::onUseEvent);
    }

    /**
     * On a second use while continuity is active, the repeater is stopped rather than calling
     * stopContinuity directly, so ending always goes through onRepeaterStop and the cooldown
     * chain.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.isContinuous()) {
            this.repeaterComponent.stop(entity);
        } else {
            this.continuousComponent.startContinuity(entity);
        }
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        // The repeater is started only when m_5776_ on the entity's m_9236_ returns false, so the
        // trigger loop runs on that side alone.
        if (!entity.m_9236_().m_5776_()) {
            this.repeaterComponent.start(entity, TRIGGERS, INTERVAL);
        }
    }

    private void onRepeaterTrigger(LivingEntity entity, IAbility ability) {
        // Checked on every trigger: if the user has left both morphs mid-burst, the repeater
        // stops, which ends continuity and starts the cooldown without shooting more legs.
        if (this.canUse(entity).isFail()) {
            this.repeaterComponent.stop(entity);
            return;
        }

        // Five separate shootWithSpread calls, each building a new projectile through
        // createProjectile, so one trigger releases five legs.
        for (int i = 0; i < LEGS_PER_TRIGGER; i++) {
            this.projectileComponent.shootWithSpread(entity, SPEED, INACCURACY, SPREAD);
        }

        // One sound per trigger, not per leg, played at the entity's block position.
        entity.m_9236_().m_5594_(null, entity.m_20183_(),
                ModSounds.DASH_ABILITY_SWOOSH_SFX.get(),
                SoundSource.PLAYERS, 2.0F, 0.6F);
    }

    /**
     * Ends continuity whether the repeater ran out of triggers or was stopped by onUseEvent or by
     * the failed check.
     */
    private void onRepeaterStop(LivingEntity entity, IAbility ability) {
        this.continuousComponent.stopContinuity(entity);
    }

    /**
     * Read by GyukiHelper.isGatlingFiring; true from continuity start until the repeater stop ends
     * it.
     */
    public boolean isFiring() {
        return this.continuousComponent.isContinuous();
    }

    /**
     * cooldownComponent is inherited from Ability, not one of the three components added in the
     * constructor.
     */
    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Factory handed to ProjectileComponent; it passes this ability to the projectile along with
     * the shooter and its level.
     */
    private GyukiLegProjectile createProjectile(LivingEntity shooter) {
        return new GyukiLegProjectile(shooter.m_9236_(), shooter, this);
    }
}
