/*
 * An explosive projectile whose explosion radius, static damage and block breaking are set through
 * setExplosion, and whose collision boxes rescale with setSize. The owner constructor registers a
 * trail tick and both hit handlers. Each hit handler calls explode, at the struck entity's
 * position or at the block hit location. size travels in the spawn data, so the client gets the
 * same value.
 */
package net.lanbetec.akuma.entities.projectiles.akuma;

import net.lanbetec.akuma.init.AkumaParticleTypes;
import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.IFlexibleSizeProjectile;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class OmenMissileProjectile extends NuProjectileEntity implements IFlexibleSizeProjectile {

    /**
     * Defaults used when setExplosion is never called: radius 3, static damage 10, and blocks
     * destroyed.
     */
    private float explosionSize = 3.0F;
    private float explosionDamage = 10.0F;
    private boolean destroyBlocks = true;
    private float size = 1.0F;

    public OmenMissileProjectile(EntityType<? extends OmenMissileProjectile> type, Level world) {
        super(type, world);
    }

    public OmenMissileProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(AkumaProjectiles.OMEN_MISSILE.get(), world, thrower, ability);
        this.addTickEvent(100, this::spawnTrail);
        this.addEntityHitEvent(100, this::onEntityHit);
        this.addBlockHitEvent(100, this::onBlockHit);
    }

    @Override
    public void setSize(float size) {
        // Scales relative to the current size, not to a fixed base. Example: going from 1 to 2
        // gives a ratio of 2 and both boxes double; a later call from 2 to 3 uses a ratio of 1.5.
        double ratio = size / this.size;
        this.size = size;
        this.setEntityCollisionSizeAndUpdate(this.getEntityCollisionBox().m_82362_() * ratio, this.getEntityCollisionBox().m_82376_() * ratio, this.getEntityCollisionBox().m_82385_() * ratio);
        this.setBlockCollisionSizeAndUpdate(this.getBlockCollisionBox().m_82362_() * ratio, this.getBlockCollisionBox().m_82376_() * ratio, this.getBlockCollisionBox().m_82385_() * ratio);
    }

    @Override
    public float getSize() {
        return this.size;
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        super.writeSpawnData(buffer);
        // Written after the super data and read back in the same order in readSpawnData; changing
        // one side without the other misaligns the buffer.
        buffer.writeFloat(this.size);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf buffer) {
        super.readSpawnData(buffer);
        this.size = buffer.readFloat();
    }

    /**
     * Has effect only if called before impact, since explode reads these fields when the hit
     * happens.
     */
    public void setExplosion(float size, float damage, boolean destroyBlocks) {
        this.explosionSize = size;
        this.explosionDamage = damage;
        this.destroyBlocks = destroyBlocks;
    }

    private void onEntityHit(EntityHitResult result) {
        this.explode(result.m_82443_().m_20185_(), result.m_82443_().m_20186_(), result.m_82443_().m_20189_());
    }

    private void onBlockHit(BlockHitResult result) {
        this.explode(result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_);
    }

    private void explode(double x, double y, double z) {
        // The owner is not damaged, no fire is set, the sound plays and OMEN_EXPLOSION smoke is
        // used; m_46061_ is called only after every setting is applied.
        ExplosionComponent.createExplosion(this, comp -> {
            AbilityExplosion explosion = comp.createExplosion(this, this.getOwner(), x, y, z, this.explosionSize);
            explosion.setStaticDamage(this.explosionDamage);
            explosion.setDamageOwner(false);
            explosion.setDestroyBlocks(this.destroyBlocks);
            explosion.setFireAfterExplosion(false);
            explosion.setExplosionSound(true);
            explosion.setSmokeParticles(AkumaParticleTypes.OMEN_EXPLOSION.get());
            explosion.m_46061_();
        });
    }

    private void spawnTrail() {
        // Particles are spawned only from a ServerLevel; any other level returns early.
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Each axis gets half of WyHelper.randomDouble() to scatter the particles, and y is
        // lowered by a further 0.4 below.
        double offsetX = WyHelper.randomDouble() / 2.0;
        double offsetY = WyHelper.randomDouble() / 2.0;
        double offsetZ = WyHelper.randomDouble() / 2.0;

        SimpleParticleData data = new SimpleParticleData(AkumaParticleTypes.IMMORTALITY.get());
        data.setLife(12);
        data.setSize(3.0F);

        WyHelper.spawnParticles(data, level, this.m_20185_() + offsetX, this.m_20186_() - 0.4 + offsetY, this.m_20189_() + offsetZ);
    }
}
