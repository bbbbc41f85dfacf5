/*
 * Fires a toggled barrage of poison pellets. Using it starts a continuous state, whose start event
 * launches a repeater that fires several times. The repeater's stop event ends the continuous
 * state, and its end event starts the cooldown. Using it again while active stops the repeater
 * early, which runs that same stop-then-cooldown chain. Each trigger rechecks the morph
 * requirement and shoots pellets built by createProjectile, which also runs block-hit events when
 * a pellet hits an entity.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RepeaterComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.doku.ChloroBallProjectile;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class PoisonPelletsAbility extends Ability {

    /**
     * The same value feeds both the tooltip and startCooldown in onContinuityEnd, so the shown and
     * applied cooldowns stay equal.
     */
    private static final float COOLDOWN = 320;
    /**
     * TRIGGERS and INTERVAL are passed together to the repeater in onContinuityStart: six
     * triggers, with an interval of 2 between them.
     */
    private static final int TRIGGERS = 6;
    private static final int INTERVAL = 2;
    /**
     * Every pellet from every trigger uses this speed and inaccuracy, so pellets fired in the same
     * trigger spread apart only through the inaccuracy.
     */
    private static final float SPEED = 2F;
    private static final float INACCURACY = 10F;

    /**
     * Registers the core under the "poison_pellets" id. The tooltip lists the two accepted morphs,
     * the cooldown and the projectile stats, and the source settings mark the damage as imbuing,
     * slash and poison.
     */
    public static final RegistryObject<AbilityCore<PoisonPelletsAbility>> INSTANCE = AkumaModRegistry.registerAbility("poison_pellets", "Poison Pellets", (id, name) -> {

        Component[] desc = AbilityHelper.registerDescriptionText("akuma", id, new Pair[]{ImmutablePair.of("Shoots out a barrage of poison pellets that explode on impact and leave a cloud of poison behind.", null)});

        return new AbilityCore.Builder<PoisonPelletsAbility>(id, name, AbilityCategory.DEVIL_FRUITS, PoisonPelletsAbility::new)
                .addDescriptionLine(desc)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.GYUKI_WALK, AkumaMorphs.GYUKI_LEG))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN))
                .addAdvancedDescriptionLine(ProjectileComponent.getProjectileTooltips())
                .setSourceHakiNature(SourceHakiNature.IMBUING)
                .setSourceType(SourceType.SLASH)
                .setSourceElement(SourceElement.POISON)
                .build("akuma");

    });

    private final ContinuousComponent continuousComponent;
    private final RepeaterComponent repeaterComponent;
    private final ProjectileComponent projectileComponent;
    private final ExplosionComponent explosionComponent;

    public PoisonPelletsAbility(AbilityCore<PoisonPelletsAbility> core) {
        super(core);

        // Started here with no duration argument; the end event is reached when onRepeaterStop
        // calls stopContinuity.
        this.continuousComponent = new ContinuousComponent(this, true)
                .addStartEvent(this::onContinuityStart)
                .addEndEvent(this::onContinuityEnd);

        this.repeaterComponent = new RepeaterComponent(this)
                .addTriggerEvent(this::onRepeaterTrigger)
                .addStopEvent(this::onRepeaterStop);

        // The ProjectileComponent calls createProjectile for each shoot, so every pellet is a
        // fresh projectile with its own entity-hit handler.
        this.projectileComponent = new ProjectileComponent(this, this::createProjectile);
        this.explosionComponent = new ExplosionComponent(this);

        this.addComponents(continuousComponent, repeaterComponent, projectileComponent, explosionComponent);

        // Checked when the ability is used, and checked again through canUse on each repeater
        // trigger.
        this.addCanUseCheck(GyukiHelper::requiresEitherPoint);

        this.addUseEvent(this::onUseEvent);
    }

    /**
     * Toggle: the first use starts continuity, and a second use while continuous stops the
     * repeater, which ends continuity through onRepeaterStop.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.isContinuous()) {
            this.repeaterComponent.stop(entity);
        } else {
            this.continuousComponent.startContinuity(entity);
        }
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        // When this check holds, the repeater is not started, so no pellets are fired from that
        // side.
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        this.repeaterComponent.start(entity, TRIGGERS, INTERVAL);
    }

    private void onRepeaterTrigger(LivingEntity entity, IAbility iAbility) {
        // If the morph requirement fails mid-barrage, stopping the repeater still runs
        // onRepeaterStop, so continuity ends and the cooldown starts.
        if (this.canUse(entity).isFail()) {
            repeaterComponent.stop(entity);
            return;
        }
        // The pellet count is one plus the value drawn by m_188503_(3) from the entity's
        // m_217043_() source, so it varies per trigger.
        int pellets = 1 + entity.m_217043_().m_188503_(3);

        for (int i = 0; i < pellets; ++i) {
            this.projectileComponent.shoot(entity, SPEED, INACCURACY);
        }
        // The sound plays once per trigger, not once per pellet, at the shooter's position.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
    }

    /**
     * Reached both when the repeater finishes its triggers and when it is stopped early, so both
     * paths end continuity.
     */
    private void onRepeaterStop(LivingEntity entity, IAbility iAbility) {
        this.continuousComponent.stopContinuity(entity);
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private ChloroBallProjectile createProjectile(LivingEntity entity) {
        ChloroBallProjectile projectile = new ChloroBallProjectile(entity.m_9236_(), entity, this, false);
        // Hitting an entity runs the block-hit events as well, so the pellet bursts on entities too
        projectile.addEntityHitEvent(100, hit -> {
            // The BlockHitResult uses the projectile's current position and block with face UP, so
            // the block-hit handling runs where the pellet met the entity.
            projectile.triggerBlockHitEvents(new BlockHitResult(projectile.m_20182_(), Direction.UP, projectile.m_20183_(), false));
        });
        return projectile;
    }
}
