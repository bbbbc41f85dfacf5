// Stand-in for Minecraft's DoubleTag: only the members that akuma calls.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double v) { super((byte) 6, v); }

    /** tag of the value */
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }
}
