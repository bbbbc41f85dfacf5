// Stand-in for the host mod's animation packet: an ability's animation started or stopped on an entity, sent to the clients tracking it (AnimationComponent sends it).
package xyz.pixelatedw.mineminenomi.packets.server;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.animations.ClientAnimations;

public class SPlayAnimationPacket {
    private final int entityId;
    /** the animation started, or empty when the playing one stops */
    private final String animation;
    private final int duration;

    public SPlayAnimationPacket(int entityId, @Nullable AnimationId<?> animation, int duration) {
        this(entityId, animation == null ? "" : animation.getId().toString(), duration);
    }

    private SPlayAnimationPacket(int entityId, String animation, int duration) {
        this.entityId = entityId;
        this.animation = animation;
        this.duration = duration;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        buffer.m_130070_(this.animation);
        buffer.writeInt(this.duration);
    }

    public static SPlayAnimationPacket decode(FriendlyByteBuf buffer) {
        return new SPlayAnimationPacket(buffer.readInt(), buffer.m_130277_(), buffer.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (Minecraft.m_91087_().f_91073_ == null) return;
            AnimationId<?> id = this.animation.isEmpty() ? null : AnimationId.get(ResourceLocation.parse(this.animation));
            ClientAnimations.play(this.entityId, id, this.duration);
        });
        ctx.get().setPacketHandled(true);
    }
}
