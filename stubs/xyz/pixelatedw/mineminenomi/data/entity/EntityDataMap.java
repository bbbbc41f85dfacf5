// Stand-in helper for the host mod's entity capabilities: one data object per entity (by identity), dropped with the entity.
package xyz.pixelatedw.mineminenomi.data.entity;

import java.util.Map;
import java.util.function.Function;

import com.google.common.collect.MapMaker;

import net.minecraft.world.entity.Entity;

public final class EntityDataMap<D> {
	// Weak keys compare by identity, so a client copy and a server copy of one entity never share data.
	private final Map<Entity, D> map = new MapMaker().weakKeys().makeMap();

	public D get(Entity entity, Function<Entity, D> factory) {
		return this.map.computeIfAbsent(entity, factory);
	}
}
