// Stand-in for the host mod's Race: a registered race (Human, Fishman, ...).
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryManager;

import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class Race {
	private final Component name;

	public Race(Component name) {
		this.name = name;
	}

	public Component getLocalizedName() {
		return this.name;
	}

	@Nullable
	public ResourceLocation getRegistryName() {
		return RegistryManager.ACTIVE.<Race>getRegistry(ModRegistry.RACES_KEY).getKey(this);
	}

	@Override
	public String toString() {
		return "Race[" + this.getRegistryName() + "]";
	}
}
