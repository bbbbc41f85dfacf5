// Stand-in for the host mod's ModItems: the host's plain items (devil fruit boxes).
package xyz.pixelatedw.mineminenomi.init;

import org.apache.commons.lang3.tuple.ImmutablePair;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.items.AkumaNoMiBoxItem;

public class ModItems {
	/** The wooden, iron and golden devil fruit boxes. */
	public static final RegistryObject<AkumaNoMiBoxItem> TIER_1_BOX = box("wooden_box", AkumaNoMiBoxItem.TIER_1_FRUITS);
	public static final RegistryObject<AkumaNoMiBoxItem> TIER_2_BOX = box("iron_box", AkumaNoMiBoxItem.TIER_2_FRUITS);
	public static final RegistryObject<AkumaNoMiBoxItem> TIER_3_BOX = box("golden_box", AkumaNoMiBoxItem.TIER_3_FRUITS);

	private static RegistryObject<AkumaNoMiBoxItem> box(String id, ImmutablePair<Integer, ResourceLocation> tier) {
		ModRegistry.registerName("item." + ModRegistry.MODID + "." + id, ModRegistry.titleOf(id));
		return ModRegistry.ITEMS.register(id, () -> new AkumaNoMiBoxItem(tier));
	}

	static void init() {
	}
}
