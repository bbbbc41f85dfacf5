// Stand-in for Minecraft's Projectile: only the members that akuma calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown or shot entity with an owner; a hit goes to onHitEntity or onHitBlock. */
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public Entity m_19749_() {
        // A cached owner is returned even after it is removed, whereas Minecraft looks the owner
        // up again by UUID once the cached one is removed.
        if (cachedOwner == null && ownerUUID != null && m_9236_() instanceof net.minecraft.server.level.ServerLevel sl)
            cachedOwner = sl.m_8791_(ownerUUID);
        return cachedOwner;
    }

    /** shoot: flies along the direction at the speed, spread by the inaccuracy; faces where it flies */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        dir = dir.m_82520_(f_19796_.m_188500_() * 0.0075 * inaccuracy * (f_19796_.m_188499_() ? 1 : -1),
                f_19796_.m_188500_() * 0.0075 * inaccuracy * (f_19796_.m_188499_() ? 1 : -1),
                f_19796_.m_188500_() * 0.0075 * inaccuracy * (f_19796_.m_188499_() ? 1 : -1)).m_82490_(velocity);
        m_20256_(dir);
        double horizontal = dir.m_165924_();
        m_146922_((float) Math.toDegrees(Math.atan2(dir.f_82479_, dir.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(dir.f_82480_, horizontal)));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    protected void m_5790_(EntityHitResult result) {}

    /**
     * This does nothing here, while Minecraft passes the hit to the struck block's
     * onProjectileHit.
     */
    protected void m_8060_(BlockHitResult result) {}

    @Override
    protected void m_7380_(CompoundTag nbt) {
        if (ownerUUID != null) nbt.m_128362_("Owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        if (nbt.m_128403_("Owner")) { ownerUUID = nbt.m_128342_("Owner"); cachedOwner = null; }
    }
}
