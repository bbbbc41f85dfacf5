// Stand-in for Minecraft's NumericTag: the number tags (byte, int, long, float, double) behind CompoundTag's getters.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NumericTag implements Tag {
    private final byte type;
    private final Number value;

    NumericTag(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    public Number number() { return value; }

    @Override
    public byte m_7060_() { return type; }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.type == type && n.value.equals(value);
    }

    @Override
    public int hashCode() { return value.hashCode() * 31 + type; }

    /**
     * This gives the bare number, such as 5, unlike Minecraft, which adds type suffixes, such as
     * 5b or 5.0d.
     */
    @Override
    public String toString() { return String.valueOf(value); }
}
