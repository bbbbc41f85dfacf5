// Stand-in for the host mod's particle effect packet: a particle effect spawned for an entity on the server, run on the clients tracking it (WyHelper.spawnParticleEffect sends it).
package xyz.pixelatedw.mineminenomi.packets.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

import xyz.pixelatedw.mineminenomi.init.ModRegistry;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class SSpawnParticleEffectPacket {
    private final ParticleEffect effect;
    private final int entityId;
    private final double x, y, z;
    private final ParticleEffect.Details details;

    public SSpawnParticleEffectPacket(ParticleEffect<?> effect, int entityId, double x, double y, double z, ParticleEffect.Details details) {
        this.effect = effect;
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.details = details;
    }

    private static IForgeRegistry<ParticleEffect<?>> effects() {
        return RegistryManager.ACTIVE.getRegistry(ModRegistry.PARTICLE_EFFECTS_KEY);
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130085_(effects().getKey(this.effect));
        buffer.writeInt(this.entityId);
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        this.effect.writeDetails(this.details, buffer);
    }

    public static SSpawnParticleEffectPacket decode(FriendlyByteBuf buffer) {
        ParticleEffect<?> effect = effects().getValue(buffer.m_130281_());
        return new SSpawnParticleEffectPacket(effect, buffer.readInt(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), effect.readDetails(buffer));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null) this.effect.spawn(mc.f_91073_.m_6815_(this.entityId), mc.f_91073_, this.x, this.y, this.z, this.details);
        });
        ctx.get().setPacketHandled(true);
    }
}
