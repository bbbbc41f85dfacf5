// Stand-in for the host mod's CharacterCreatorScreen: the character creation book's faction page. Draws nothing.
package xyz.pixelatedw.mineminenomi.ui.screens;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.RegistryManager;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

/** Lists the factions that are in the book (by their book order) as buttons; pressing one picks it. */
public class CharacterCreatorScreen extends Screen {
	@Nullable private Faction picked;

	public CharacterCreatorScreen() {
		super(Component.m_237113_("Character Creator"));
	}

	@Override
	protected void init() {
		List<Faction> factions = RegistryManager.ACTIVE.<Faction>getRegistry(ModRegistry.FACTIONS_KEY).getValues().stream()
				.filter(Faction::isInBook)
				.sorted(Comparator.comparingInt(f -> f.getBookDetails() == null ? Integer.MAX_VALUE : f.getBookDetails().getOrder()))
				.toList();
		for (Faction faction : factions) {
			Button button = this.addRenderableWidget(new Button(faction.getLocalizedName(), b -> {
				this.picked = faction;
				this.m_6575_(this.minecraft, this.f_96543_, this.f_96544_);
			}));
			button.active = faction != this.picked;
		}
	}

	/** The faction picked on this page, or null. */
	@Nullable
	public Faction getPicked() {
		return this.picked;
	}
}
