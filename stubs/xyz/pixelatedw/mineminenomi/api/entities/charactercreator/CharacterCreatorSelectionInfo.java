// Stand-in for the host mod's CharacterCreatorSelectionInfo: how a choice is shown in the character creation book.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import net.minecraft.resources.ResourceLocation;

public class CharacterCreatorSelectionInfo {
	private final ResourceLocation icon;
	private final int order;

	public CharacterCreatorSelectionInfo(ResourceLocation icon, int order) {
		this.icon = icon;
		this.order = order;
	}

	public ResourceLocation getIcon() {
		return this.icon;
	}

	/** Position of the choice in the book's list. */
	public int getOrder() {
		return this.order;
	}
}
