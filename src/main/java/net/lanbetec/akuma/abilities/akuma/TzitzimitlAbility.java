/*
 * Runs a charged area attack. Using it starts a charge that launches the user upward and spawns a
 * halo entity above them. When the charge ends, a continuous phase begins and starts a repeater
 * that fires missiles down from the halo in volleys. Stopping the ability, or the repeater running
 * out, ends the continuous phase, which discards the halo and starts the cooldown. Both the charge
 * and continuous ticks keep the user airborne and move the halo along with them. A flag set at
 * launch cancels the first matching fall-type hit taken afterwards.
 */
package net.lanbetec.akuma.abilities.akuma;

import javax.annotation.Nullable;

import net.lanbetec.akuma.entities.projectiles.akuma.OmenMissileProjectile;
import net.lanbetec.akuma.entities.projectiles.akuma.TzitzimitlHaloEntity;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RepeaterComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * The components are created as fields, so every instance keeps its own charge, continuity,
 * repeater and halo state, and these are registered together in the constructor.
 */
public class TzitzimitlAbility extends Ability {

    private static final float COOLDOWN = 1200F;
    private static final float CHARGE_TIME = 50F;
    private static final double LAUNCH_SPEED = 2.4D;
    private static final float HALO_SPAWN_TIME = 0F;
    private static final double HALO_START_HEIGHT = 2.5D;
    private static final double HALO_END_HEIGHT = 9D;
    private static final double HALO_BASE_RADIUS = 1.125D;
    /**
     * With 25 volleys of 2 missiles each, a full run fires 50 missiles.
     */
    private static final int VOLLEYS = 25;
    private static final int VOLLEY_INTERVAL = 4;
    private static final int MISSILES_PER_VOLLEY = 2;
    private static final int BLOCK_LIMIT = 1500;

    /**
     * Lists both AKUMA_IMP and AKUMA_DEMON as required morphs in the tooltip. The tooltip also
     * shows the same CHARGE_TIME and COOLDOWN values that the charge and cooldown calls below use.
     */
    public static final RegistryObject<AbilityCore<TzitzimitlAbility>> INSTANCE = AkumaModRegistry.registerAbility("tzitzimitl",
            "Tzitzimitl", (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, TzitzimitlAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", id,
                            ImmutablePair.of("The user rises into the sky beneath a massive halo that rains omens down upon the land below.", null)))
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.AKUMA_IMP, AkumaMorphs.AKUMA_DEMON))
                    .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                            ChargeComponent.getTooltip(CHARGE_TIME),
                            CooldownComponent.getTooltip(COOLDOWN))
                    .setSourceHakiNature(SourceHakiNature.SPECIAL)
                    .setSourceElement(SourceElement.EXPLOSION)
                    .build("akuma"));

    /**
     * Drives the launch and hover phase. Its end event starts the continuous phase.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addTickEvent(this::onChargeTick)
            .addEndEvent(this::onChargeEnd);
    /**
     * Runs the missile phase. Its start event starts the repeater, and its end event tears down
     * the halo and starts the cooldown.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onContinuityStart)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);
    /**
     * Each trigger fires one volley. Its stop event ends the continuous phase, so the ability
     * finishes on its own once the volleys run out.
     */
    private final RepeaterComponent repeaterComponent = new RepeaterComponent(this)
            .addTriggerEvent(this::onVolley)
            .addStopEvent(this::onRepeaterStop);
    /**
     * Lets onDamageTaken change incoming damage for this user.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this)
            .addOnAttackEvent(this::onDamageTaken);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this, BLOCK_LIMIT);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Set at launch and cleared only when a matching hit is cancelled, so it can still be true
     * after the ability has ended.
     */
    private boolean preventFallDamage;
    /**
     * Not null from the first server-side charge tick until onContinuityEnd discards it.
     */
    @Nullable
    private TzitzimitlHaloEntity halo;

    /**
     * Uses can be blocked by AkumaHelper::requiresEitherPoint. onUse is registered with the value
     * 200.
     */
    public TzitzimitlAbility(AbilityCore<TzitzimitlAbility> core) {
        super(core);

        super.addComponents(chargeComponent, continuousComponent, repeaterComponent, damageTakenComponent, explosionComponent, animationComponent);
        super.addCanUseCheck(AkumaHelper::requiresEitherPoint);
        super.addUseEvent(200, this::onUse);
    }

    /**
     * Acts as a toggle. A use during the continuous phase ends it early, which also triggers the
     * teardown in onContinuityEnd. Any other use starts a new charge.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        if (continuousComponent.isContinuous()) {
            continuousComponent.stopContinuity(entity);
            return;
        }

        chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    private void onChargeStart(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().m_5776_()) {
            this.animationComponent.start(entity, ModAnimations.RAISE_RIGHT_ARM);
        }

        this.preventFallDamage = true;
        // Replaces only the vertical velocity with LAUNCH_SPEED and keeps the current horizontal
        // velocity.
        AbilityHelper.setDeltaMovement(entity, entity.m_20184_().f_82479_, LAUNCH_SPEED, entity.m_20184_().f_82481_);
    }

    /**
     * Runs only when the m_5776_ check is false. A MOVEMENT_BLOCKED effect lasting 5 is reapplied
     * on every tick, so it stays active throughout the charge.
     */
    private void onChargeTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        this.keepAloft(entity);
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 0, false, false));
        WyHelper.spawnParticleEffect(AkumaParticleTypes.TZITZIMITL_CHARGING.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

        // HALO_SPAWN_TIME is 0, so the halo is created on the first tick that reaches this point.
        // The halo is positioned before it is added to the world.
        if (this.halo == null && this.chargeComponent.getChargeTime() >= HALO_SPAWN_TIME) {
            this.halo = new TzitzimitlHaloEntity(entity.m_9236_(), entity);
            this.placeHalo(entity);
            entity.m_9236_().m_7967_(this.halo);
        } else if (this.halo != null) {
            this.placeHalo(entity);
        }
    }

    /**
     * Starts the continuous phase only when the m_5776_ check is false.
     */
    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().m_5776_()) {
            this.continuousComponent.startContinuity(entity);
        }
    }

    private void onContinuityStart(LivingEntity entity, IAbility ability) {
        this.repeaterComponent.start(entity, VOLLEYS, VOLLEY_INTERVAL);
    }

    /**
     * Keeps the user aloft and the halo tracking them for the whole missile phase.
     */
    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        this.keepAloft(entity);
        if (this.halo != null) {
            this.placeHalo(entity);
        }
    }

    /**
     * Setting halo to null lets the next charge create a new one. The repeater is stopped here as
     * well, so an early stop from onUse cancels any remaining volleys.
     */
    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);

        if (this.halo != null) {
            this.halo.m_146870_();
            this.halo = null;
        }

        this.repeaterComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * No missiles are fired while the halo is null.
     */
    private void onVolley(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_() || this.halo == null) {
            return;
        }

        // Gives the spread radius of the missiles. For example, a halo size of 2 gives 1.125 * 2 *
        // 0.85 = 1.9125 blocks.
        double radius = HALO_BASE_RADIUS * (double) this.halo.getSize() * 0.85D;
        for (int i = 0; i < MISSILES_PER_VOLLEY; i++) {
            // Random point spread evenly over the halo's disc
            double angle = entity.m_217043_().m_188500_() * (float) (Math.PI * 2D);
            // Taking the square root of the random value spreads the points by area rather than
            // bunching them near the centre. For example, 0.25 gives half the radius.
            double distance = Math.sqrt(entity.m_217043_().m_188500_()) * radius;
            double x = this.halo.m_20185_() + Math.cos(angle) * distance;
            double z = this.halo.m_20189_() + Math.sin(angle) * distance;

            OmenMissileProjectile missile = new OmenMissileProjectile(entity.m_9236_(), entity, this);
            // Each missile spawns one block below the halo's height, has a size of 2 and deals 15
            // damage. It is aimed along (0, -1, 0), straight down.
            missile.m_6034_(x, this.halo.m_20186_() - 1.0D, z);
            missile.setSize(2.0F);
            missile.setDamage(15.0F);
            missile.setMaxLife(100);
            missile.setExplosion(3.0F, 12.0F, true);
            missile.m_6686_(0.0D, -1.0D, 0.0D, 1.6F, 4.0F);

            entity.m_9236_().m_7967_(missile);
        }
    }

    private void onRepeaterStop(LivingEntity entity, IAbility ability) {
        this.continuousComponent.stopContinuity(entity);
    }

    /**
     * Cancels a hit only while the flag is set and the source has the DamageTypeTags.f_268549_
     * tag. That hit returns 0 and clears the flag, so any later hit is returned unchanged.
     */
    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        if (this.preventFallDamage && source.m_269533_(DamageTypeTags.f_268549_)) {
            this.preventFallDamage = false;
            return 0.0F;
        }

        return damage;
    }

    /**
     * The effect lasts only 2, so it has to be reapplied on each tick that calls this method.
     */
    private void keepAloft(LivingEntity entity) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2, 0, false, false, false));
        AbilityHelper.slowEntityFall(entity);
    }

    /**
     * Places the halo above the user's head (their position plus m_20206_). The extra height comes
     * from Mth.m_14139_ applied to the halo's growth and the two height constants. Both rotation
     * values are reset to 0 on every call.
     */
    private void placeHalo(LivingEntity entity) {
        double height = Mth.m_14139_(this.halo.getGrowth(), HALO_START_HEIGHT, HALO_END_HEIGHT);
        this.halo.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() + height, entity.m_20189_());
        this.halo.m_146922_(0.0F);
        this.halo.m_146926_(0.0F);
    }
}
