// Stand-in for the host mod's KairosekiBulletProjectile: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.projectiles;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/** A sea-prism (kairoseki) bullet: a bullet that also hits devil fruit users' bodies for real. */
public class KairosekiBulletProjectile extends NormalBulletProjectile {
    public static final EntityType<KairosekiBulletProjectile> TYPE = EntityType.Builder.<KairosekiBulletProjectile>m_20704_(KairosekiBulletProjectile::new, MobCategory.MISC)
            .m_20699_(0.25F, 0.25F).m_20712_("mineminenomi:kairoseki_bullet");

    public KairosekiBulletProjectile(EntityType<? extends KairosekiBulletProjectile> type, Level world) {
        super(type, world);
    }

    public KairosekiBulletProjectile(Level world, LivingEntity owner) {
        super(TYPE, world, owner);
    }
}
