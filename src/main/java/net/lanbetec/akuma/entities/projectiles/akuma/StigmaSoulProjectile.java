/*
 * A gravity-free projectile that passes through blocks, leaves a particle trail from the server
 * each tick, and marks each living entity it strikes with a small explosion burst. The burst is
 * set to damage no entities, break no blocks, set no fire and play no sound, so the explosion
 * itself harms nothing.
 */
package net.lanbetec.akuma.entities.projectiles.akuma;

import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class StigmaSoulProjectile extends NuProjectileEntity {

    public StigmaSoulProjectile(EntityType<? extends StigmaSoulProjectile> type, Level world) {
        super(type, world);
    }

    public StigmaSoulProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(AkumaProjectiles.STIGMA_SOUL.get(), world, thrower, ability);
        // 20 damage and a 400-tick life.
        this.setDamage(20.0F);
        this.setMaxLife(400);
        this.setGravity(0.0F);
        this.setPassThroughBlocks();

        this.addEntityHitEvent(100, this::onEntityImpact);
        this.addTickEvent(100, this::spawnTrail);
    }

    private void spawnTrail() {
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Offsets are half of WyHelper.randomDouble() per axis, and y is lowered by a further 0.4,
        // so the trail sits below m_20186_.
        double offsetX = WyHelper.randomDouble() / 2.0;
        double offsetY = WyHelper.randomDouble() / 2.0;
        double offsetZ = WyHelper.randomDouble() / 2.0;

        SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.IMMORTALITY.get());
        data.setLife(12);
        data.setSize(3.0F);

        WyHelper.spawnParticles(data, level, this.m_20185_() + offsetX, this.m_20186_() - 0.4 + offsetY, this.m_20189_() + offsetZ);
    }

    private void onEntityImpact(EntityHitResult result) {
        // Hits on entities that are not LivingEntity are skipped, so the burst is always centred
        // on a living entity's position.
        if (!(result.m_82443_() instanceof LivingEntity hit)) {
            return;
        }

        ExplosionComponent.createExplosion(this, comp -> {
            // Radius 3 at the hit entity's coordinates, with WATER_EXPLOSION smoke;
            // setDamageEntities(false) and setDestroyBlocks(false) mean it neither hurts entities
            // nor breaks blocks.
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), hit.m_20185_(), hit.m_20186_(), hit.m_20189_(), 3.0F);
            explosion.setExplosionSound(false);
            explosion.setDamageOwner(false);
            explosion.setDestroyBlocks(false);
            explosion.setFireAfterExplosion(false);
            explosion.setSmokeParticles(ModParticleEffects.WATER_EXPLOSION.get());
            explosion.setDamageEntities(false);
            explosion.m_46061_();
        });
    }
}
