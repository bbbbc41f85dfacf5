// Stand-in for the host mod's HitTrackerComponent: remembers which entities an ability already hit.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class HitTrackerComponent extends AbilityComponent {
	private final Set<UUID> hits = new HashSet<>();

	public HitTrackerComponent(IAbility ability) {
		super(ModAbilityComponents.HIT_TRACKER.get(), ability);
	}

	/** True the first time an entity is seen (and records it), false afterwards. */
	public boolean canHit(Entity target) {
		return this.hits.add(target.m_20148_());
	}

	public void clearHits() {
		this.hits.clear();
	}
}
