// Stand-in for the host mod's devil fruit sync packet: sends an entity's devil fruit data to its client copy (the start and the host's handlers send it).
package xyz.pixelatedw.mineminenomi.packets.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

public class SSyncDevilFruitPacket {
    private final int entityId;
    private final CompoundTag data;

    public SSyncDevilFruitPacket(Entity entity) {
        this(entity.m_19879_(), DevilFruitCapability.get(entity).map(f -> f.save()).orElseGet(CompoundTag::new));
    }

    private SSyncDevilFruitPacket(int entityId, CompoundTag data) {
        this.entityId = entityId;
        this.data = data;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        SSyncEntityStatsPacket.writeTag(buffer, this.data);
    }

    public static SSyncDevilFruitPacket decode(FriendlyByteBuf buffer) {
        return new SSyncDevilFruitPacket(buffer.readInt(), SSyncEntityStatsPacket.readTag(buffer));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            Entity entity = mc.f_91073_ != null ? mc.f_91073_.m_6815_(this.entityId) : null;
            if (entity != null)
                DevilFruitCapability.get(entity).ifPresent(f -> f.load(this.data));
        });
        ctx.get().setPacketHandled(true);
    }
}
