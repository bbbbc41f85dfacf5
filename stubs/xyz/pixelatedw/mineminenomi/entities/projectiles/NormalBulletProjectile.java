// Stand-in for the host mod's NormalBulletProjectile: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.projectiles;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

/** A plain gun bullet: flies straight and fast, slightly pulled down, and is gone after 2 seconds. */
public class NormalBulletProjectile extends NuProjectileEntity {
    public static final EntityType<NormalBulletProjectile> TYPE = EntityType.Builder.<NormalBulletProjectile>m_20704_(NormalBulletProjectile::new, MobCategory.MISC)
            .m_20699_(0.25F, 0.25F).m_20712_("mineminenomi:normal_bullet");

    public NormalBulletProjectile(EntityType<? extends NormalBulletProjectile> type, Level world) {
        super(type, world);
    }

    public NormalBulletProjectile(Level world, LivingEntity owner) {
        this(TYPE, world, owner);
    }

    protected NormalBulletProjectile(EntityType<? extends NormalBulletProjectile> type, Level world, LivingEntity owner) {
        super(type, world, owner);
        this.setMaxLife(40);
        this.setGravity(0.01F);
        this.setPhysical();
    }
}
