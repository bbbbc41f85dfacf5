/*
 * Runs a two-phase leap and dive attack for the sand wyrm heavy form. A use starts an 80-tick
 * continuity whose start event launches the user upward. The tick event switches to a fast dive
 * after LEAP_TIME ticks or once upward motion stops. On landing, or just before the time limit,
 * impact breaks blocks with an explosion that does no entity damage, and each target in range
 * takes damage once. The diving flag and the hit tracker are reset at start, so each use begins in
 * the leap phase with no recorded hits.
 */
package net.lanbetec.akuma.abilities.sandwyrm;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

public class GreatDrillAbility extends Ability {

    /**
     * The dive may end in impact as late as MAX_TIME - 2, which is 78, so impact lands before the
     * continuity runs out on its own.
     */
    private static final float MAX_TIME = 80F;
    private static final float LEAP_TIME = 14F;
    private static final float COOLDOWN = 300F;
    private static final float RANGE = 15F;
    private static final float DAMAGE = 50F;
    private static final float EXPLOSION_SIZE = 8F;

    public static final RegistryObject<AbilityCore<GreatDrillAbility>> INSTANCE = AkumaModRegistry.registerAbility("great_drill", "Great Drill", (abilityId, abilityName) -> {
        Component[] description = AbilityHelper.registerDescriptionText("akuma", abilityId, ImmutablePair.of(
                "The user leaps into the air and drills face first into the ground, crushing everything around them.", null));

        return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.DEVIL_FRUITS, GreatDrillAbility::new)
                .addDescriptionLine(description)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.SAND_WYRM_HEAVY))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        CooldownComponent.getTooltip(COOLDOWN),
                        DealDamageComponent.getTooltip(DAMAGE),
                        RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                .setSourceType(SourceType.PHYSICAL)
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
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    /**
     * False during the leap and true during the dive; tick reads it to choose the phase, and start
     * and end reset it.
     */
    private boolean diving;

    public GreatDrillAbility(AbilityCore<GreatDrillAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.rangeComponent, this.dealDamageComponent, this.hitTrackerComponent, this.explosionComponent);
        this.addCanUseCheck(SandWyrmHelper::requiresHeavyPoint);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility iAbility) {
        // A use during an active drill does nothing; unlike the other sand wyrm abilities, this
        // one cannot be cancelled by pressing again.
        if (this.continuousComponent.isContinuous()) {
            return;
        }
        this.continuousComponent.startContinuity(entity, MAX_TIME);
    }

    private void onContinuityStart(LivingEntity entity, IAbility iAbility) {
        this.diving = false;
        // Clearing here lets the same targets be hit again on each new use, while canHit blocks
        // repeat hits within one use.
        this.hitTrackerComponent.clearHits();

        Vec3 look = entity.m_20154_().m_82542_(1, 0, 1).m_82541_();
        // The launch uses the look vector scaled by (1, 0, 1) and normalized for the horizontal
        // part, plus a vertical speed of 2.5.
        AbilityHelper.setDeltaMovement(entity, look.f_82479_, 2.5, look.f_82481_);
        entity.f_19789_ = 0F;
    }

    private void onContinuityTick(LivingEntity entity, IAbility iAbility) {
        // Runs before the m_5776_ check, so fall distance is zeroed on both sides every tick,
        // including the dive, and the landing does not count as a fall.
        entity.f_19789_ = 0F;

        if (entity.m_9236_().m_5776_()) {
            return;
        }

        float time = this.continuousComponent.getContinueTime();

        if (!this.diving) {
            // Leap upward for a while, then drill down.
            if (time >= LEAP_TIME || entity.m_20184_().f_82480_ <= 0) {
                this.diving = true;
                Vec3 look = entity.m_20154_().m_82542_(1, 0, 1).m_82541_();
                // Half the horizontal look speed and a vertical speed of -3.0 drive the user down
                // steeply.
                AbilityHelper.setDeltaMovement(entity, look.f_82479_ * 0.5, -3.0, look.f_82481_ * 0.5);
            }
            // Impact is never checked in the leap phase, so touching ground during the climb does
            // not trigger it.
            return;
        }

        // While diving, hit everything in the area on landing or just before the time runs out.
        if (entity.m_20096_() || time >= MAX_TIME - 2) {
            // Stopping right after impact runs onContinuityEnd and starts the cooldown; if the use
            // ends before the dive starts, impact never runs.
            this.impact(entity);
            this.continuousComponent.stopContinuity(entity);
        }
    }

    private void impact(LivingEntity entity) {
        WyHelper.spawnParticleEffect(ModParticleEffects.GREAT_STOMP.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

        AbilityExplosion explosion = this.explosionComponent.createExplosion(entity, entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), EXPLOSION_SIZE);
        // The explosion is set to destroy blocks only, with zero static damage and entity damage
        // off, so the loop below is the only source of entity damage.
        explosion.setStaticDamage(0F);
        explosion.setDamageEntities(false);
        explosion.setDestroyBlocks(true);
        explosion.m_46061_();

        // Each target within RANGE of 15 can take DAMAGE of 50 once, as allowed by the hit
        // tracker.
        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
            if (this.hitTrackerComponent.canHit(target)) {
                this.dealDamageComponent.hurtTarget(entity, target, DAMAGE);
            }
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility iAbility) {
        this.diving = false;
        // Applies on every end, including a drill stopped before impact.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Reports whether a leap or dive is in progress.
     */
    public boolean isDrilling() {
        return this.continuousComponent.isContinuous();
    }
}
