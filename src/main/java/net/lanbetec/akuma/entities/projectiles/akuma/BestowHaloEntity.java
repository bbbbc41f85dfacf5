/*
 * Keeps a small, fixed-size projectile pinned at an offset from its owner for a short time. The
 * owner constructor and every tick both call followOwner, which sets the position from the owner's
 * position, f_20883_ and HAND_OFFSET, so the halo never moves by velocity of its own. Ticks where
 * the level's m_5776_ is true do nothing. Otherwise the halo is ended once the owner is gone,
 * fails m_6084_, or f_19797_ passes LIFETIME.
 */
package net.lanbetec.akuma.entities.projectiles.akuma;

import net.lanbetec.akuma.init.AkumaProjectiles;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.entities.IFlexibleSizeProjectile;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.math.VectorHelper;

public class BestowHaloEntity extends NuProjectileEntity implements IFlexibleSizeProjectile {

    private static final float SIZE = 0.35f;
    private static final int LIFETIME = 40;
    /**
     * Offset passed to VectorHelper.getRelativeOffset along with the owner's position and
     * f_20883_; the result becomes the halo position as is.
     */
    private static final Vec3 HAND_OFFSET = new Vec3(0.0, 1.1, 0.8);

    public BestowHaloEntity(EntityType<? extends BestowHaloEntity> type, Level world) {
        super(type, world);
    }

    public BestowHaloEntity(Level world, LivingEntity owner) {
        super(AkumaProjectiles.BESTOW_HALO.get(), world, owner);
        this.setPassThroughEntities();
        this.setPassThroughBlocks();
        this.m_20242_(true);
        // Placing it here puts the halo at the offset from the start, instead of wherever the
        // super constructor left it.
        this.followOwner();
    }

    @Override
    public void m_8119_() {
        if (this.m_9236_().m_5776_()) {
            return;
        }

        LivingEntity owner = this.getOwner();
        // With LIFETIME 40 this first passes at f_19797_ 41, so the halo is still repositioned on
        // tick 40.
        if (owner == null || !owner.m_6084_() || this.f_19797_ > LIFETIME) {
            this.m_146870_();
            return;
        }

        this.followOwner();
    }

    private void followOwner() {
        LivingEntity owner = this.getOwner();
        if (owner == null) {
            return;
        }

        Vec3 pos = VectorHelper.getRelativeOffset(owner.m_20182_(), owner.f_20883_, HAND_OFFSET);
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    @Override
    public float getSize() {
        return SIZE;
    }

    /**
     * The size always stays at SIZE; any value passed in is dropped.
     */
    @Override
    public void setSize(float size) {
    }
}
