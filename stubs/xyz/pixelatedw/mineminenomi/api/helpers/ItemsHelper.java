// Stand-in for the host mod's ItemsHelper: checks on held items.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.init.ModWeapons;

public class ItemsHelper {
	/** Whether the stack is a ranged weapon (one of the host's guns). */
	public static boolean isBowOrGun(ItemStack stack) {
		if (stack.m_41619_()) return false;
		Item item = stack.m_41720_();
		return item instanceof ModWeapons.GunItem;
	}
}
