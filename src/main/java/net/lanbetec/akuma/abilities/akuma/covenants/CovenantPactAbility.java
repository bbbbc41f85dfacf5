package net.lanbetec.akuma.abilities.akuma.covenants;

import javax.annotation.Nullable;

import net.lanbetec.akuma.api.covenants.CovenantHelper;
import net.lanbetec.akuma.api.covenants.CovenantLevel;
import net.lanbetec.akuma.data.world.CovenantsWorldData;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;

/** Base class for the abilities through which the user binds other players' souls into their pact.
 *  Each use opens a stance in which the next player struck is bound through {@link #bind}; the
 *  stance then ends, followed by a full (10 second) cooldown after a successful bind and a
 *  1 second cooldown otherwise. Subclasses define which players can be bound and to what rank. */
public abstract class CovenantPactAbility extends Ability {
    /**
     * Cooldowns are in ticks: 200 is 10 seconds and 20 is 1 second at 20 ticks per second.
     */
    public static final float COOLDOWN = 200.0f;
    private static final float MISS_COOLDOWN = 20.0f;

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this).addEndEvent(this::onStanceEnd);
    private final HitTriggerComponent hitTriggerComponent = new HitTriggerComponent(this).addTryHitEvent(this::tryHit).addOnHitEvent(this::onHit);

    /**
     * Reset on each use and read when the stance ends to choose the cooldown.
     */
    private boolean bound;

    public CovenantPactAbility(AbilityCore<? extends CovenantPactAbility> core) {
        super(core);

        this.addComponents(this.continuousComponent, this.hitTriggerComponent);

        this.addUseEvent(this::onUse);
    }

    /** Opens the stance, arming the next strike to bind. */
    private void onUse(LivingEntity entity, IAbility ability) {
        this.bound = false;
        this.continuousComponent.triggerContinuity(entity);
    }

    /** Tries to bind the struck player while the stance is open: on success the member's name is
     *  stored and their covenant state refreshed, otherwise the reason is shown to the user; the
     *  stance ends either way. */
    private HitTriggerComponent.HitResult tryHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        // Outside the stance, or when either side is not a server player, the hit is ignored; mobs
        // never get bound.
        if (!this.continuousComponent.isContinuous() || !(entity instanceof ServerPlayer user) || !(target instanceof ServerPlayer member))
            return HitTriggerComponent.HitResult.PASS;

        // The subclass writes the rank itself; the name is stored only after a successful bind.
        Component failure = this.bind(user, member, CovenantsWorldData.get(user.f_8924_));
        if (failure == null) {
            this.bound = true;
            CovenantsWorldData.get(user.f_8924_).setName(member.m_20148_(), member.m_36316_().getName());
            CovenantHelper.refresh(member);
        } else {
            user.m_213846_(failure);
        }

        // Must come after bound is set, because stopping the stance triggers onStanceEnd, which
        // reads bound. Any player hit ends the stance, so each use gives exactly one attempt.
        this.continuousComponent.stopContinuity(entity);
        return HitTriggerComponent.HitResult.HIT;
    }

    /** Always lets the hit go through. */
    private boolean onHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        return true;
    }

    /** Full cooldown after a bind, a short one otherwise. */
    private void onStanceEnd(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, this.bound ? COOLDOWN : MISS_COOLDOWN);
    }

    /** Attempts to bind the player. @return a failure message, or null on a successful bind. */
    @Nullable
    protected abstract Component bind(ServerPlayer user, ServerPlayer target, CovenantsWorldData data);

    /** @return a full-pact message if the user's pact has no room for another member at the given
     *  rank, null otherwise. */
    @Nullable
    protected static Component checkRoom(CovenantsWorldData data, ServerPlayer user, CovenantLevel level) {
        // Full when this user already has the maximum at that rank. For example, 3 members against
        // a limit of 3 is full.
        return data.count(user.m_20148_(), level) >= level.getMaxMembers() ? CovenantMessages.full(level) : null;
    }
}
