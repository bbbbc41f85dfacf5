// Stand-in for Minecraft's ItemLike: what an ItemStack can be made of.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
