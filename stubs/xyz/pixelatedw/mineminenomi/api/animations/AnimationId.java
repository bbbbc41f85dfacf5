// Stand-in for the host mod's AnimationId: names an animation and creates its instances.
package xyz.pixelatedw.mineminenomi.api.animations;

import net.minecraft.resources.ResourceLocation;

public class AnimationId<A extends Animation<?, ?>> {
	private final ResourceLocation id;
	private final IFactory<A> factory;

	public AnimationId(ResourceLocation id, IFactory<A> factory) {
		this.id = id;
		this.factory = factory;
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
