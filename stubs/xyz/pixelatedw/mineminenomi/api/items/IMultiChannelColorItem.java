// Stand-in for the host mod's IMultiChannelColorItem: items (hats, armour) dyed per colour channel, kept in NBT.
package xyz.pixelatedw.mineminenomi.api.items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public interface IMultiChannelColorItem {
	/** Dyes one channel of the stack (color as 0xRRGGBB). */
	static void dyeArmor(ItemStack stack, int channel, int color) {
		CompoundTag colors = stack.m_41784_().m_128469_("colors");
		colors.m_128405_("channel" + channel, color);
		stack.m_41784_().m_128365_("colors", colors);
	}

}
