// Stand-in for the host mod's SUpdateAbilityNBTPacket: sends one ability's saved state to the client.
package xyz.pixelatedw.mineminenomi.packets.server.ability;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class SUpdateAbilityNBTPacket {
	private final int entityId;
	private final String abilityId;
	private final CompoundTag data;

	public SUpdateAbilityNBTPacket(LivingEntity entity, IAbility ability) {
		this(entity.m_19879_(), ability.getCore().getRegistryKey().toString(), save(ability));
	}

	private SUpdateAbilityNBTPacket(int entityId, String abilityId, CompoundTag data) {
		this.entityId = entityId;
		this.abilityId = abilityId;
		this.data = data;
	}

	private static CompoundTag save(IAbility ability) {
		if (ability instanceof Ability a) {
			return a.save(new CompoundTag());
		}
		CompoundTag nbt = new CompoundTag();
		ability.saveAdditional(nbt);
		return nbt;
	}

	public void encode(FriendlyByteBuf buf) {
		buf.writeInt(this.entityId);
		buf.m_130070_(this.abilityId);
		buf.m_130079_(this.data);
	}

	public static SUpdateAbilityNBTPacket decode(FriendlyByteBuf buf) {
		return new SUpdateAbilityNBTPacket(buf.readInt(), buf.m_130277_(), buf.m_130260_());
	}

	public void handle(Supplier<NetworkEvent.Context> ctx) {
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> this::apply);
		ctx.get().setPacketHandled(true);
	}

	/** Client side: loads the state into the same ability of the same entity. */
	private void apply() {
		Minecraft mc = Minecraft.m_91087_();
		Entity entity = mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(this.entityId);
		AbilityCore<?> core = AbilityCore.get(ResourceLocation.parse(this.abilityId));
		if (!(entity instanceof LivingEntity living) || core == null) {
			return;
		}
		AbilityCapability.get(living).map(props -> props.getEquippedOrPassiveAbility(core)).ifPresent(ability -> {
			if (ability instanceof Ability a) {
				a.load(this.data);
			} else {
				ability.loadAdditional(this.data);
			}
		});
	}
}
