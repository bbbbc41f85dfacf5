/*
 * A homing projectile that searches for an enemy of its owner and then steers toward it each tick.
 * Without a target, it searches every tick within SEARCH_RADIUS, ranks candidates by
 * MobsHelper.ENTITY_THREAT, and slows every fifth tick. While its target passes
 * IS_ALIVE_AND_SURVIVAL, it sets a fresh velocity toward that target. On striking a living entity
 * it makes a harmless explosion burst and applies bleeding. The trail spawns from the server on
 * every tick.
 */
package net.lanbetec.akuma.entities.projectiles.akuma;

import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class TailJabProjectile extends NuProjectileEntity {

    private static final double SEARCH_RADIUS = 12.0;

    /**
     * Kept while it passes IS_ALIVE_AND_SURVIVAL; during that time no new search runs, even if a
     * higher-ranked enemy comes near.
     */
    @Nullable
    private LivingEntity target;

    public TailJabProjectile(EntityType<? extends TailJabProjectile> type, Level world) {
        super(type, world);
    }

    public TailJabProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(AkumaProjectiles.TAIL_JAB.get(), world, thrower, ability);
        this.setDamage(40.0F);
        this.setPassThroughBlocks();
        this.setMaxLife(200);
        this.setGravity(0.0F);

        this.addEntityHitEvent(100, this::onEntityImpact);
        this.addTickEvent(100, this::onTick);
    }

    private void onEntityImpact(EntityHitResult result) {
        if (!(result.m_82443_() instanceof LivingEntity hit)) {
            return;
        }

        ExplosionComponent.createExplosion(this, comp -> {
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), hit.m_20185_(), hit.m_20186_(), hit.m_20189_(), 3.0F);
            explosion.setExplosionSound(false);
            explosion.setDamageOwner(false);
            explosion.setDestroyBlocks(false);
            explosion.setFireAfterExplosion(false);
            explosion.setDamageEntities(false);
            explosion.m_46061_();
        });

        // Bleeding lasts 60 ticks at amplifier 0, the lowest level.
        hit.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 60, 0));
    }

    private void onTick() {
        if (this.target != null && ModEntityPredicates.IS_ALIVE_AND_SURVIVAL.test(this.target)) {
            // The vector runs from the target point (raised by 1) to the projectile and is
            // normalized, then x and z are scaled by 0.4; the negation below points it at the
            // target. Example: a target point due east at the same height gives (-1, 0, 0), scaled
            // to (-0.4, 0, 0), and the velocity is set to (0.4, 0, 0).
            Vec3 dist = this.m_20182_().m_82546_(this.target.m_20182_().m_82520_(0.0, 1.0, 0.0)).m_82541_().m_82542_(0.4, 1.0, 0.4);
            AbilityHelper.setDeltaMovement(this, -dist.f_82479_, -dist.f_82480_, -dist.f_82481_);
        } else if (this.getOwner() != null) {
            List<LivingEntity> list = WyHelper.getNearbyLiving(this.m_20182_(), this.m_9236_(), SEARCH_RADIUS, ModEntityPredicates.getEnemyFactions(this.getOwner()));
            // Removing the owner keeps the projectile from choosing its thrower.
            list.remove(this.getOwner());
            // Index 0 is whichever candidate MobsHelper.ENTITY_THREAT orders first; an empty list
            // leaves target null, so the search repeats next tick.
            list.sort(MobsHelper.ENTITY_THREAT);
            if (!list.isEmpty()) {
                this.target = list.get(0);
            }

            // While searching, velocity is multiplied by 0.75 every fifth tick; for example, a
            // speed of 2 becomes 1.5, then 1.125 five ticks later.
            if (this.f_19797_ % 5 == 0) {
                AbilityHelper.setDeltaMovement(this, this.m_20184_().m_82490_(0.75));
            }
        }

        // Runs after either branch, and also when there is neither a target nor an owner.
        this.spawnTrail();
    }

    private void spawnTrail() {
        // Particles are spawned only from a ServerLevel.
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        double offsetX = WyHelper.randomDouble() / 2.0;
        double offsetY = WyHelper.randomDouble() / 2.0;
        double offsetZ = WyHelper.randomDouble() / 2.0;

        SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.IMMORTALITY.get());
        data.setLife(12);
        data.setSize(3.0F);

        WyHelper.spawnParticles(data, level, this.m_20185_() + offsetX, this.m_20186_() - 0.4 + offsetY, this.m_20189_() + offsetZ);
    }
}
