// Stand-in for Minecraft's ListTag: only the members that akuma calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public ListTag() {}

    /** element type id, 0 when empty */
    public byte m_7264_() { return list.isEmpty() ? 0 : list.get(0).m_7060_(); }

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    @Override
    public Tag set(int i, Tag t) { return list.set(i, t); }

    @Override
    public void add(int i, Tag t) { list.add(i, t); }

    @Override
    public Tag remove(int i) { return list.remove(i); }

    /** compound at i, or an empty one */
    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** double at i, or 0 */
    public double m_128772_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.number().doubleValue() : 0.0;
    }

    /** string at i (a non-string element gives its text), or "" */
    public String m_128778_(int i) {
        return i >= 0 && i < list.size() ? list.get(i).toString() : "";
    }

    @Override
    public byte m_7060_() { return 9; }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(m_7264_());
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
}
