// Stand-in for the host mod's AbilityTooltipsHelper: ready-made tooltip lines of abilities.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.init.ModRegistry;

public class AbilityTooltipsHelper {
	private static final String REQUIRED_MORPH = ModRegistry.registerName("ability.mineminenomi.tooltip.required_morph", "Requires: %s");

	/** "Requires: A or B", the morphs' names looked up when the line is shown. */
	@SafeVarargs
	public static AbilityDescriptionLine.IDescriptionLine getRequiredMorphTooltip(RegistryObject<? extends MorphInfo>... morphs) {
		return (entity, ability) -> {
			List<String> names = new ArrayList<>();
			for (RegistryObject<? extends MorphInfo> morph : morphs) {
				names.add(morph.get().getDisplayName().getString());
			}
			return Component.m_237110_(REQUIRED_MORPH, String.join(" or ", names));
		};
	}
}
