// Stand-in for the host mod's ChloroBallProjectile: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.doku;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * A ball of poison: on a block hit it poisons the living entities within 3 blocks (the poison
 * cloud); a hit entity is poisoned as well. A "giant" ball poisons longer and wider.
 */
public class ChloroBallProjectile extends NuProjectileEntity {
    public static final EntityType<ChloroBallProjectile> TYPE = EntityType.Builder.<ChloroBallProjectile>m_20704_(ChloroBallProjectile::new, MobCategory.MISC)
            .m_20699_(0.5F, 0.5F).m_20712_("mineminenomi:chloro_ball");

    private boolean giant;

    public ChloroBallProjectile(EntityType<? extends ChloroBallProjectile> type, Level world) {
        super(type, world);
    }

    public ChloroBallProjectile(Level world, LivingEntity owner, IAbility ability, boolean giant) {
        super(TYPE, world, owner, ability);
        this.giant = giant;
        this.setDamage(giant ? 15.0F : 5.0F);
        this.setMaxLife(60);
        this.setGravity(0.02F);
        this.addEntityHitEvent(100, hit -> {
            if (hit.m_82443_() instanceof LivingEntity target)
                this.poison(target);
        });
        this.addBlockHitEvent(100, hit -> {
            double radius = this.giant ? 6.0 : 3.0;
            LivingEntity own = this.getOwner();
            for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(radius), e -> e != own && e.m_6084_()))
                this.poison(target);
        });
    }

    public boolean isGiant() {
        return this.giant;
    }

    private void poison(LivingEntity target) {
        target.m_147207_(new MobEffectInstance(ModEffects.DOKU_POISON.get(), this.giant ? 200 : 100, 0), this.getOwner());
    }
}
