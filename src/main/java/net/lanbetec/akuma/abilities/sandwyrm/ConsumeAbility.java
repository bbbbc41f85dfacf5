/*
 * Runs the sand wyrm grab ability, in which one enemy in front of the user is seized, held at the
 * user's mouth and damaged at a fixed interval. A use with nothing running picks the nearest enemy
 * in front of the user and starts a continuous hold. A second use while the hold runs ends it
 * early. The held entity lives in the grabbed field, which the tick event reads and the end event
 * clears before the long cooldown starts.
 */
package net.lanbetec.akuma.abilities.sandwyrm;

import java.util.Comparator;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PoolComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

public class ConsumeAbility extends Ability {

    /**
     * Starts whenever a hold ends, whether it was released early, timed out or broken, while
     * MISS_COOLDOWN is used only when a use finds no target.
     */
    private static final float COOLDOWN = 500F;
    private static final float MISS_COOLDOWN = 40F;
    private static final float HOLD_TIME = 100F;
    private static final float RANGE = 9F;
    private static final float DAMAGE = 5F;
    /**
     * Measured in continue-time ticks, so a 100-tick hold deals DAMAGE at 0, 10, 20 and so on,
     * about ten hits in all.
     */
    private static final int DAMAGE_INTERVAL = 10;

    public static final RegistryObject<AbilityCore<ConsumeAbility>> INSTANCE = AkumaModRegistry.registerAbility("consume", "Consume", (abilityId, abilityName) -> {
        Component[] description = AbilityHelper.registerDescriptionText("akuma", abilityId, ImmutablePair.of(
                "The user swallows a target whole and carries them around, crushing and blinding them.", null));

        return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.DEVIL_FRUITS, ConsumeAbility::new)
                .addDescriptionLine(description)
                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.SAND_WYRM_HEAVY))
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                        CooldownComponent.getTooltip(COOLDOWN),
                        ContinuousComponent.getTooltip(HOLD_TIME),
                        DealDamageComponent.getTooltip(DAMAGE))
                .setSourceHakiNature(SourceHakiNature.HARDENING)
                .setSourceType(SourceType.FIST)
                .build("akuma");
    });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    /**
     * Set only on the side where m_5776_ is false, and only when a target is found;
     * onContinuityEnd resets it to null.
     */
    private LivingEntity grabbed;

    public ConsumeAbility(AbilityCore<ConsumeAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.rangeComponent, this.dealDamageComponent, this.poolComponent);
        this.addCanUseCheck(SandWyrmHelper::requiresHeavyPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility iAbility) {
        // Stopping here runs onContinuityEnd, so even an early release starts the full COOLDOWN.
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        Vec3 look = entity.m_20154_().m_82542_(1, 0, 1).m_82541_();
        // Keeps living enemies other than the user whose offset from the user, scaled by (1, 0,
        // 1), has a positive dot product with the look vector, which limits the choice to the
        // half-space in front; the lowest m_20280_ value wins.
        LivingEntity target = this.rangeComponent.getTargetsInArea(entity, RANGE).stream()
                .filter(e -> e != entity && e.m_6084_() && ModEntityPredicates.getEnemyFactions(entity).test(e))
                .filter(e -> e.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1, 0, 1).m_82541_().m_82526_(look) > 0.0)
                .min(Comparator.comparingDouble(e -> e.m_20280_(entity)))
                .orElse(null);

        // A miss costs only the short MISS_COOLDOWN, and no continuity is started.
        if (target == null) {
            this.cooldownComponent.startCooldown(entity, MISS_COOLDOWN);
            return;
        }

        this.grabbed = target;
        this.continuousComponent.startContinuity(entity, HOLD_TIME);
    }

    private void onContinuityTick(LivingEntity entity, IAbility iAbility) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        // The hold ends once the target is gone or not m_6084_, or once the user leaves the heavy
        // point, and the end event then releases it.
        if (this.grabbed == null || !this.grabbed.m_6084_() || !SandWyrmHelper.isInHeavyPoint(entity)) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        LivingEntity target = this.grabbed;
        // These effects last only a few ticks but are renewed every tick, so they lapse soon after
        // the hold stops.
        target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 5, 0, false, false));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));

        // Hold the target in front of the wyrm, at mouth height.
        Vec3 look = entity.m_20154_().m_82542_(1, 0, 1).m_82541_();
        // Places the target just past both bodies: with a user width of 2 and a target width of
        // 0.6, the offset is 1 + 0.3 + 0.5 = 1.8 along the look vector, raised by 0.4 of the
        // user's height.
        double offset = entity.m_20205_() / 2.0 + target.m_20205_() / 2.0 + 0.5;
        Vec3 mouth = entity.m_20182_().m_82549_(look.m_82490_(offset)).m_82520_(0, entity.m_20206_() * 0.4, 0);
        AbilityHelper.setDeltaMovement(target, mouth.m_82546_(target.m_20182_()), true);
        // Zeroed every tick so the target's forced motion builds up no fall distance while it is
        // carried.
        target.f_19789_ = 0F;

        // The float continue time is cast to int before the modulo, so only a tick whose whole
        // part is a multiple of DAMAGE_INTERVAL deals damage.
        if ((int)this.continuousComponent.getContinueTime() % DAMAGE_INTERVAL == 0) {
            this.dealDamageComponent.hurtTarget(entity, target, DAMAGE);
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility iAbility) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }
        if (this.grabbed != null) {
            // The GRABBED effect is removed at once rather than left to run out, so the target is
            // freed as soon as the hold ends.
            this.grabbed.m_21195_(ModEffects.GRABBED.get());
        }
        this.grabbed = null;
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Reports whether a hold is active, read from the continuity state and not from grabbed.
     */
    public boolean isConsuming() {
        return this.continuousComponent.isContinuous();
    }
}
