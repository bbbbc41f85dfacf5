/*
 * A grab that works only at a fly point. On use, it picks the nearest living enemy within range
 * 10, stores it in grabbed and starts a continuous hold of up to 100 ticks. Each tick drags that
 * target to a point beside the user and crushes it every 10 ticks, and the end event releases it
 * and applies the full cooldown. Using the ability again mid-hold stops continuity early through
 * the same end path, while a use that finds no one costs only the short miss cooldown. The grabbed
 * field is the state shared by the use, tick and end events, and it must be set before continuity
 * starts.
 */
package net.lanbetec.akuma.abilities.itsumade;

import java.util.Comparator;

import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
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
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class TalonGrabAbility extends Ability {

    /**
     * Full cooldown, applied only from the end event, so every grab that starts pays it; a use
     * with no target pays MISS_COOLDOWN instead, 40 against 400.
     */
    private static final float COOLDOWN = 400;
    private static final float MISS_COOLDOWN = 40;
    private static final float HOLD_TIME = 100;
    private static final float RANGE = 10;
    private static final float DAMAGE = 4;
    /**
     * Damage lands on ticks where the continue time, truncated to int, is a multiple of this, e.g.
     * 30 but not 35.
     */
    private static final int DAMAGE_INTERVAL = 10;

    public static final RegistryObject<AbilityCore<TalonGrabAbility>> INSTANCE = AkumaModRegistry.registerAbility("talon_grab", "Talon Grab",
            (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        ImmutablePair.of("The user snatches a target in their talons and carries them, crushing them over time.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, TalonGrabAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.ITSUMADE_FLY))
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN),
                                ContinuousComponent.getTooltip(HOLD_TIME),
                                DealDamageComponent.getTooltip(DAMAGE))
                        .setSourceHakiNature(SourceHakiNature.HARDENING).setSourceType(SourceType.SLASH)
                        .build("akuma");
            });

    /**
     * Its tick and end events carry the hold and the release; a stopContinuity call from any path
     * leads to onContinuityEnd.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final PoolComponent poolComponent = new PoolComponent(this, ModAbilityPools.GRAB_ABILITY);

    /**
     * Target held during the current continuity; null when nothing is held, and cleared by the end
     * event.
     */
    private LivingEntity grabbed;

    public TalonGrabAbility(AbilityCore<TalonGrabAbility> core) {
        super(core);
        this.addComponents(continuousComponent, rangeComponent, dealDamageComponent, poolComponent);
        // Use is refused unless ItsumadeHelper.requiresFlyPoint passes; the tick event rechecks
        // with isInFlyPoint, so leaving the fly point mid-hold drops the target.
        this.addCanUseCheck(ItsumadeHelper::requiresFlyPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // A second use while holding acts as a release: it stops continuity, which runs
        // onContinuityEnd and its full cooldown.
        if (continuousComponent.isContinuous()) {
            continuousComponent.stopContinuity(entity);
            return;
        }

        // Targeting and state changes run only when m_5776_ is false for the level, so grabbed is
        // set on that side only.
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        // Among targets within range 10 that are not the user, pass m_6084_ and belong to an enemy
        // faction, keeps the one with the smallest m_20280_ to the user, or null if there are
        // none.
        LivingEntity target = rangeComponent.getTargetsInArea(entity, RANGE).stream()
                .filter(e -> e != entity && e.m_6084_() && ModEntityPredicates.getEnemyFactions(entity).test(e))
                .min(Comparator.comparingDouble(e -> e.m_20280_(entity)))
                .orElse(null);

        if (target == null) {
            cooldownComponent.startCooldown(entity, MISS_COOLDOWN);
            return;
        }

        // Stored before startContinuity so the first tick already finds a target.
        this.grabbed = target;
        continuousComponent.startContinuity(entity, HOLD_TIME);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.5F);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        // Releases when there is no target, the target fails m_6084_, or the user leaves the fly
        // point; stopping here runs the end event and its cooldown.
        if (grabbed == null || !grabbed.m_6084_() || !ItsumadeHelper.isInFlyPoint(entity)) {
            continuousComponent.stopContinuity(entity);
            return;
        }

        LivingEntity target = grabbed;
        // A 5-tick GRABBED effect renewed every tick, so it lapses shortly after ticks stop; the
        // end event also removes it at once.
        target.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 5, 0, false, false));

        // Pull the target to a point just in front of and below the user
        Vec3 look = entity.m_20154_().m_82542_(1, 0, 1).m_82541_();
        // The drop below the user is 0.8 times m_20206_ of the target, e.g. 1.8 gives 1.44 down;
        // the sideways offset is one block along the look vector with its vertical part zeroed and
        // renormalized.
        Vec3 holdPos = entity.m_20182_().m_82549_(look.m_82490_(1.0D)).m_82520_(0, -target.m_20206_() * 0.8D, 0);
        // The velocity is the whole gap to holdPos, so the target is pushed the full distance
        // toward that point each tick rather than eased.
        AbilityHelper.setDeltaMovement(target, holdPos.m_82546_(target.m_20182_()), true);
        target.f_19789_ = 0;

        if ((int) continuousComponent.getContinueTime() % DAMAGE_INTERVAL == 0) {
            dealDamageComponent.hurtTarget(entity, target, DAMAGE);
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }
        if (grabbed != null) {
            grabbed.m_21195_(ModEffects.GRABBED.get());
        }
        grabbed = null;
        // Runs for every end, whether the timer ran out, the user released, or the tick check
        // dropped the target.
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }
}
