// Stand-in for the host mod's AbilityComponent: a piece of ability behaviour ticked with its ability.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public abstract class AbilityComponent {
	/** Default priority of events added without one; lower priorities run first. */
	public static final int DEFAULT_PRIORITY = 100;

	private final AbilityComponentKey<?> key;
	private final IAbility ability;

	protected AbilityComponent(AbilityComponentKey<?> key, IAbility ability) {
		this.key = key;
		this.ability = ability;
	}

	public AbilityComponentKey<?> getKey() {
		return this.key;
	}

	public IAbility getAbility() {
		return this.ability;
	}

	/** Called once per tick of the owning ability. */
	public void tick(LivingEntity entity) {
	}

	public void save(CompoundTag nbt) {
	}

	public void load(CompoundTag nbt) {
	}

	/** Listeners kept in priority order (stable for equal priorities). */
	public static class Events<E> {
		private record Entry<E>(int priority, E listener) {}

		private final List<Entry<E>> entries = new ArrayList<>();

		public void add(int priority, E listener) {
			this.entries.add(new Entry<>(priority, listener));
			this.entries.sort(Comparator.comparingInt(Entry::priority));
		}

		public void forEach(Consumer<E> action) {
			for (Entry<E> e : List.copyOf(this.entries)) {
				action.accept(e.listener());
			}
		}

		public List<E> list() {
			return this.entries.stream().map(Entry::listener).toList();
		}
	}

	@FunctionalInterface
	public interface IEvent {
		void fire(LivingEntity entity, IAbility ability);
	}
}
