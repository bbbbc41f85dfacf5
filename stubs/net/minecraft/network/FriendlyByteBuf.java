// Stand-in for Minecraft's FriendlyByteBuf: only the members that akuma calls.
package net.minecraft.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

/**
 * This stub wraps a netty ByteBuf and forwards to it, while Minecraft's class extends ByteBuf.
 * Each m_ method writes or reads one value in a fixed layout, so readers must call them in the
 * same order as the writers.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /** the netty buffer underneath */
    public ByteBuf unwrap() { return source; }

    // ---- plain values, straight from the netty buffer ----
    public int readableBytes() { return source.readableBytes(); }
    public boolean readBoolean() { return source.readBoolean(); }
    public byte readByte() { return source.readByte(); }
    public int readInt() { return source.readInt(); }
    public long readLong() { return source.readLong(); }
    public float readFloat() { return source.readFloat(); }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf readBytes(byte[] dst) { source.readBytes(dst); return this; }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public FriendlyByteBuf writeBytes(byte[] src) { source.writeBytes(src); return this; }

    // ---- var ints (lengths) ----
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    // ---- strings ----
    public FriendlyByteBuf m_130070_(String s) {
        // This stub writes strings of any length, unlike Minecraft, which rejects text longer than
        // its maximum string length.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        // This stub has no length limit, unlike Minecraft. A negative count fails here when the
        // array is created.
        int n = m_130242_();
        byte[] bytes = new byte[n];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    // ---- UUIDs ----
    public FriendlyByteBuf m_130077_(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() {
        return new UUID(readLong(), readLong());
    }

    // ---- enums ----
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    // ---- resource locations ----
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    public ResourceLocation m_130281_() {
        return ResourceLocation.parse(m_130277_());
    }

    // ---- block positions ----
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // This stub writes three ints, 12 bytes, unlike Minecraft, which packs the position into
        // one long.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    // ---- NBT ----
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        // This stub writes a boolean and then the compound's entries, unlike Minecraft, which
        // writes a tag type byte, with 0 for null, through its NBT writer. Reading here has no
        // size limit.
        writeBoolean(tag != null);
        if (tag != null) {
            try {
                tag.write(new ByteBufOutputStream(source));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return this;
    }

    @Nullable
    public CompoundTag m_130260_() {
        if (!readBoolean()) return null;
        try {
            return (CompoundTag) Tag.read((byte) 10, new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- collections ----
    public <T> void m_236828_(Collection<T> values, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(values.size());
        for (T v : values) writer.accept(this, v);
    }

    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        int n = m_130242_();
        List<T> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) list.add(reader.apply(this));
        return list;
    }
}
