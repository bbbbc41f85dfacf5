// Stand-in for the host mod's FightingStyle: a registered fighting style (Swordsman, Sniper, ...).
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryManager;

import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class FightingStyle {
	private final Component name;

	public FightingStyle(Component name) {
		this.name = name;
	}

	public Component getLocalizedName() {
		return this.name;
	}

	@Nullable
	public ResourceLocation getRegistryName() {
		return RegistryManager.ACTIVE.<FightingStyle>getRegistry(ModRegistry.FIGHTING_STYLES_KEY).getKey(this);
	}

	@Override
	public String toString() {
		return "FightingStyle[" + this.getRegistryName() + "]";
	}
}
