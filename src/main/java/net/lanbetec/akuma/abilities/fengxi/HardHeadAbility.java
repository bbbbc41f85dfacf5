/*
 * Implements a charged headbutt dash. A use with nothing running starts a 20-tick charge that
 * keeps the user rooted. When the charge ends, a 30-tick continuity starts: it raises step height
 * and pushes the user forward each tick, and each target within range that passes the hit tracker
 * takes damage, gets DIZZY and is knocked back. The first hit stops the continuity. Its end event
 * removes the step height modifier and starts the 300-tick cooldown. Use requires the heavy morph
 * and momentum abilities to be allowed.
 */
package net.lanbetec.akuma.abilities.fengxi;

import java.util.UUID;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityAttributeModifier;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChangeStatsComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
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

public class HardHeadAbility extends Ability {
    /**
     * The same constants feed the advanced tooltip in INSTANCE, so changing one keeps the tooltip
     * and the behaviour in step.
     */
    private static final float CHARGE_TIME = 20;
    private static final float HOLD_TIME = 30;
    private static final float COOLDOWN = 300;
    private static final float RANGE = 5;
    private static final float DAMAGE = 45;
    private static final int DIZZY_TIME = 100;

    public static final RegistryObject<AbilityCore<HardHeadAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "hard_head",
            "Hard Head",
            (abId, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", abId,
                        new Pair[]{ImmutablePair.of("The user charges up and rams their skull into a target, leaving them dizzy.", null)}
                );
                return new AbilityCore.Builder<HardHeadAbility>(abId, name, AbilityCategory.DEVIL_FRUITS, HardHeadAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.FENG_XI_HEAVY)
                        )
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                ChargeComponent.getTooltip(CHARGE_TIME),
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE)
                        )
                        .setSourceType(SourceType.PHYSICAL)
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .build("akuma");
            });

    /**
     * The fixed UUID differs from the heavy morph's step height UUID, so during the dash this +1
     * sits alongside the morph's +4 instead of replacing it.
     */
    private static final AbilityAttributeModifier STEP_HEIGHT_MODIFIER = new AbilityAttributeModifier(UUID.fromString("6a1d5e42-9b0c-4f37-8e21-3c4b7d9a1f05"), INSTANCE, "Hard Head Step Height Modifier", 1D, AttributeModifier.Operation.ADDITION);

    /**
     * Its start, tick and end events carry the dash itself; the end event runs whether a hit or a
     * second use stops it.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::startContinuityEvent)
            .addTickEvent(this::duringContinuityEvent)
            .addEndEvent(this::endContinuityEvent);

    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);

    /**
     * The charge component has no start handler; its tick roots the user and its end hands off to
     * the continuity.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this, false)
            .addTickEvent(this::tickChargeEvent)
            .addEndEvent(this::endChargeEvent);

    private final ChangeStatsComponent statsComponent = new ChangeStatsComponent(this);

    public HardHeadAbility(AbilityCore<HardHeadAbility> core) {
        super(core);
        this.addComponents(statsComponent, chargeComponent, continuousComponent, rangeComponent, dealDamageComponent, hitTrackerComponent);
        this.statsComponent.addAttributeModifier(ForgeMod.STEP_HEIGHT_ADDITION.get(), STEP_HEIGHT_MODIFIER);

        // Both checks must pass before useEvent runs; requiresHeavyPoint rejects use outside the
        // FENG_XI_HEAVY morph.
        this.addCanUseCheck(FengXiHelper::requiresHeavyPoint);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        // A use made while charging does nothing, so a charge can't be restarted or cancelled
        // partway.
        if (!this.chargeComponent.isCharging() && !this.continuousComponent.isContinuous()) {
            this.chargeComponent.startCharging(entity, CHARGE_TIME);
        }

        // A second use during the dash ends it early, which still triggers the cooldown. This test
        // follows the charge start, but startCharging leaves isContinuous false, so one call never
        // does both.
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
        }
    }

    private void tickChargeEvent(LivingEntity entity, IAbility ability) {
        // The MOVEMENT_BLOCKED instance lasts 2 ticks and is reapplied every charge tick, so the
        // root holds through the whole charge and lapses right after it.
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 0, false, false));
    }

    private void endChargeEvent(LivingEntity entity, IAbility ability) {
        // The continuity begins only once the charge completes, so the 30 hold ticks follow the 20
        // charge ticks.
        this.continuousComponent.startContinuity(entity, HOLD_TIME);
    }

    private void startContinuityEvent(LivingEntity entity, IAbility ability) {
        // Hits are cleared on each new dash so targets struck in an earlier dash can be hit again.
        this.hitTrackerComponent.clearHits();
        this.statsComponent.applyModifiers(entity);
    }

    private void duringContinuityEvent(LivingEntity entity, IAbility ability) {
        if (!entity.m_6084_()) return;

        // The movement vector comes from m_20154_ with factors 2.3, 0.0 and 2.3, and it is applied
        // again on every tick of the dash.
        Vec3 speed = entity.m_20154_().m_82542_(2.3D, 0.0D, 2.3D);

        entity.m_6478_(MoverType.SELF, speed);

        // The knockback reuses the movement vector with factors 1.25, 1.0 and 1.25, so it scales
        // with the dash push rather than being a fixed value.
        Vec3 knockback = speed.m_82542_(1.25D, 1.0D, 1.25D);

        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
            if (this.hitTrackerComponent.canHit(target)) {
                this.dealDamageComponent.hurtTarget(entity, target, DAMAGE);
                target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), DIZZY_TIME, 0));
                AbilityHelper.setDeltaMovement(target, knockback.f_82479_, knockback.f_82480_, knockback.f_82481_);
                // stopContinuity is called inside the loop, so other targets already in this
                // tick's list are still processed and can be hit in the same tick.
                this.continuousComponent.stopContinuity(entity);
            }
        }
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.statsComponent.removeModifiers(entity);
        // The cooldown starts only when the continuity ends, so the 300 ticks count from the end
        // of the dash, not from the use.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
