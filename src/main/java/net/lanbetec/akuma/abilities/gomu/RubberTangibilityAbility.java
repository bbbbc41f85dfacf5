/*
 * Provides a two-mode continuous ability: in TANGIBILITY mode the first direct punch while it is
 * active gives the target RUBBER_TANGIBILITY, and in AREA mode nearby living entities repeatedly
 * receive RUBBER_GROUND. Using it starts a continuous phase of HOLD_TIME, and the continuous
 * component's start, tick and end events drive everything after that; the end event starts the
 * cooldown. The hit trigger's tryHit handles punches and sets markForStopping. onTick consumes
 * that flag on the following tick and stops the phase. Mode switches are refused while the phase
 * runs, so the mode chosen at start holds until it ends.
 */
package net.lanbetec.akuma.abilities.gomu;

import net.lanbetec.akuma.init.AkumaEffects;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

// ─────────────────────────────────────────────────────────────────────────────
//  RubberTangibilityAbility
//
//  Punch mode: the first direct punch while active applies RUBBER_TANGIBILITY
//  to the target and stops the ability on the next tick.
//
//  Area mode: while active, every living entity around the user periodically
//  receives a short RUBBER_GROUND effect.
// ─────────────────────────────────────────────────────────────────────────────

public class RubberTangibilityAbility extends Ability {

    /**
     * Lifetime in ticks of the RUBBER_TANGIBILITY effect a punch applies. At 20 ticks per second,
     * 600 is 30 seconds.
     */
    public static final int EFFECT_DURATION = 600;

    /**
     * Passed both to triggerContinuity and to the tooltip, so the hold time shown matches the real
     * one. Both modes share it.
     */
    private static final float HOLD_TIME = 600F;
    /**
     * Started by onEnd for either mode. Both mode tooltips show the same value.
     */
    private static final float COOLDOWN  = 800F;

    /**
     * Radius for the AREA target search and the AOE tooltip line. sqrt(3456) is about 58.79.
     */
    public static final float AREA_RADIUS = (float) Math.sqrt(3456);

    /**
     * RUBBER_GROUND is handed out only when the user's f_19797_ is a multiple of this value.
     */
    private static final int AREA_INTERVAL = 10;
    /**
     * The effect lasts 30 ticks and is applied every 10, so a target that stays in range has it
     * re-added at 10 and 20 before it would run out. After the last application it lingers for up
     * to 30 ticks.
     */
    private static final int AREA_EFFECT_TIME = 30;

    // ── NAMES & ASSETS ─────────────────────────────────────────────────────────
    private static final Component TANGIBILITY_NAME = Component.m_237115_(
            AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "rubber_tangibility_punch", "Rubber Tangibility")
    );
    /**
     * onModeChange swaps the display name between this and TANGIBILITY_NAME, and each name also
     * heads its mode's tooltip block.
     */
    private static final Component AREA_NAME = Component.m_237115_(
            AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "rubber_tangibility_area", "Area Tangibility")
    );
    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath("akuma", "textures/abilities/rubber_tangibility.png");

    /**
     * Registers the core with a description, one tooltip block per mode and the AOE range line.
     * Unlocking is gated by NikaHelper::canUnlock, and the ability is hidden when awakenings are
     * disabled in the server config. Its damage source is tagged hardening, fist and rubber.
     */
    public static final RegistryObject<AbilityCore<RubberTangibilityAbility>> INSTANCE =
            AkumaModRegistry.registerAbility("rubber_tangibility", "Rubber Tangibility", (abilityId, name) ->
                new AbilityCore.Builder<>(abilityId, name, AbilityCategory.DEVIL_FRUITS, RubberTangibilityAbility::new)
                .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", abilityId,
                        new Pair[] {ImmutablePair.of("The user's punch turns the target to rubber, letting them be struck through any defense without haki. "
                                + "In its alternate form the user turns the ground around them to rubber, sending everyone bouncing.", null)}))
                .addAdvancedDescriptionLine(modeTooltip(TANGIBILITY_NAME))
                .addAdvancedDescriptionLine(modeTooltip(AREA_NAME))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        RangeComponent.getTooltip(AREA_RADIUS, RangeComponent.RangeType.AOE))
                .setIcon(ICON)
                .setUnlockCheck(NikaHelper::canUnlock)
                .setHidden(() -> !ServerConfig.hasAwakeningsEnabled())
                .setSourceHakiNature(SourceHakiNature.HARDENING)
                .setSourceType(SourceType.FIST)
                .setSourceElement(SourceElement.RUBBER)
                .build("akuma"));

    // ── COMPONENTS ─────────────────────────────────────────────────────────────
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);

    /**
     * Only tryHit does any work. onHit always returns true.
     */
    private final HitTriggerComponent hitTriggerComponent = new HitTriggerComponent(this)
            .addTryHitEvent(this::tryHit)
            .addOnHitEvent(this::onHit);

    /**
     * Supplies the entities gathered around the user for AREA mode.
     */
    private final RangeComponent rangeComponent = new RangeComponent(this);

    /**
     * Starts in TANGIBILITY, and onModeChange can veto each switch.
     */
    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.TANGIBILITY)
            .addChangeModeEvent(this::onModeChange);

    // ── STATE ──────────────────────────────────────────────────────────────────
    private boolean markForStopping;

    // ── CONSTRUCTION ───────────────────────────────────────────────────────────
    public RubberTangibilityAbility(AbilityCore<RubberTangibilityAbility> core) {
        super(core);
        // The event handlers were attached in the field initializers. Registering the components
        // here is what makes them take part in use, ticking and hits.
        this.addComponents(continuousComponent, hitTriggerComponent, altModeComponent, rangeComponent);
        // The awakened-form check runs both when starting and as a continue check while the
        // ability stays active.
        this.addCanUseCheck(NikaHelper::requiresAwakenedForm);
        this.addContinueUseCheck(NikaHelper::requiresAwakenedForm);
        this.addCanUseCheck(RubberTangibilityAbility::requiresHandsForPunch);
        this.addUseEvent(this::onUse);
    }

    /**
     * Builds one tooltip block per mode: a blank line, a green copy of the mode name, the hold
     * time and the cooldown. The lambdas defer expansion until the tooltip is drawn for a given
     * entity and ability.
     */
    private static AbilityDescriptionLine.IDescriptionLine[] modeTooltip(Component name) {
        return new AbilityDescriptionLine.IDescriptionLine[] {
                AbilityDescriptionLine.NEW_LINE,
                (entity, ability) -> name.m_6881_().m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)),
                (entity, ability) -> ContinuousComponent.getTooltip(HOLD_TIME).expand(entity, ability),
                (entity, ability) -> CooldownComponent.getTooltip(COOLDOWN).expand(entity, ability)
        };
    }

    /**
     * Demands an empty hand only when starting in TANGIBILITY mode. AREA mode, a use while the
     * phase is already running, or an IAbility of another class all succeed without it.
     */
    private static Result requiresHandsForPunch(LivingEntity entity, IAbility iAbility) {
        if (iAbility instanceof RubberTangibilityAbility ability && ability.altModeComponent.isMode(Mode.TANGIBILITY) && !ability.continuousComponent.isContinuous())
            return AbilityUseConditions.requiresEmptyHand(entity, iAbility);
        return Result.success();
    }

    // ── MODE SWITCHING ─────────────────────────────────────────────────────────
    private boolean onModeChange(LivingEntity entity, IAbility iAbility, Mode mode) {
        // Returning false while continuous keeps the mode fixed for the whole phase, so onTick and
        // tryHit keep acting on the mode chosen at start.
        if (this.continuousComponent.isContinuous())
            return false;
        this.setDisplayName(mode == Mode.AREA ? AREA_NAME : TANGIBILITY_NAME);
        return true;
    }

    // ── USE ────────────────────────────────────────────────────────────────────
    private void onUse(LivingEntity entity, IAbility ability) {
        // Starts the continuous phase for HOLD_TIME. onStart, onTick and onEnd are then called by
        // the component.
        this.continuousComponent.triggerContinuity(entity, HOLD_TIME);
    }

    // ── ON-START ───────────────────────────────────────────────────────────────
    private void onStart(LivingEntity entity, IAbility ability) {
        // Clears a flag that could remain set if a previous phase ended before onTick consumed it,
        // which would otherwise block the first punch of this phase.
        this.markForStopping = false;

        // Played at the user's position when a phase starts, in both modes.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.GOMU_SFX.get(), SoundSource.PLAYERS, 1.5F, 0.8F);

        if (this.altModeComponent.isMode(Mode.AREA)) {
            // AREA mode only: the user's main hand and a burst of 80 particles just above the
            // user's position mark the start.
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            if (entity.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123796_,
                        entity.m_20185_(), entity.m_20186_() + 0.1, entity.m_20189_(),
                        80, 3.0, 0.1, 3.0, 0.25);
            }
        }
    }

    // ── ON-TICK ────────────────────────────────────────────────────────────────
    private void onTick(LivingEntity entity, IAbility ability) {
        // The flag set by applyRubber is consumed here, so the phase stops one tick after the
        // punch and this tick skips the area logic.
        if (this.markForStopping) {
            this.markForStopping = false;
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // Everything below runs only in AREA mode and only when m_5776_ reports false.
        if (entity.m_9236_().m_5776_() || !this.altModeComponent.isMode(Mode.AREA))
            return;

        ServerLevel sl = (ServerLevel) entity.m_9236_();

        // Every fourth tick, 12 single particles are scattered around the user. The angle is a
        // random draw times 2π, and the distance is 2 plus ten times a second draw, so a draw of
        // 0.5 places a particle 7 blocks out.
        if (entity.f_19797_ % 4 == 0) {
            for (int i = 0; i < 12; i++) {
                double angle = entity.m_217043_().m_188500_() * ((float) Math.PI * 2.0F);
                double dist  = 2 + entity.m_217043_().m_188500_() * 10;
                sl.m_8767_(ParticleTypes.f_123796_,
                        entity.m_20185_() + Math.cos(angle) * dist, entity.m_20186_() + 0.1, entity.m_20189_() + Math.sin(angle) * dist,
                        1, 0.1, 0.0, 0.1, 0.01);
            }
        }

        // Effects go out only when f_19797_ is a multiple of 10, for example 0, 10 and 20.
        // Particle-only ticks in between return here.
        if (entity.f_19797_ % AREA_INTERVAL != 0)
            return;

        // Every living entity that rangeComponent returns within AREA_RADIUS gets RUBBER_GROUND at
        // amplifier 0 for AREA_EFFECT_TIME ticks, with particles and icon shown.
        for (LivingEntity t : this.rangeComponent.getTargetsInArea(entity, AREA_RADIUS)) {
            t.m_7292_(new MobEffectInstance(AkumaEffects.RUBBER_GROUND.get(), AREA_EFFECT_TIME, 0, false, true, true));
        }
    }

    // ── ON-END ─────────────────────────────────────────────────────────────────
    private void onEnd(LivingEntity entity, IAbility ability) {
        // Both modes use the same COOLDOWN, and nothing here scales it by how long the phase
        // lasted.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    // ── TRY-HIT ────────────────────────────────────────────────────────────────
    //  While active in punch mode, a direct punch applies the rubber effect once;
    //  further direct hits before the ability stops are still reported as HIT.
    private HitTriggerComponent.HitResult tryHit(LivingEntity entity, LivingEntity target,
                                                 DamageSource damageSource, IAbility ability) {
        // All three must hold: the phase is running, the mode is TANGIBILITY and
        // PunchAbility.isDirectHit accepts the source. Any other hit returns PASS, and this
        // ability takes no part in it.
        if (this.continuousComponent.isContinuous()
                && this.altModeComponent.isMode(Mode.TANGIBILITY)
                && PunchAbility.isDirectHit(damageSource))
        {
            // The flag blocks a second application during the tick between the first punch and the
            // stop.
            if (!this.markForStopping) {
                applyRubber(entity, target);
            }
            return HitTriggerComponent.HitResult.HIT;
        }

        return HitTriggerComponent.HitResult.PASS;
    }

    // ── ON-HIT (no-op) ────────────────────────────────────────────────────────
    private boolean onHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        return true;
    }

    // ── RUBBER APPLICATION ────────────────────────────────────────────────────
    private void applyRubber(LivingEntity entity, LivingEntity target) {
        // Amplifier 0 for EFFECT_DURATION ticks, with particles and icon. SwellAbility refuses any
        // grabbed target that lacks this effect.
        target.m_7292_(new MobEffectInstance(
                AkumaEffects.RUBBER_TANGIBILITY.get(),
                EFFECT_DURATION,
                0,
                false, true, true
        ));

        // Played at the target, louder and lower than the start sound: volume 2.0 versus 1.5,
        // pitch 0.6 versus 0.8.
        entity.m_9236_().m_5594_(null, target.m_20183_(), ModSounds.GOMU_SFX.get(), SoundSource.PLAYERS, 2.0f, 0.6f);
        if (entity.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123796_,
                    target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
                    25, 0.4, 0.5, 0.4, 0.08);
        }

        // The ability is stopped on the next tick.
        this.markForStopping = true;
    }

    // ── MODE ENUM ─────────────────────────────────────────────────────────────
    public enum Mode { TANGIBILITY, AREA }
}
