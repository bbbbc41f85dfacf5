// Stand-in for the host mod's SSyncAbilityDataPacket: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.packets.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/** Sends an entity's ability data (unlocked, equipped and passive abilities) to the client copy. */
public class SSyncAbilityDataPacket {
    private final int entityId;
    private final CompoundTag data;

    public SSyncAbilityDataPacket(LivingEntity entity) {
        this(entity.m_19879_(), AbilityCapability.get(entity).map(a -> a.save()).orElseGet(CompoundTag::new));
    }

    private SSyncAbilityDataPacket(int entityId, CompoundTag data) {
        this.entityId = entityId;
        this.data = data;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        SSyncEntityStatsPacket.writeTag(buffer, this.data);
    }

    public static SSyncAbilityDataPacket decode(FriendlyByteBuf buffer) {
        return new SSyncAbilityDataPacket(buffer.readInt(), SSyncEntityStatsPacket.readTag(buffer));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            Entity entity = mc.f_91073_ != null ? mc.f_91073_.m_6815_(this.entityId) : null;
            if (entity instanceof LivingEntity living)
                AbilityCapability.get(living).ifPresent(props -> props.load(this.data));
        });
        ctx.get().setPacketHandled(true);
    }
}
