/*
 * A lightning-style beam that explodes with radius EXPLOSION_SIZE at whatever it strikes. The
 * owner constructor sets its short life, damage, branch and segment counts, and registers the two
 * hit handlers. Every entity hit explodes at that entity's position. Block hits explode only once
 * per beam, guarded by hasExplodedOnBlock.
 */
package net.lanbetec.akuma.entities.projectiles.akuma;

import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuLightningEntity;

public class StigmaBeamEntity extends NuLightningEntity {

    private static final float EXPLOSION_SIZE = 14.0F;

    /**
     * Becomes true on the first block hit and is never reset, so a beam touching many blocks makes
     * only one block explosion.
     */
    private boolean hasExplodedOnBlock;

    public StigmaBeamEntity(EntityType<? extends StigmaBeamEntity> type, Level world) {
        super(type, world);
    }

    public StigmaBeamEntity(LivingEntity thrower, double x, double y, double z, float yaw, float pitch, float length, float speed, IAbility ability) {
        super(AkumaProjectiles.STIGMA_BEAM.get(), thrower, x, y, z, yaw, pitch, length, speed, ability);
        this.setMaxLife(20);
        this.setDamage(90.0F);
        this.setSize(0.65F);
        this.setAngle(100);
        this.setTargetTimeToReset(6000);
        this.setBranches(4);
        this.setSegments(4);

        // Entity hits have no such guard, so each entity struck gets its own explosion.
        this.addEntityHitEvent(100, this::onEntityHit);
        this.addBlockHitEvent(100, this::onBlockHit);
    }

    private void onEntityHit(EntityHitResult result) {
        this.explode(result.m_82443_().m_20185_(), result.m_82443_().m_20186_(), result.m_82443_().m_20189_());
    }

    private void onBlockHit(BlockHitResult result) {
        if (this.hasExplodedOnBlock) {
            return;
        }

        this.hasExplodedOnBlock = true;
        this.explode(result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_);
    }

    private void explode(double x, double y, double z) {
        ExplosionComponent.createExplosion(this, comp -> {
            // Radius 14 centred on the given point, with fire and knockback switched off and every
            // other explosion setting left at its default.
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), x, y, z, EXPLOSION_SIZE);
            explosion.setFireAfterExplosion(false);
            explosion.disableExplosionKnockback();
            explosion.m_46061_();
        });
    }
}
