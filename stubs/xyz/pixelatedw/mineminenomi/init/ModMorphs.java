// Stand-in for the host mod's ModMorphs: the client tables of morph models, renderers and armours.
package xyz.pixelatedw.mineminenomi.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRenderer;

import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.models.morphs.armors.MorphArmorModel;

public class ModMorphs {
	public static class Client {
		/** Partial morphs: the model drawn over the user's own. */
		public static final Map<MorphInfo, EntityModel<?>> PARTIAL_MORPHS_RENDERERS = new HashMap<>();
		/** Full morphs: the renderer drawing the user instead of its own. */
		public static final Map<MorphInfo, EntityRenderer<?>> MORPH_RENDERERS = new HashMap<>();
		public static final Map<MorphInfo, MorphArmorEntry> MORPH_ARMORS = new HashMap<>();

		/** Inner (leggings) and outer armour models worn in a morph. */
		public record MorphArmorEntry(MorphArmorModel<?> inner, MorphArmorModel<?> outer) {}
	}
}
