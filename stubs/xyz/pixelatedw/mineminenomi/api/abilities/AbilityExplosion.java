// Stand-in for the host mod's AbilityExplosion: an explosion with the ability's settings.
package xyz.pixelatedw.mineminenomi.api.abilities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class AbilityExplosion {
	private final Entity source;
	@Nullable private final Entity owner;
	@Nullable private final IAbility ability;
	private final double x, y, z;
	private final float size;
	/** Most blocks one explosion may break; negative for no limit. */
	private final int blockLimit;
	private float staticDamage = -1;
	private boolean damageOwner = true;
	private boolean damageEntities = true;
	private boolean destroyBlocks = true;
	private boolean fireAfterExplosion;
	private boolean explosionSound = true;
	private boolean knockback = true;
	@Nullable private ParticleEffect<?> smokeParticles;

	public AbilityExplosion(Entity source, @Nullable Entity owner, @Nullable IAbility ability, double x, double y, double z, float size, int blockLimit) {
		this.source = source;
		this.owner = owner;
		this.ability = ability;
		this.x = x;
		this.y = y;
		this.z = z;
		this.size = size;
		this.blockLimit = blockLimit;
	}

	public void setStaticDamage(float damage) {
		this.staticDamage = damage;
	}

	public void setDamageOwner(boolean flag) {
		this.damageOwner = flag;
	}

	public void setDamageEntities(boolean flag) {
		this.damageEntities = flag;
	}

	public void setDestroyBlocks(boolean flag) {
		this.destroyBlocks = flag;
	}

	public void setFireAfterExplosion(boolean flag) {
		this.fireAfterExplosion = flag;
	}

	public void setExplosionSound(boolean flag) {
		this.explosionSound = flag;
	}

	public void disableExplosionKnockback() {
		this.knockback = false;
	}

	public void setSmokeParticles(ParticleEffect<?> effect) {
		this.smokeParticles = effect;
	}

	/**
	 * Explodes (server side only): hurts living entities within twice the size, more near the
	 * centre unless a static damage is set, pushes them away, sets them on fire if asked, and
	 * clears the non-air blocks within the size.
	 */
	public void m_46061_() {
		Level level = this.source.m_9236_();
		if (level.m_5776_()) {
			return;
		}
		Vec3 center = new Vec3(this.x, this.y, this.z);
		if (this.explosionSound) {
			level.m_6263_(null, this.x, this.y, this.z, SoundEvents.f_11913_, SoundSource.PLAYERS, 4.0F, 1.0F);
		}
		if (this.smokeParticles != null) {
			WyHelper.spawnParticleEffect(this.smokeParticles, this.source, this.x, this.y, this.z);
		}
		if (this.damageEntities) {
			double reach = this.size * 2.0;
			LivingEntity attacker = this.owner instanceof LivingEntity living ? living : null;
			for (LivingEntity target : level.m_6443_(LivingEntity.class, this.source.m_20191_().m_82400_(reach + 1),
					e -> e.m_20182_().m_82557_(center) <= reach * reach)) {
				if (!this.damageOwner && target == this.owner) {
					continue;
				}
				double closeness = 1.0 - Math.sqrt(target.m_20182_().m_82557_(center)) / reach;
				float damage = this.staticDamage >= 0 ? this.staticDamage : (float) ((closeness * closeness + closeness) / 2.0 * 7.0 * reach + 1.0);
				target.m_6469_(DealDamageComponent.abilitySource(this.source, attacker, this.ability), damage);
				if (this.knockback) {
					Vec3 push = target.m_20182_().m_82546_(center).m_82541_().m_82490_(closeness);
					target.m_20256_(target.m_20184_().m_82549_(push));
				}
				if (this.fireAfterExplosion) {
					target.m_20254_(4);
				}
			}
		}
		if (this.destroyBlocks) {
			int broken = 0;
			int r = (int) Math.ceil(this.size);
			BlockPos origin = BlockPos.m_274561_(this.x, this.y, this.z);
			for (int dx = -r; dx <= r; dx++) {
				for (int dy = -r; dy <= r; dy++) {
					for (int dz = -r; dz <= r; dz++) {
						if (dx * dx + dy * dy + dz * dz > this.size * this.size || (this.blockLimit >= 0 && broken >= this.blockLimit)) {
							continue;
						}
						BlockPos pos = origin.m_7918_(dx, dy, dz);
						if (!level.m_8055_(pos).m_60795_()) {
							level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
							broken++;
						}
					}
				}
			}
		}
	}
}
