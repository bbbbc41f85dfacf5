// Stand-in for Minecraft's DyeableLeatherItem: armour dyed with a colour kept in the stack's display tag (int "color"). Only the members that akuma calls or overrides.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
    /** hasCustomColor: whether the stack has been dyed */
    default boolean m_41113_(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128469_("display").m_128425_("color", 99);
    }

    /** getColor: the dyed colour (0xRRGGBB), leather's brown until dyed */
    default int m_41121_(ItemStack stack) {
        return m_41113_(stack) ? stack.m_41783_().m_128469_("display").m_128451_("color") : 0xA06540;
    }

    /** setColor: dyes the stack */
    default void m_41115_(ItemStack stack, int color) {
        CompoundTag display = stack.m_41784_().m_128469_("display");
        display.m_128405_("color", color);
        stack.m_41784_().m_128365_("display", display);
    }
}
