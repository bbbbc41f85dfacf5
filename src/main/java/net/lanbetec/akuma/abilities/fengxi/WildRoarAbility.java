/*
 * Runs a timed roar for the FENG_XI_HEAVY morph. A use starts continuity for DURATION, the tick
 * event pulses every PULSE_INTERVAL ticks on the server, and the end event starts the cooldown.
 * Each pulse plays a sound, spawns particles, then hurts, pushes and dizzies every target that
 * rangeComponent returns within RANGE. Pulse timing comes entirely from the continuity time, and
 * no state of its own is kept between ticks.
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

// Feng Xi heavy-point sustain AoE. While active, periodically damages, pushes back
// and dizzies all entities in range.
public class WildRoarAbility extends Ability {

    /**
     * Roar length in ticks passed to startContinuity; with PULSE_INTERVAL at 10, this spans about
     * ten pulses.
     */
    private static final float DURATION = 100F;
    private static final float COOLDOWN = 800F;
    private static final float RANGE = 20F;
    private static final float DAMAGE = 5F;
    private static final int PULSE_INTERVAL = 10;
    /**
     * Horizontal push strength given to the away vector on each pulse.
     */
    private static final double KNOCKBACK = 1.5D;

    public static final RegistryObject<AbilityCore<WildRoarAbility>> INSTANCE = AkumaModRegistry.registerAbility("wild_roar",
            "Wild Roar", (id, name) ->
            {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        new Pair[]{ ImmutablePair.of("The user lets out a massive roar that keeps damaging, pushing back and dizzying everything around them.", null) });

                return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, WildRoarAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.FENG_XI_HEAVY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, CooldownComponent.getTooltip(COOLDOWN),
                                ContinuousComponent.getTooltip(DURATION), DealDamageComponent.getTooltip(DAMAGE),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .setSourceType(SourceType.INTERNAL)
                        .build("akuma");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    public WildRoarAbility(AbilityCore<WildRoarAbility> core) {
        super(core);
        this.addComponents(continuousComponent, rangeComponent, dealDamageComponent);

        this.addCanUseCheck(FengXiHelper::requiresHeavyPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Using the ability again while roaring does nothing, so it neither extends nor restarts
        // the roar.
        if (!continuousComponent.isContinuous()) {
            continuousComponent.startContinuity(entity, DURATION);
        }
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // Everything below, damage included, runs only on a ServerLevel.
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // The continue time is truncated before the modulo. For example, 10.0 and 10.7 both become
        // 10 and pulse, while 15 gives 5 and is skipped.
        if ((int) this.continuousComponent.getContinueTime() % PULSE_INTERVAL != 0) {
            return;
        }

        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11894_, SoundSource.PLAYERS, 6.0F,
                0.5F + entity.m_217043_().m_188501_() * 0.3F);
        WyHelper.spawnParticles(ParticleTypes.f_235902_, level, entity.m_20185_(), entity.m_20188_(), entity.m_20189_());

        // Damage, push and dizziness are applied to each target whether or not hurtTarget
        // succeeded, unlike the conditional bleed in Tusk Raid.
        for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
            this.dealDamageComponent.hurtTarget(entity, target, DAMAGE);
            // knock them away from the user
            Vec3 away = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1D, 0D, 1D).m_82541_()
                    .m_82490_(KNOCKBACK);
            // The vertical value is fixed at 0.3, so targets get a small lift while the horizontal
            // part carries the away direction.
            AbilityHelper.setDeltaMovement(target, away.f_82479_, 0.3D, away.f_82481_);
            // DIZZY lasts 40 ticks, longer than the 10-tick gap between pulses, so a target that
            // stays in range is dizzied again before the effect runs out.
            target.m_7292_(new MobEffectInstance(ModEffects.DIZZY.get(), 40, 0));
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // The 800-tick cooldown begins only when continuity ends, not when the roar is used.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
