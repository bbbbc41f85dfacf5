// Stand-in for the host mod's GrabEntityComponent: holds one living entity in front of the user.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class GrabEntityComponent extends AbilityComponent {
	/** How far a grabbed entity may drift from its holding spot before the grab is lost. */
	private static final double MAX_DRIFT = 4.0;

	private final float range;
	@Nullable private LivingEntity grabbed;

	/** The two flags are accepted as the callers pass them; they change nothing in this stand-in. */
	public GrabEntityComponent(IAbility ability, boolean flagA, boolean flagB, float range) {
		super(ModAbilityComponents.GRAB_ENTITY.get(), ability);
		this.range = range;
	}

	/**
	 * Grabs the nearest living entity (not the user) within range beyond the user's reach; the flag
	 * is accepted as the callers pass it. Returns whether something was grabbed.
	 */
	public boolean grabNearest(LivingEntity entity, boolean flag) {
		float reach = this.range + entity.m_20205_();
		this.grabbed = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(reach),
						e -> e != entity && e.m_6084_() && e.m_20280_(entity) <= reach * reach).stream()
				.min(Comparator.comparingDouble(e -> e.m_20280_(entity)))
				.orElse(null);
		return this.grabbed != null;
	}

	@Nullable
	public LivingEntity getGrabbedEntity() {
		return this.grabbed;
	}

	/** The grabbed entity is alive, in the user's level and near its holding spot. */
	public boolean canContinueGrab(LivingEntity entity) {
		return this.grabbed != null && this.grabbed.m_6084_() && this.grabbed.m_9236_() == entity.m_9236_()
				&& this.grabbed.m_20182_().m_82557_(this.holdingSpot(entity)) <= MAX_DRIFT * MAX_DRIFT;
	}

	public void release(LivingEntity entity) {
		this.grabbed = null;
	}

	private Vec3 holdingSpot(LivingEntity entity) {
		Vec3 look = entity.m_20154_().m_82542_(1, 0, 1).m_82541_();
		double reach = entity.m_20205_() / 2.0 + (this.grabbed != null ? this.grabbed.m_20205_() / 2.0 : 0) + 0.5;
		return entity.m_20182_().m_82549_(look.m_82490_(reach));
	}

	/** Keeps the grabbed entity at its holding spot. */
	@Override
	public void tick(LivingEntity entity) {
		if (this.grabbed == null || !this.canContinueGrab(entity)) {
			return;
		}
		Vec3 spot = this.holdingSpot(entity);
		this.grabbed.m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
		this.grabbed.m_20256_(Vec3.f_82478_);
		this.grabbed.f_19789_ = 0;
	}
}
