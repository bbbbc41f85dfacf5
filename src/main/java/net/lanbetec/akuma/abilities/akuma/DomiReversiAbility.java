/*
 * Turns a creature into a demon, or a demon back, over a 40-tick flip. onUse picks the target:
 * first the soul held by the user's equipped A Kuwaru seal, else one of the user's own demons
 * under the crosshair. It then records whether the target is a demon, anchors its position, makes
 * sure a seal entity exists and starts continuity. onTick keeps the target sealed and held in
 * place, plays effects at the midpoint, and at the last tick frees or converts it. onEnd runs on
 * both completion and abort: it cleans up the seal and target, sets the cooldown and clears the
 * state the three callbacks share.
 */
package net.lanbetec.akuma.abilities.akuma;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.demons.DemonHelper;
import net.lanbetec.akuma.entities.AKuwaruSealEntity;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;

public class DomiReversiAbility extends Ability {

    /**
     * Ray-trace distance used only when no A Kuwaru seal is active and the user must aim at their
     * own demon.
     */
    private static final double RANGE = 24.0D;

    // duration of the flip in ticks
    private static final int FLIP_TICKS = 40;
    private static final int SEAL_AFTERGLOW = 40;
    // 1 minute cooldown for completed flip
    private static final float COOLDOWN = 1200.0F;
    // cooldown if the flip is aborted
    private static final float ABORT_COOLDOWN = 200.0F;

    /**
     * The advanced tooltip shows only the full cooldown, not the shorter abort cooldown.
     */
    public static final RegistryObject<AbilityCore<DomiReversiAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "domi_reversi", "Domi Reversi", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("akuma", id,
                        Pair.of("Flips the pentagram binding a soul sealed by A Kuwaru, "
                                + "turning them into a demon of the pact. "
                                + "Flipping a demon a second time returns them to what they were.", null));

                return (new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, DomiReversiAbility::new))
                        .addDescriptionLine(desc)
                        .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AkumaHelper.POINTS_TOOLTIP)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN))
                        .build("akuma");
            });

    /**
     * Continuity drives the whole flip, and its end callback runs for both a finished and an
     * aborted flip.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Set in onUse and nulled in onEnd, so it is null whenever no flip is running.
     */
    @Nullable
    private LivingEntity target;
    /**
     * Target position captured at the start; the target is pulled back here every tick.
     */
    @Nullable
    private Vec3 anchor;
    /**
     * Either borrowed from A Kuwaru or spawned by onUse for this flip.
     */
    @Nullable
    private AKuwaruSealEntity seal;
    /**
     * True when the target was already a demon at the start, so completion frees it instead of
     * converting it; it also raises the sound pitches.
     */
    private boolean reverse;
    // whether the flip finished
    private boolean completed;
    /**
     * Reset in onUse; midpoint effects fire at 20 and completion at 40.
     */
    private int flipTicks;

    public DomiReversiAbility(AbilityCore<DomiReversiAbility> core) {
        super(core);

        this.addComponents(this.continuousComponent, this.animationComponent);

        // The point check is applied both before use and on every continued tick.
        this.addCanUseCheck(AkumaHelper::requiresEitherPoint);
        this.addContinueUseCheck(AkumaHelper::requiresEitherPoint);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability2) {
        // A second use during a flip ends it: stopContinuity runs onEnd while completed is still
        // false, so the abort cooldown applies.
        if (this.continuousComponent.isContinuous()) {
            // aborting mid-flip
            this.continuousComponent.stopContinuity(entity);

            return;
        }

        if (!(entity instanceof ServerPlayer user))
            return;

        @Nullable
        AKuwaruAbility kuwaru = getKuwaru(user);

        // A target already sealed by A Kuwaru takes priority, and its seal entity is reused.
        if (kuwaru != null && kuwaru.isSealing()) {
            this.target = kuwaru.getSealedTarget();
            this.seal = kuwaru.getSeal();
        } else {
            // otherwise flip one of the user's own demons
            this.target = findOwnDemon(user);
            this.seal = null;
        }

        // Nothing found: the flip does not start and no cooldown is set.
        if (this.target == null)
            return;

        this.reverse = DemonHelper.isDemon(this.target);
        this.anchor = this.target.m_20182_();

        // no A Kuwaru seal active, so spawn one for the flip
        if (this.seal == null) {
            // A new seal is spawned around the target, so later code always has a seal to animate
            // and a radius for the particles.
            this.seal = new AKuwaruSealEntity(user.m_9236_(), this.target, 80);
            user.m_9236_().m_7967_(this.seal);
        }

        this.seal.startFlip(FLIP_TICKS);

        // Seals the target at once; each tick then renews the seal with a shorter value.
        AKuwaruHelper.seal(this.target, 45);

        this.completed = false;
        this.flipTicks = 0;

        user.m_9236_().m_6263_(null, this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_(),
                SoundEvents.f_11880_, SoundSource.PLAYERS,
                1.0f, this.reverse ? 1.3f : .6f);
        user.m_9236_().m_6263_(null, this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_(),
                SoundEvents.f_12376_, SoundSource.PLAYERS,
                1.5f, .5f);

        // The duration is two ticks longer than FLIP_TICKS so the counter can reach 40 and
        // complete. If continuity ended first, onEnd would see completed as false and treat the
        // flip as aborted.
        this.continuousComponent.startContinuity(user, FLIP_TICKS + 2);
    }

    @Nullable
    private LivingEntity findOwnDemon(ServerPlayer user) {
        // Only the first entity hit within RANGE counts. It must be alive, a demon and have this
        // user's UUID as its master, or the result is null.
        var hit = WyHelper.rayTraceEntities(user, RANGE);

        if (hit != null && hit.m_82443_() instanceof LivingEntity living) {
            if (living.m_6084_() && DemonHelper.isDemon(living)) {

                var master = DemonHelper.getMaster(living);

                if (user.m_20148_().equals(master)) {
                    return living;
                }
            }
        }

        return null;
    }

    @Nullable
    private static AKuwaruAbility getKuwaru(LivingEntity entity) {
        // If the capability is absent, or the lookup yields null, Optional.map leaves it empty, so
        // null is returned.
        return AbilityCapability.get(entity)
                .map(props -> (AKuwaruAbility) props.getEquippedAbility(AKuwaruAbility.INSTANCE.get()))
                .orElse(null);
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Animations are started only on the server; onEnd stops them there too.
        if (entity.m_9236_().m_5776_())
            return;

        this.animationComponent.start(entity, ModAnimations.POINT_RIGHT_ARM);
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        if (!(entity instanceof ServerPlayer user))
            return;

        // The flip aborts if the target died or is no longer in the user's level.
        if (this.target == null || this.anchor == null
                || !this.target.m_6084_()
                || this.target.m_9236_() != user.m_9236_()) {
            this.continuousComponent.stopContinuity(user);

            return;
        }

        // keep the target sealed and in place during the flip
        AKuwaruHelper.seal(this.target, 5);
        AKuwaruHelper.hold(this.target, this.anchor);

        this.flipTicks++;

        // With FLIP_TICKS at 40 this fires once, on tick 20. It spawns 60 particles spread
        // sideways by the seal radius, or 1.5 without a seal, and 0.1 upward, at zero speed.
        if (this.flipTicks == FLIP_TICKS / 2) {
            this.animationComponent.start(user, ModAnimations.RAISE_RIGHT_ARM);

            user.m_9236_().m_6263_(null, this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_(),
                    SoundEvents.f_215772_, SoundSource.PLAYERS,
                    1.5f, this.reverse ? 1.4f : .7f);

            if (user.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123745_, this.target.m_20185_(), this.target.m_20186_() + 0.2D, this.target.m_20189_(),
                        60, this.seal == null ? 1.5D : this.seal.getRadius(), .1D,
                        this.seal == null ? 1.5D : this.seal.getRadius(), 0.0D);
            }
        }

        if (this.flipTicks >= FLIP_TICKS) {
            this.completed = true;

            // stop A Kuwaru if it still holds this target
            @Nullable
            AKuwaruAbility kuwaru = getKuwaru(user);
            // This is an identity check: A Kuwaru is stopped only while it holds this very entity,
            // so a seal on another target is left alone.
            if (kuwaru != null && kuwaru.getSealedTarget() == this.target) {
                kuwaru.stop(user);
            }

            if (this.reverse) {
                DemonHelper.free(this.target);
            } else {
                DemonHelper.convert(this.target, user);
            }

            // Stopping here runs onEnd with completed true, so the full cooldown applies.
            this.continuousComponent.stopContinuity(user);
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_())
            return;

        this.animationComponent.stop(entity);

        // Only an aborted flip on a seal that still exists is cancelled.
        if (!this.completed && this.seal != null && this.seal.m_6084_()) {
            // flip was aborted
            this.seal.cancelFlip();
        }

        @Nullable
        AKuwaruAbility kuwaru = getKuwaru(entity);
        // After completion A Kuwaru has just been stopped for this target, so the release runs. On
        // abort, a target still under A Kuwaru's seal is left sealed.
        var stillSealed = kuwaru != null && kuwaru.isSealing() && kuwaru.getSealedTarget() == this.target;

        if (this.target != null && !stillSealed) {
            AKuwaruHelper.release(this.target);
        }

        // Example: a finished flip gives 1200 ticks, an abort 200.
        this.cooldownComponent.startCooldown(entity, this.completed ? COOLDOWN : ABORT_COOLDOWN);

        // reverse and flipTicks are not cleared here; onUse resets them on the next start.
        this.target = null;
        this.anchor = null;
        this.seal = null;
    }

}
