/*
 * Implements a four-mode ability: Point Blank, Omen Projectile, Guard and Bestow. AltModeComponent
 * holds the current Mode, and onUse dispatches on it. Each mode action starts the shared inherited
 * cooldown with that mode's own value from the Mode enum. Guard is the only mode that starts
 * ContinuousComponent, so the guard start, tick and end handlers, and the zeroing of damage in
 * onDamageTaken, apply only while Guard is running. A use made while Guard is running ends it
 * instead of starting anything new.
 */
package net.lanbetec.akuma.abilities.akuma;

import net.lanbetec.akuma.entities.projectiles.akuma.BestowHaloEntity;
import net.lanbetec.akuma.entities.projectiles.akuma.OmenMissileProjectile;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;

public class OmenApplicationAbility extends Ability {

    /**
     * Each name is registered once at class load and passed to its Mode constant, which supplies
     * it both to the tooltip lines and to the display-name swap in onModeChange.
     */
    private static final Component POINT_BLANK_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "omen_application_point_blank", "Omen Application: Point Blank"));
    private static final Component PROJECTILE_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "omen_application_projectile", "Omen Application: Omen Projectile"));
    private static final Component GUARD_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "omen_application_guard", "Omen Application: Guard"));
    private static final Component BESTOW_NAME = Component.m_237115_(AkumaModRegistry.registerName(AkumaModRegistry.I18nCategory.ABILITY, "omen_application_bestow", "Omen Application: Bestow"));

    /**
     * Point Blank deals 40 to the first living entity the ray trace finds within 4 units of the
     * user.
     */
    private static final float POINT_BLANK_DAMAGE = 40.0F;
    private static final double POINT_BLANK_RANGE = 4.0;

    private static final float PROJECTILE_DAMAGE = 30.0F;
    private static final float PROJECTILE_EXPLOSION_SIZE = 5.0F;
    private static final float PROJECTILE_EXPLOSION_DAMAGE = 30.0F;
    private static final float PROJECTILE_SPEED = 2.5F;

    /**
     * Passed as the duration to startContinuity when Guard is used; the Guard cooldown is set only
     * in the end event.
     */
    private static final float GUARD_TIME = 60.0F;

    /**
     * The description gets one block per mode, in the fixed order Point Blank, Projectile, Guard,
     * Bestow, independent of the enum order.
     */
    public static final RegistryObject<AbilityCore<OmenApplicationAbility>> INSTANCE = AkumaModRegistry.registerAbility("omen_application", "Omen Application",
            (resLoc, name) -> new AbilityCore.Builder<OmenApplicationAbility>(resLoc, name, AbilityCategory.DEVIL_FRUITS, OmenApplicationAbility::new)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("akuma", resLoc,
                            ImmutablePair.of("The user shapes omens into a bomb, a spirit, a shield or a blessing for their allies.", null)))
                    .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(AkumaMorphs.AKUMA_IMP, AkumaMorphs.AKUMA_DEMON))
                    .addAdvancedDescriptionLine(modeTooltip(Mode.POINT_BLANK))
                    .addAdvancedDescriptionLine(modeTooltip(Mode.OMEN_PROJECTILE))
                    .addAdvancedDescriptionLine(modeTooltip(Mode.GUARD))
                    .addAdvancedDescriptionLine(modeTooltip(Mode.BESTOW))
                    .setSourceHakiNature(SourceHakiNature.SPECIAL)
                    .build("akuma"));

    /**
     * Builds three lines per mode: a line break, the mode name in green, and that mode's cooldown
     * tooltip; the lambdas ignore entity and ability when choosing the name, so every viewer sees
     * the same text.
     */
    private static AbilityDescriptionLine.IDescriptionLine[] modeTooltip(Mode mode) {
        return new AbilityDescriptionLine.IDescriptionLine[]{
                AbilityDescriptionLine.NEW_LINE,
                (entity, ability) -> mode.getDisplayName().m_6881_().m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)),
                (entity, ability) -> CooldownComponent.getTooltip(mode.getCooldown()).expand(entity, ability)
        };
    }

    /**
     * Starts in POINT_BLANK; onModeChange always returns true after copying the new mode's name
     * onto the ability.
     */
    private final AltModeComponent<Mode> altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.POINT_BLANK)
            .addChangeModeEvent((entity, ability, mode) -> this.onModeChange(entity, ability, mode));

    /**
     * The start, tick and end events are the Guard handlers; no other mode starts continuity.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onGuardStart)
            .addTickEvent(this::onGuardTick)
            .addEndEvent(this::onGuardEnd);

    /**
     * Every attack on the user goes through onDamageTaken, which reads continuousComponent to
     * decide whether to pass damage through.
     */
    private final DamageTakenComponent damageTakenComponent = new DamageTakenComponent(this)
            .addOnAttackEvent(this::onDamageTaken);

    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    /**
     * createProjectile is the factory this component uses, so getNewProjectile in fireProjectile
     * yields an OmenMissileProjectile.
     */
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    public OmenApplicationAbility(AbilityCore<OmenApplicationAbility> core) {
        super(core);

        // cooldownComponent, used by every mode method, is not declared in this class and is
        // therefore inherited from Ability.
        this.addComponents(
                this.altModeComponent,
                this.continuousComponent,
                this.damageTakenComponent,
                this.dealDamageComponent,
                this.explosionComponent,
                this.projectileComponent,
                this.animationComponent
        );

        this.addCanUseCheck(AkumaHelper::requiresEitherPoint);
        // The same requirement is checked again while the ability continues, so it also governs a
        // running Guard, not only the first use.
        this.addContinueUseCheck(AkumaHelper::requiresEitherPoint);
        this.addUseEvent(this::onUse);
    }

    private boolean onModeChange(LivingEntity entity, IAbility ability, Mode mode) {
        this.setDisplayName(mode.getDisplayName());
        return true;
    }

    /**
     * The continuity check comes first, so a use during Guard ends Guard, which triggers
     * onGuardEnd and its cooldown, and never also fires a new mode.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }
        if (entity.m_9236_().m_5776_()) {
            return;
        }

        // All four modes are covered, so the empty default only guards against new constants.
        switch (this.altModeComponent.getCurrentMode()) {
            case POINT_BLANK -> this.pointBlank(entity);
            case OMEN_PROJECTILE -> this.fireProjectile(entity);
            case GUARD -> this.continuousComponent.startContinuity(entity, GUARD_TIME);
            case BESTOW -> this.bestow(entity);
            default -> {}
        }
    }

    /**
     * The effect, sound and 500 cooldown happen whether or not anything is hit, so a miss still
     * costs the full cooldown.
     */
    private void pointBlank(LivingEntity entity) {
        Vec3 pos;
        var hit = WyHelper.rayTraceEntities(entity, POINT_BLANK_RANGE);
        // Excludes the user so a trace that returns the caster never damages them; a non-living
        // hit falls to the fallback point.
        if (hit != null && hit.m_82443_() instanceof LivingEntity target && target != entity) {
            this.dealDamageComponent.hurtTarget(entity, target, POINT_BLANK_DAMAGE);
            pos = target.m_20182_();
        } else {
            pos = entity.m_20182_().m_82549_(entity.m_20154_().m_82490_(2.0));
        }

        WyHelper.spawnParticleEffect(AkumaParticleTypes.OMEN_EXPLOSION.get(), entity, pos.f_82479_, pos.f_82480_, pos.f_82481_);
        entity.m_9236_().m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.2F);
        this.cooldownComponent.startCooldown(entity, Mode.POINT_BLANK.getCooldown());
    }

    private void fireProjectile(LivingEntity entity) {
        // The cast holds because createProjectile is the component's only factory.
        OmenMissileProjectile proj = (OmenMissileProjectile)this.projectileComponent.getNewProjectile(entity);
        this.projectileComponent.shoot(proj, entity, entity.m_146909_(), entity.m_146908_(), PROJECTILE_SPEED, 0.0F);
        this.cooldownComponent.startCooldown(entity, Mode.OMEN_PROJECTILE.getCooldown());
    }

    /**
     * With gravity 0 and maxLife 100 the missile flies straight; on impact it can deal 30 direct
     * damage plus a size-5 explosion worth another 30.
     */
    private OmenMissileProjectile createProjectile(LivingEntity entity) {
        OmenMissileProjectile missile = new OmenMissileProjectile(entity.m_9236_(), entity, this);
        missile.setDamage(PROJECTILE_DAMAGE);
        missile.setGravity(0.00F);
        missile.setMaxLife(100);
        missile.setExplosion(PROJECTILE_EXPLOSION_SIZE, PROJECTILE_EXPLOSION_DAMAGE, true);
        return missile;
    }

    private void onGuardStart(LivingEntity entity, IAbility ability) {
        if (!entity.m_9236_().m_5776_()) {
            this.animationComponent.start(entity, ModAnimations.POINT_ARMS);
        }
    }

    /**
     * Keeps slowing the user's fall for every tick Guard runs under that level check.
     */
    private void onGuardTick(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }
        AbilityHelper.slowEntityFall(entity);

        // Spawns the guard particle on even continue times only, e.g. at times 0, 2 and 4 but not
        // at 1 or 3, halving the particle rate.
        if (this.continuousComponent.getContinueTime() % 2 == 0) {
            // The particle sits at the user's position shifted by look, a vector of length 1.5,
            // and raised by a further 0.25 on the second axis.
            Vec3 look = entity.m_20154_().m_82541_().m_82490_(1.5);
            WyHelper.spawnParticleEffect(AkumaParticleTypes.OMEN_GUARD_EFFECT.get(), entity,
                    entity.m_20185_() + look.f_82479_, entity.m_20186_() + 0.25 + look.f_82480_, entity.m_20189_() + look.f_82481_);
        }
    }

    /**
     * Runs however Guard ends, including the early stop from a second use, so the 500 Guard
     * cooldown is always applied.
     */
    private void onGuardEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        this.cooldownComponent.startCooldown(entity, Mode.GUARD.getCooldown());
    }

    /**
     * While Guard runs every hit is cancelled, e.g. 12 incoming becomes 0; otherwise 12 passes
     * through unchanged.
     */
    private float onDamageTaken(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        return this.continuousComponent.isContinuous() ? 0.0F : damage;
    }

    /**
     * The halo entity is spawned for any user, but blessings reach other players only when the
     * user is a ServerPlayer in a ServerLevel.
     */
    private void bestow(LivingEntity entity) {
        entity.m_9236_().m_7967_(new BestowHaloEntity(entity.m_9236_(), entity));

        if (entity instanceof ServerPlayer user && entity.m_9236_() instanceof ServerLevel level) {
            for (ServerPlayer other : level.m_6907_()) {
                // 62500 is 250 squared, so this compares squared distances; the user is at
                // distance 0 and is blessed too if they hold a covenant.
                if (other.m_20280_(user) <= 62500.0 // 250 blocks
                        && OmenBlessingHelper.hasCovenant(other)) {
                    OmenBlessingHelper.bestow(other, user);
                }
            }
        }

        // The cooldown starts even if no player was blessed.
        this.cooldownComponent.startCooldown(entity, Mode.BESTOW.getCooldown());
    }

    /**
     * Cooldowns are Point Blank 500, Omen Projectile 300, Guard 500 and Bestow 400; the same value
     * feeds both the tooltip and startCooldown, so the two always agree.
     */
    public enum Mode {
        POINT_BLANK(POINT_BLANK_NAME, 500.0F),
        OMEN_PROJECTILE(PROJECTILE_NAME, 300.0F),
        GUARD(GUARD_NAME, 500.0F),
        BESTOW(BESTOW_NAME, 400.0F);

        private final Component displayName;
        private final float cooldown;

        private Mode(Component displayName, float cooldown) {
            this.displayName = displayName;
            this.cooldown = cooldown;
        }

        public Component getDisplayName() { return this.displayName; }
        public float getCooldown() { return this.cooldown; }
    }
}
