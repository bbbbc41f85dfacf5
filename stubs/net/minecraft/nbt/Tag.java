// Stand-in for Minecraft's Tag: only the members that akuma calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    /** type id: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array */
    byte m_7060_();

    /** deep copy */
    Tag m_6426_();

    /** writes the payload (the start's save and FriendlyByteBuf use it) */
    void write(DataOutput out) throws IOException;

    /** reads a payload of the given type */
    static Tag read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new NumericTag(type, in.readByte());
            case 3: return new NumericTag(type, in.readInt());
            case 4: return new NumericTag(type, in.readLong());
            case 5: return new NumericTag(type, in.readFloat());
            case 6: return DoubleTag.m_128500_(in.readDouble());
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                byte elem = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(read(elem, in));
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    tag.m_128365_(key, read(t, in));
                }
                return tag;
            }
            case 11: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            default: throw new IOException("unknown tag type " + type);
        }
    }
}
