// Stand-in for the host mod's TeleportComponent: moves the user along its look to a computed spot.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class TeleportComponent extends AbilityComponent {
	private boolean stopIfHit;
	private boolean blockYGain;
	@Nullable private Vec3 destination;
	private float distance;

	public TeleportComponent(IAbility ability) {
		super(ModAbilityComponents.TELEPORT.get(), ability);
	}

	/** Stop the path at the first solid block in the way. */
	public void setStopIfHit(boolean flag) {
		this.stopIfHit = flag;
	}

	/** Never end higher than the starting height. */
	public void setBlockYGain(boolean flag) {
		this.blockYGain = flag;
	}

	/**
	 * Walks the look line in 0.5 block steps, up to distance (never past maxDistance), and keeps the
	 * last free spot as the destination.
	 */
	public void calculateDestination(LivingEntity entity, float distance, float maxDistance) {
		Vec3 start = entity.m_20182_();
		Vec3 look = entity.m_20154_().m_82541_();
		if (this.blockYGain && look.f_82480_ > 0) {
			look = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
		}
		float max = Math.min(distance, maxDistance);
		Vec3 last = start;
		for (float d = 0.5F; d <= max; d += 0.5F) {
			Vec3 next = start.m_82549_(look.m_82490_(d));
			if (this.stopIfHit && this.isBlocked(entity, next)) {
				break;
			}
			last = next;
		}
		this.destination = last;
		this.distance = (float) Math.sqrt(last.m_82557_(start));
	}

	private boolean isBlocked(LivingEntity entity, Vec3 pos) {
		BlockPos feet = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		return !entity.m_9236_().m_8055_(feet).m_60795_() || !entity.m_9236_().m_8055_(feet.m_7494_()).m_60795_();
	}

	/** Length of the path found by calculateDestination. */
	public float getTeleportDistance() {
		return this.distance;
	}

	/** Moves the user to the destination; false when there is none or it is where the user stands. */
	public boolean teleport(LivingEntity entity) {
		if (this.destination == null || this.distance <= 0) {
			return false;
		}
		entity.m_6021_(this.destination.f_82479_, this.destination.f_82480_, this.destination.f_82481_);
		entity.f_19789_ = 0;
		this.destination = null;
		return true;
	}
}
