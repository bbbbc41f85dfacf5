// Stand-in for Minecraft's EntityDataSerializers: only the members that akuma calls.
package net.minecraft.network.syncher;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Long values use writeLong here, whereas Minecraft's long serializer uses writeVarLong.
 */
public class EntityDataSerializers {
    /** int */
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.of(
            (buf, v) -> buf.m_130130_(v), FriendlyByteBuf::m_130242_, v -> v);
    /** float */
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.of(
            (buf, v) -> buf.writeFloat(v), FriendlyByteBuf::readFloat, v -> v);
    /** long */
    public static final EntityDataSerializer<Long> f_244073_ = EntityDataSerializer.of(
            (buf, v) -> buf.writeLong(v), FriendlyByteBuf::readLong, v -> v);
    /** compound tag (copied deeply) */
    public static final EntityDataSerializer<CompoundTag> f_135042_ = EntityDataSerializer.of(
            (buf, v) -> buf.m_130079_(v), FriendlyByteBuf::m_130260_, CompoundTag::m_6426_);
}
