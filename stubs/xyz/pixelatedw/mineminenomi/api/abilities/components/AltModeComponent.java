// Stand-in for the host mod's AltModeComponent: an ability's current mode out of an enum.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class AltModeComponent<T extends Enum<T>> extends AbilityComponent {
	private final Class<T> modeClass;
	private final Events<IChangeModeEvent<T>> changeEvents = new Events<>();
	private T mode;

	public AltModeComponent(IAbility ability, Class<T> modeClass, T defaultMode) {
		super(ModAbilityComponents.ALT_MODE.get(), ability);
		this.modeClass = modeClass;
		this.mode = defaultMode;
	}

	public AltModeComponent<T> addChangeModeEvent(IChangeModeEvent<T> event) {
		this.changeEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	public T getCurrentMode() {
		return this.mode;
	}

	public boolean isMode(T mode) {
		return this.mode == mode;
	}

	/** Switches to the mode unless a change event refuses it; returns whether it switched. */
	public boolean setMode(LivingEntity entity, T mode) {
		for (IChangeModeEvent<T> event : this.changeEvents.list()) {
			if (!event.onChange(entity, this.getAbility(), mode)) {
				return false;
			}
		}
		this.mode = mode;
		return true;
	}

	/** Steps to the next mode of the enum, wrapping around. */
	public boolean nextMode(LivingEntity entity) {
		T[] modes = this.modeClass.getEnumConstants();
		return this.setMode(entity, modes[(this.mode.ordinal() + 1) % modes.length]);
	}

	@Override
	public void save(CompoundTag nbt) {
		nbt.m_128359_("mode", this.mode.name());
	}

	@Override
	public void load(CompoundTag nbt) {
		if (nbt.m_128441_("mode")) {
			this.mode = Enum.valueOf(this.modeClass, nbt.m_128461_("mode"));
		}
	}

	@FunctionalInterface
	public interface IChangeModeEvent<T> {
		boolean onChange(LivingEntity entity, IAbility ability, T mode);
	}
}
