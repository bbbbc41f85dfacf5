// Stand-in for the host mod's NuHorizontalLightningEntity: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

/** A lightning beam fired from the thrower's eyes the way it looks. */
public class NuHorizontalLightningEntity extends NuLightningEntity {

    public NuHorizontalLightningEntity(EntityType<? extends NuHorizontalLightningEntity> type, Level world) {
        super(type, world);
    }

    public NuHorizontalLightningEntity(EntityType<? extends NuHorizontalLightningEntity> type, LivingEntity thrower, float length, float speed, @Nullable IAbility ability) {
        super(type, thrower, thrower.m_20185_(), thrower.m_20188_(), thrower.m_20189_(), thrower.m_146908_(), thrower.m_146909_(), length, speed, ability);
    }

    /** Moves the beam's start to the thrower's main hand: a bit to the right of and below the eyes. */
    public void offsetToHand(LivingEntity thrower) {
        double yaw = Math.toRadians(thrower.f_20883_);
        Vec3 right = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw)).m_82490_(thrower.m_20205_() * 0.6);
        this.m_6034_(thrower.m_20185_() + right.f_82479_, thrower.m_20188_() - 0.4, thrower.m_20189_() + right.f_82481_);
    }
}
