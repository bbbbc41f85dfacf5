// Stand-in for the host mod's SSyncEntityStatsPacket: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.packets.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

/** Sends an entity's stats (faction, race, style, doriki, loyalty, bounty, belly...) to the client copy. */
public class SSyncEntityStatsPacket {
    private final int entityId;
    private final CompoundTag data;

    public SSyncEntityStatsPacket(Entity entity) {
        this(entity.m_19879_(), EntityStatsCapability.get(entity).map(s -> s.save()).orElseGet(CompoundTag::new));
    }

    private SSyncEntityStatsPacket(int entityId, CompoundTag data) {
        this.entityId = entityId;
        this.data = data;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        writeTag(buffer, this.data);
    }

    public static SSyncEntityStatsPacket decode(FriendlyByteBuf buffer) {
        return new SSyncEntityStatsPacket(buffer.readInt(), readTag(buffer));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            Entity entity = mc.f_91073_ != null ? mc.f_91073_.m_6815_(this.entityId) : null;
            if (entity != null)
                EntityStatsCapability.get(entity).ifPresent(stats -> stats.load(this.data));
        });
        ctx.get().setPacketHandled(true);
    }

    /** Writes a tag as its length and its binary form. */
    static void writeTag(FriendlyByteBuf buffer, CompoundTag tag) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            tag.write(new DataOutputStream(bytes));
            byte[] raw = bytes.toByteArray();
            buffer.writeInt(raw.length);
            buffer.writeBytes(raw);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static CompoundTag readTag(FriendlyByteBuf buffer) {
        byte[] raw = new byte[buffer.readInt()];
        buffer.readBytes(raw);
        try {
            return (CompoundTag) Tag.read((byte) 10, new DataInputStream(new ByteArrayInputStream(raw)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
