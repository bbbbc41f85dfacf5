// Stand-in for the host mod's PauseTickComponent: pauses a passive ability's per-tick work.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class PauseTickComponent extends AbilityComponent {
	private boolean paused;

	public PauseTickComponent(IAbility ability) {
		super(ModAbilityComponents.PAUSE_TICK.get(), ability);
	}

	public boolean isPaused() {
		return this.paused;
	}

	public void setPause(LivingEntity entity, boolean paused) {
		this.paused = paused;
	}

	@Override
	public void save(CompoundTag nbt) {
		nbt.m_128379_("paused", this.paused);
	}

	@Override
	public void load(CompoundTag nbt) {
		this.paused = nbt.m_128471_("paused");
	}
}
