// Stand-in for the host mod's ability component key: names one kind of component on an ability.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.resources.ResourceLocation;

public final class AbilityComponentKey<C extends AbilityComponent> {
	private final ResourceLocation id;

	public AbilityComponentKey(ResourceLocation id) {
		this.id = id;
	}

	public ResourceLocation getId() {
		return this.id;
	}

	@Override
	public String toString() {
		return this.id.toString();
	}
}
