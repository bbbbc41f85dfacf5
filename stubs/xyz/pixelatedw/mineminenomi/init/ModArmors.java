// Stand-in for the host mod's ModArmors: the host's hats and armour, and (client side) the models drawn for armour items.
package xyz.pixelatedw.mineminenomi.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.items.IMultiChannelColorItem;

public class ModArmors {
	public static final RegistryObject<Item> TRICORNE = helmet("tricorne");
	public static final RegistryObject<Item> MIHAWK_HAT = helmet("mihawk_hat");
	public static final RegistryObject<Item> BASTILLE_MASK = helmet("bastille_mask");
	public static final RegistryObject<Item> WHOS_WHO_MASK = helmet("whos_who_mask");
	public static final RegistryObject<Item> CELESTIAL_DRAGON_BUBBLE = helmet("celestial_dragon_bubble");

	private static RegistryObject<Item> helmet(String id) {
		ModRegistry.registerName("item." + ModRegistry.MODID + "." + id, ModRegistry.titleOf(id));
		return ModRegistry.ITEMS.register(id, () -> new ColorArmorItem(ArmorItem.Type.HELMET));
	}

	static void init() {
	}

	/** Dyeable cosmetic armour. */
	public static class ColorArmorItem extends ArmorItem implements IMultiChannelColorItem {
		public ColorArmorItem(ArmorItem.Type type) {
			super(ArmorMaterials.LEATHER, type, new Item.Properties());
		}
	}

	public static class Client {
		/** The model drawn for each armour item, filled when renderer layers are added. */
		public static final Map<Item, HumanoidModel<?>> ARMOR_MODELS = new HashMap<>();
	}
}
