/*
 * Registers "gyuki_ufo", an active ability that starts a continuous phase driven by three handlers
 * when it is used while canUseMomentumAbilities succeeds. The start handler clears the hit tracker
 * and plays the spin sound. When m_5776_ is false, the tick handler drives the user along m_20154_
 * at speed 3 while the continue time is at most 40, sprays particles and poisons entities within
 * RANGE 2.8. After that it keeps the phase running until m_20096_ is true. Ending the phase, by
 * landing or by a failed canUse check, starts the 300 cooldown, and the constructor's can-use
 * check ties the ability to GyukiHelper.requiresWalkPoint.
 */
package net.lanbetec.akuma.abilities.gyuki;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class GyukiUfoAbility extends Ability {

    /**
     * Cooldown passed to startCooldown when the continuous phase ends; the advanced tooltip also
     * shows it.
     */
    private static final float COOLDOWN = 300F;
    /**
     * Continue-time threshold that splits the propelled launch (up to 40) from the airborne wait
     * for landing (above 40).
     */
    private static final float LAUNCH_TIME = 40F;
    private static final float RANGE = 2.8F;

    public static final RegistryObject<AbilityCore<GyukiUfoAbility>> INSTANCE = AkumaModRegistry.registerAbility("gyuki_ufo", "Gyuki UFO",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        ImmutablePair.of("The user spins and launches themselves forward, poisoning all enemies around them.", null));
                return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, GyukiUfoAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.GYUKI_WALK)
                        )
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN),
                                ContinuousComponent.getTooltip(LAUNCH_TIME),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE)
                        )
                        .build("akuma");
            }
    );

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onContinuityStart)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final HitTrackerComponent hitTrackerComponent = new HitTrackerComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);

    public GyukiUfoAbility(AbilityCore<GyukiUfoAbility> core) {
        super(core);
        this.addComponents(continuousComponent, hitTrackerComponent, rangeComponent);
        // The tick handler also runs this check through canUse on each launch tick, so a user who
        // fails it mid-launch stops spinning early.
        this.addCanUseCheck(GyukiHelper::requiresWalkPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // If momentum abilities are barred, using the ability does nothing and no continuity
        // starts.
        if (AbilityUseConditions.canUseMomentumAbilities(entity).isSuccess()) {
            continuousComponent.startContinuity(entity);
        }
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        // Clearing here keeps the tracker's record from an earlier spin from affecting which
        // targets canHit allows in this one.
        hitTrackerComponent.clearHits();
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.SPIN.get(),
                SoundSource.PLAYERS, 3.0F, 0.5F + entity.m_217043_().m_188501_() / 3F);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_())
            return;

        // After the launch, keep spinning until the user lands
        if (continuousComponent.getContinueTime() > (LAUNCH_TIME)) {
            if (entity.m_20096_())
                continuousComponent.stopContinuity(entity);
            return;
        }

        if (canUse(entity).isFail()) {
            continuousComponent.stopContinuity(entity);
            return;
        }

        // Normalizing first makes the speed exactly 3 whatever the length of the look vector, so
        // (0, 0, 0.5) becomes a delta of (0, 0, 3). The velocity is overwritten each tick, not
        // added to.
        Vec3 dir = entity.m_20154_().m_82541_().m_82490_(3);
        AbilityHelper.setDeltaMovement(entity, dir);

        // The cast truncates the continue time, so particles spawn on even whole values such as 0,
        // 2 and 4.
        if ((int) continuousComponent.getContinueTime() % 2 == 0)
            WyHelper.spawnParticleEffect(ModParticleEffects.DOKU_GUMO.get(), entity,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

        for (LivingEntity target : rangeComponent.getTargetsInArea(entity, RANGE)) {
            // A target must pass both the tracker's canHit and m_142582_ against the user before
            // it receives DOKU_POISON with duration 40 and amplifier 2.
            if (hitTrackerComponent.canHit(target) && entity.m_142582_(target))
                target.m_7292_(new MobEffectInstance(ModEffects.DOKU_POISON.get(), 40, 2));
        }
    }

    /**
     * True for the whole continuous phase, which covers both the launch and the wait for landing.
     */
    public boolean isSpinning() {
        return continuousComponent.isContinuous();
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        // Runs however the phase stops, whether by landing or a failed canUse, so every started
        // spin ends with the 300 cooldown.
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
