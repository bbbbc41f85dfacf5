package net.lanbetec.akuma.network;

import java.util.function.Supplier;

import net.lanbetec.akuma.abilities.akuma.OmenAugmentationAbility;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client to make the server perform the punch of the
 * sender's equipped {@link OmenAugmentationAbility}.
 */
public class COmenLimbPunchPacket {

    public COmenLimbPunchPacket() {}

    public void encode(FriendlyByteBuf buf) {
        // No payload.
    }

    /**
     * Nothing is read because encode writes nothing.
     */
    public static COmenLimbPunchPacket decode(FriendlyByteBuf buf) {
        return new COmenLimbPunchPacket();
    }

    /**
     * The packet is marked handled whether or not an ability was found; with none equipped it does
     * nothing.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        OmenAugmentationAbility ability = OmenAugmentationAbility.getEquipped(player);
        if (ability != null) {
            ability.punch(player);
        }
        ctx.get().setPacketHandled(true);
    }
}
