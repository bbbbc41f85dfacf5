/*
 * Fires a homing soul projectile from the user and, if it strikes a living entity, follows with a
 * beam aimed at that entity. Use starts a continuous charge: the start event shoots the soul, the
 * soul's tick event steers it, and its hit event records what it struck. The charge tick ends the
 * charge once a hit is recorded, the continue time passes MAX_HOMING_TIME, or the soul is gone.
 * The end event fires the beam only if a hit was recorded, clears the shared fields, and starts
 * the cooldown either way.
 */
package net.lanbetec.akuma.abilities.akuma;

import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.akuma.entities.projectiles.akuma.StigmaBeamEntity;
import net.lanbetec.akuma.entities.projectiles.akuma.StigmaSoulProjectile;
import net.lanbetec.akuma.init.AkumaModRegistry;
import net.lanbetec.akuma.init.AkumaMorphs;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.HitResult;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.api.math.VectorHelper;
import xyz.pixelatedw.mineminenomi.init.ModAnimations;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

public class StigmaAbility extends Ability {

    /**
     * Used for both the tooltip and stopChargeEvent, so the shown and applied cooldowns match.
     */
    private static final float COOLDOWN = 240.0f;
    /**
     * Compared with the charge's continue time; once it is exceeded the charge ends even if the
     * soul is still flying.
     */
    private static final float MAX_HOMING_TIME = 100.0f;
    private static final double SEARCH_RADIUS = 25.0;
    private static final int BLOCK_LIMIT = 1508;

    public static final RegistryObject<AbilityCore<StigmaAbility>> INSTANCE = AkumaModRegistry.registerAbility(
            "stigma", "Stigma", (id, name) -> {
                var desc = AbilityHelper.registerDescriptionText("akuma", id, Pair.of(
                        "The user conjures a Omen that fires into their opponent.", null));
                return new AbilityCore.Builder<StigmaAbility>(id, name, AbilityCategory.DEVIL_FRUITS, StigmaAbility::new)
                        .addDescriptionLine(desc)
                        .addDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                AbilityTooltipsHelper.getRequiredMorphTooltip(
                                        AkumaMorphs.AKUMA_IMP, AkumaMorphs.AKUMA_DEMON))
                        .addAdvancedDescriptionLine(
                                AbilityDescriptionLine.NEW_LINE,
                                CooldownComponent.getTooltip(COOLDOWN))
                        .setSourceHakiNature(SourceHakiNature.SPECIAL)
                        .build("akuma");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::startChargeEvent)
            .addTickEvent(this::duringChargeEvent)
            .addEndEvent(this::stopChargeEvent);
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this, BLOCK_LIMIT);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Shared by the soul's callbacks and the charge events; all three are cleared in
     * stopChargeEvent, and hit is cleared again when a charge starts.
     */
    private @Nullable LivingEntity target;
    private @Nullable LivingEntity hit;
    private @Nullable StigmaSoulProjectile soulProjectile;

    public StigmaAbility(AbilityCore<StigmaAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.projectileComponent,
                this.explosionComponent, this.animationComponent);
        this.addCanUseCheck(AkumaHelper::requiresEitherPoint);
        this.addContinueUseCheck(AkumaHelper::requiresEitherPoint);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility abl) {
        this.continuousComponent.startContinuity(entity);
    }

    private void startChargeEvent(LivingEntity entity, IAbility abl) {
        if (entity.m_9236_().m_5776_()) return;

        this.animationComponent.start(entity, ModAnimations.POINT_RIGHT_ARM);
        // Cleared before the soul is shot, so a hit left from an earlier charge can neither end
        // this charge at once nor aim the beam at a stale entity.
        this.hit = null;

        StigmaSoulProjectile proj = (StigmaSoulProjectile) this.projectileComponent.getNewProjectile(entity);
        proj.addTickEvent(100, () -> this.homeSoul(entity, proj));
        proj.addEntityHitEvent(50, hit -> {
            Entity e = hit.m_82443_();
            // Only living entities are recorded; striking anything else leaves hit null, and the
            // charge goes on until time runs out or the soul is gone.
            if (e instanceof LivingEntity le) this.hit = le;
        });

        this.soulProjectile = proj;
        this.projectileComponent.shoot(proj, entity, entity.m_146909_(), entity.m_146908_(), 5.0f, 0.0f);
    }

    // Steers the soul toward the locked target, or looks for the most threatening nearby enemy and speeds up meanwhile
    private void homeSoul(LivingEntity entity, StigmaSoulProjectile proj) {
        // A locked target is kept until it fails the alive-and-survival predicate, and only then
        // does a new search run.
        if (this.target != null && ModEntityPredicates.IS_ALIVE_AND_SURVIVAL.test(this.target)) {
            // The vector runs from the target's position raised by 1.0 to the soul, so negating it
            // in setDeltaMovement sends the soul at the target; the scaling keeps 0.4 of each
            // horizontal part and all of the vertical part.
            Vec3 dist = proj.m_20182_().m_82546_(this.target.m_20182_().m_82520_(0.0, 1.0, 0.0)).m_82541_();
            dist = dist.m_82542_(0.4, 1.0, 0.4);
            AbilityHelper.setDeltaMovement(proj, -dist.f_82479_, -dist.f_82480_, -dist.f_82481_);
        } else {
            List<LivingEntity> list = WyHelper.getNearbyLiving(proj.m_20182_(), proj.m_9236_(),
                    SEARCH_RADIUS, ModEntityPredicates.getEnemyFactions(entity));
            // Removing the user keeps the caster out of the candidates whatever the faction filter
            // returns.
            list.remove(entity);
            list.sort(MobsHelper.ENTITY_THREAT);

            // The top entry after the threat sort becomes the target, and steering toward it
            // begins on the next tick event; an empty list leaves target null and the search
            // repeats.
            if (!list.isEmpty()) target = list.get(0);

            // While searching, each fifth tick multiplies the soul's velocity by 1.1, so boosts
            // compound: a speed of 1.0 becomes 1.1, then about 1.21.
            if (proj.f_19797_ % 5 == 0) {
                AbilityHelper.setDeltaMovement(proj, proj.m_20184_().m_82490_(1.1));
            }
        }
    }

    private void duringChargeEvent(LivingEntity entity, IAbility abl) {
        // A recorded hit ends the charge right away, so a strike does not wait for the time limit.
        if (this.hit != null || this.continuousComponent.getContinueTime() > MAX_HOMING_TIME
                || this.soulProjectile == null || !this.soulProjectile.m_6084_()) {
            this.continuousComponent.stopContinuity(entity);
        }
    }

    private void stopChargeEvent(LivingEntity entity, IAbility abl) {
        this.animationComponent.stop(entity);

        // The beam needs a recorded living hit, so a charge that timed out or lost its soul ends
        // with only the cooldown.
        if (!entity.m_9236_().m_5776_() && this.hit != null) this.fireBeam(entity, this.hit);

        this.soulProjectile = null;
        this.target = null;
        this.hit = null;

        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private void fireBeam(LivingEntity entity, LivingEntity target) {
        // beamDistance is the distance from the user to the point a block ray trace of up to 100
        // reaches; it is added to the start-to-target length to size the beam.
        HitResult hit = WyHelper.rayTraceBlocks(entity, 100.0);
        double beamDistance = Math.sqrt(entity.m_20238_(hit.m_82450_()));

        // The start sits at the fixed offset (0.5, 1.15, 0.8) from the user, turned by the user's
        // f_20883_ angle.
        Vec3 start = VectorHelper.getRelativeOffset(entity.m_20182_(),
                entity.f_20883_, new Vec3(0.5, 1.15, 0.8));
        // The aim point is the target's body: its position raised by half its height; e.g.
        // height 1.8 gives (0, +0.9, 0).
        Vec3 end = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
        Vec3 dir = end.m_82546_(start);

        // Angles come from dir in degrees: dir (1, 0, 0) gives yaw atan2(-1, 0) = -90, and dir (0,
        // 1, 1) gives pitch -atan2(1, 1) = -45, so aiming upward yields a negative pitch.
        float yaw = (float) Math.toDegrees(Math.atan2(-dir.f_82479_, dir.f_82481_));
        float pitch = (float) -Math.toDegrees(Math.atan2(dir.f_82480_,
                Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_)));

        // The length is the start-to-target distance plus beamDistance, e.g. 6 + 10 = 16; 20.0 and
        // this ability are passed to the beam as they are.
        StigmaBeamEntity beam = new StigmaBeamEntity(entity,
                start.f_82479_, start.f_82480_, start.f_82481_,
                yaw, pitch, (float)(dir.m_82553_() + beamDistance), 20.0f, this);

        entity.m_9236_().m_7967_(beam);
        entity.m_9236_().m_5594_(null, entity.m_20183_(),
                SoundEvents.f_11699_, SoundSource.PLAYERS, 4.0f, 0.6f);
    }

    /**
     * Factory for the projectile component; startChargeEvent casts getNewProjectile's result back
     * to StigmaSoulProjectile so it can attach its events.
     */
    private StigmaSoulProjectile createProjectile(LivingEntity entity) {
        return new StigmaSoulProjectile(entity.m_9236_(), entity, this);
    }
}
