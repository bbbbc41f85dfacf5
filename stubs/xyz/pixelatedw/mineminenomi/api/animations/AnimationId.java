// Stand-in for the host mod's AnimationId: names an animation and creates its instances.
package xyz.pixelatedw.mineminenomi.api.animations;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class AnimationId<A extends Animation<?, ?>> {
	/** every id made, so a client can create an animation named in a packet */
	private static final Map<ResourceLocation, AnimationId<?>> BY_ID = new ConcurrentHashMap<>();
	private final ResourceLocation id;
	private final IFactory<A> factory;

	public AnimationId(ResourceLocation id, IFactory<A> factory) {
		this.id = id;
		this.factory = factory;
		BY_ID.put(id, this);
	}

	@Nullable
	public static AnimationId<?> get(ResourceLocation id) {
		return BY_ID.get(id);
	}

	public ResourceLocation getId() {
		return this.id;
	}

	public A create() {
		return this.factory.create(this);
	}

	@Override
	public String toString() {
		return this.id.toString();
	}

	@FunctionalInterface
	public interface IFactory<A extends Animation<?, ?>> {
		A create(AnimationId<A> id);
	}
}
