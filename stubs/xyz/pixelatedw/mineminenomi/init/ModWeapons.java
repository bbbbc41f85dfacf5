// Stand-in for the host mod's ModWeapons: the host's swords and guns.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.items.weapons.ModSwordItem;

public class ModWeapons {
	public static final RegistryObject<Item> MARINE_SWORD = sword("marine_sword", ModTiers.MARINE, 5, -2.4F);
	public static final RegistryObject<Item> CUTLASS = sword("cutlass", ModTiers.MARINE, 6, -2.4F);
	public static final RegistryObject<Item> SHUSUI = sword("shusui", ModTiers.WAZAMONO, 8, -2.4F);
	public static final RegistryObject<Item> WADO_ICHIMONJI = sword("wado_ichimonji", ModTiers.WAZAMONO, 8, -2.2F);
	public static final RegistryObject<Item> SANDAI_KITETSU = sword("sandai_kitetsu", ModTiers.WAZAMONO, 8, -2.3F);
	public static final RegistryObject<Item> ENMA = sword("enma", ModTiers.WAZAMONO, 9, -2.4F);
	public static final RegistryObject<Item> AME_NO_HABAKIRI = sword("ame_no_habakiri", ModTiers.WAZAMONO, 9, -2.4F);
	public static final RegistryObject<Item> HASSAIKAI = sword("hassaikai", ModTiers.WAZAMONO, 9, -2.8F);

	public static final RegistryObject<Item> FLINTLOCK = gun("flintlock");
	public static final RegistryObject<Item> SENRIKU = gun("senriku");

	private static RegistryObject<Item> sword(String id, ModTiers tier, int damage, float speed) {
		ModRegistry.registerName("item." + ModRegistry.MODID + "." + id, ModRegistry.titleOf(id));
		return ModRegistry.ITEMS.register(id, () -> new ModSwordItem(tier, damage, speed));
	}

	private static RegistryObject<Item> gun(String id) {
		ModRegistry.registerName("item." + ModRegistry.MODID + "." + id, ModRegistry.titleOf(id));
		return ModRegistry.ITEMS.register(id, GunItem::new);
	}

	static void init() {
	}

	/** A firearm: NPCs holding one shoot bullets instead of arrows. */
	public static class GunItem extends Item {
		public GunItem() {
			super(new Item.Properties());
		}
	}
}
