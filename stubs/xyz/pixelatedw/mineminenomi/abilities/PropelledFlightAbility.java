// Stand-in for the host mod's PropelledFlightAbility: a passive flight toggled by use, accelerating along the look.
package xyz.pixelatedw.mineminenomi.abilities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;

public abstract class PropelledFlightAbility extends PassiveAbility {
	/** Current flight speed, raised by getAcceleration each tick up to getMaxSpeed. */
	protected float speed;
	private boolean isFlying;

	public PropelledFlightAbility(AbilityCore<?> core) {
		super(core);
		this.addUseEvent((entity, ability) -> {
			if (this.isFlying && entity instanceof Player player) {
				this.disableFlight(player);
			} else {
				this.isFlying = true;
			}
		});
		this.addDuringPassiveEvent(this::fly);
	}

	public abstract float getMaxSpeed(LivingEntity entity);

	protected abstract float getAcceleration(LivingEntity entity);

	/** Highest the user may fly above the ground below it. */
	protected int getHeightDifference(LivingEntity entity) {
		return 64;
	}

	public float getSpeed(LivingEntity entity) {
		return this.speed;
	}

	public void disableFlight(Player player) {
		this.isFlying = false;
		this.speed = 0;
	}

	private void fly(LivingEntity entity) {
		if (!this.isFlying) {
			return;
		}
		this.speed = Math.min(this.getMaxSpeed(entity), this.speed + this.getAcceleration(entity));
		Vec3 motion = entity.m_20154_().m_82490_(this.getSpeed(entity));
		if (motion.f_82480_ > 0 && this.heightAboveGround(entity) >= this.getHeightDifference(entity)) {
			motion = motion.m_82542_(1, 0, 1);
		}
		entity.m_20256_(motion);
		entity.f_19789_ = 0;
	}

	private int heightAboveGround(LivingEntity entity) {
		BlockPos pos = entity.m_20183_();
		int limit = this.getHeightDifference(entity);
		for (int i = 0; i < limit; i++) {
			if (!entity.m_9236_().m_8055_(pos.m_7918_(0, -i - 1, 0)).m_60795_()) {
				return i;
			}
		}
		return limit;
	}

	@Override
	public void saveAdditional(CompoundTag nbt) {
		nbt.m_128379_("isFlying", this.isFlying);
		nbt.m_128350_("speed", this.speed);
	}

	@Override
	public void loadAdditional(CompoundTag nbt) {
		this.isFlying = nbt.m_128471_("isFlying");
		this.speed = nbt.m_128457_("speed");
	}
}
