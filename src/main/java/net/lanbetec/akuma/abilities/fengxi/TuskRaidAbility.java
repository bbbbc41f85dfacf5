/*
 * Runs a leap-then-dive area attack for the FENG_XI_HEAVY morph as a continuous ability. A use
 * starts continuity capped at MAX_TIME, and the start event launches the user upward. The tick
 * event flips the shared slamming flag once the rise ends and drives the user down. On landing, or
 * near the cap, impact hurts and bleeds each hittable target in RANGE and then stops continuity.
 * Stopping fires the end event, which clears slamming and starts the cooldown, so the cooldown
 * begins only after the raid is over.
 */
package net.lanbetec.akuma.abilities.fengxi;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

// Feng Xi heavy-point main attack. Leap into the air, then draw the blade-tusks and
// slam down (dive), dealing damage+bleed on impact. AoE via RangeComponent.
public class TuskRaidAbility extends Ability {

    /**
     * MAX_TIME is both the length passed to startContinuity and the base of the forced-impact test
     * in onContinuityTick, which fires at 58, two ticks before this cap.
     */
    private static final float MAX_TIME = 60F; // safety cap
    /**
     * The dive starts by continue time 14 at the latest, even if the user is still rising then.
     */
    private static final float LEAP_TIME = 14F;
    private static final float COOLDOWN = 300F;
    private static final float RANGE = 6F;
    private static final float DAMAGE = 50F;
    /**
     * Bleed duration in ticks, applied only to targets that hurtTarget reports as hurt.
     */
    private static final int BLEED_TIME = 60;

    public static final RegistryObject<AbilityCore<TuskRaidAbility>> INSTANCE = AkumaModRegistry.registerAbility("tusk_raid",
            "Tusk Raid", (id, name) ->
            {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        new Pair[]{ ImmutablePair.of("The user rolls up into the air, draws their blade tusks and slams down on their target, making them bleed.", null) });

                return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, TuskRaidAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.FENG_XI_HEAVY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN),
                                DealDamageComponent.getTooltip(DAMAGE),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                        .setSourceType(SourceType.SLASH)
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .build("akuma");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onContinuityStart)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);

    /**
     * Phase flag shared by the continuity events: false while rising and true once the dive has
     * begun. It is reset at start and at end, so every raid begins in the rising phase.
     */
    private boolean slamming;

    public TuskRaidAbility(AbilityCore<TuskRaidAbility> core) {
        super(core);
        this.addComponents(continuousComponent, rangeComponent, dealDamageComponent, hitTrackerComponent);

        this.addCanUseCheck(FengXiHelper::requiresHeavyPoint);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Using the ability again mid-raid does nothing, so a raid cannot be restarted in the air
        // or have its hit tracker cleared halfway through.
        if (!continuousComponent.isContinuous()) {
            continuousComponent.startContinuity(entity, MAX_TIME);
        }
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        this.slamming = false;
        // Clearing here lets targets struck in the previous raid be struck again, while canHit
        // keeps checking the same tracker for the rest of this raid.
        this.hitTrackerComponent.clearHits();
        Vec3 dir = entity.m_20154_().m_82542_(1D, 0D, 1D).m_82541_();
        // The launch uses horizontal components of 1.5 times dir and a vertical value of 1.6; the
        // dive later reuses dir unscaled with -2.5 in the middle.
        AbilityHelper.setDeltaMovement(entity, dir.f_82479_ * 1.5D, 1.6D, dir.f_82481_ * 1.5D);
        entity.f_19789_ = 0F; // no slam damage off the leap
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // This is reset every tick before the side check, so it runs on both sides for the whole
        // raid.
        entity.f_19789_ = 0F;
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        float time = this.continuousComponent.getContinueTime();
        // Rising lasts until time reaches LEAP_TIME or the f_82480_ value of m_20184_ is no longer
        // positive. The switch happens once, because slamming then stays true, so the dive
        // velocity is set only on that tick.
        if (!this.slamming) {
            // Rise briefly, then dive.
            if (time >= LEAP_TIME || entity.m_20184_().f_82480_ <= 0D) {
                this.slamming = true;
                Vec3 dir = entity.m_20154_().m_82542_(1D, 0D, 1D).m_82541_();
                AbilityHelper.setDeltaMovement(entity, dir.f_82479_, -2.5D, dir.f_82481_);
            }
            // The method returns even on the switching tick, so impact cannot fire on the same
            // tick the dive starts.
            return;
        }

        // Example: with MAX_TIME at 60, if m_20096_ never turns true, impact is forced at time 58,
        // so the damage still lands before the continuity cap.
        if (entity.m_20096_() || time >= MAX_TIME - 2F) {
            this.impact(entity);
            // Stopping here runs onContinuityEnd, which starts the cooldown.
            this.continuousComponent.stopContinuity(entity);
        }
    }

    /**
     * Sound and particles need a ServerLevel, but the damage loop below is not gated. It is
     * reached only from the part of onContinuityTick that m_5776_ did not cut short.
     */
    private void impact(LivingEntity entity) {
        if (entity.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 3.0F, 0.6F);
            WyHelper.spawnParticles(ParticleTypes.f_123812_, level, entity.m_20185_(), entity.m_20186_() + 0.5D, entity.m_20189_());
        }
        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
            // Targets already recorded by the tracker for this raid are skipped.
            if (this.hitTrackerComponent.canHit(target)) {
                // Bleed (BLEED_TIME 60, amplifier 0) is added only when hurtTarget returns true,
                // so a hit that fails causes no bleed.
                if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                    target.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), BLEED_TIME, 0));
                }
            }
        }
    }

    /**
     * This runs whenever continuity stops, including the stopContinuity call after impact. It
     * leaves slamming false for the next raid.
     */
    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        this.slamming = false;
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * True for the whole raid, leap and dive alike, not only during the slamming phase.
     */
    public boolean isRaiding() {
        return this.continuousComponent.isContinuous();
    }
}
