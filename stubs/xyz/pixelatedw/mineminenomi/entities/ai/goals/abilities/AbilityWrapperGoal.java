// Stand-in for the host mod's ability goal wrappers: the shared base of the wrapper goals akuma adds
// to its NPCs.
package xyz.pixelatedw.mineminenomi.entities.ai.goals.abilities;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.goal.Goal;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

/**
 * Gives the mob the ability (unlocked and equipped, or held as a passive) and uses it, as a key
 * press would, when {@link #shouldUse()} says the moment is right. Between two ability uses of the
 * same mob at least its GCD attribute (ticks) must pass.
 */
public abstract class AbilityWrapperGoal extends Goal {
    private static final Map<Mob, Long> LAST_USE = new WeakHashMap<>();

    protected final Mob entity;
    protected final AbilityCore<?> core;
    @Nullable
    protected final IAbility ability;

    protected AbilityWrapperGoal(Mob entity, AbilityCore<?> core) {
        this.entity = entity;
        this.core = core;
        this.ability = giveAbility(entity, core);
    }

    @Nullable
    private static IAbility giveAbility(Mob entity, AbilityCore<?> core) {
        IAbilityData props = AbilityCapability.get(entity).orElse(null);
        if (props == null)
            return core.createAbility();
        IAbility held = props.getEquippedOrPassiveAbility(core);
        if (held != null)
            return held;
        props.addUnlockedAbility(core, AbilityUnlock.COMMAND);
        held = props.getEquippedOrPassiveAbility(core);
        if (held != null)
            return held;
        IAbility created = core.createAbility();
        if (core.getType() == AbilityType.PASSIVE)
            props.addPassiveAbility(created);
        else
            props.addEquippedAbility(created);
        return created;
    }

    @Nullable
    public IAbility getAbility() {
        return this.ability;
    }

    /** The mob's current target, when alive. */
    @Nullable
    protected LivingEntity getTarget() {
        LivingEntity target = this.entity.m_5448_();
        return target != null && target.m_6084_() ? target : null;
    }

    protected double distanceToTarget() {
        LivingEntity target = this.getTarget();
        return target == null ? Double.MAX_VALUE : Math.sqrt(this.entity.m_20280_(target));
    }

    protected boolean isContinuous() {
        return this.ability instanceof Ability a && a.isContinuous();
    }

    /** Whether the ability may be used now (ready, server side, GCD passed). */
    protected boolean isReady() {
        if (!(this.ability instanceof Ability a) || !this.entity.m_6084_() || this.entity.m_9236_().m_5776_())
            return false;
        if (a.isOnCooldown())
            return false;
        Long last = LAST_USE.get(this.entity);
        return last == null || this.entity.m_9236_().m_46467_() - last >= this.getGCD();
    }

    private double getGCD() {
        AttributeInstance gcd = this.entity.m_21051_(ModAttributes.GCD.get());
        return gcd != null ? gcd.m_22135_() : 0;
    }

    /** Turns the mob to look straight at its target, so abilities aimed by the look go there. */
    protected void faceTarget() {
        LivingEntity target = this.getTarget();
        if (target == null)
            return;
        double dx = target.m_20185_() - this.entity.m_20185_();
        double dy = (target.m_20186_() + target.m_20206_() * 0.5) - (this.entity.m_20186_() + this.entity.m_20206_() * 0.85);
        double dz = target.m_20189_() - this.entity.m_20189_();
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        this.entity.m_146922_(yaw);
        this.entity.m_146926_(pitch);
        this.entity.f_20883_ = yaw;
    }

    /** Uses the ability as a key press; true when it was used. */
    protected boolean useAbility() {
        if (!(this.ability instanceof Ability a))
            return false;
        boolean used = a.use(this.entity);
        if (used)
            LAST_USE.put(this.entity, this.entity.m_9236_().m_46467_());
        return used;
    }

    /** The moment to use the ability (besides it being ready). */
    protected abstract boolean shouldUse();

    @Override
    public boolean m_8036_() {
        return this.isReady() && this.shouldUse();
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        this.faceTarget();
        this.useAbility();
    }
}
