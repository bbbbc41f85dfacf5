// Stand-in for the host mod's SDialogueResponsePacket: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.packets.server.ui.dialogues;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import xyz.pixelatedw.mineminenomi.ui.screens.DialogueScreen;

/** The server's answer in an open dialogue: the text shown as the dialogue's message. */
public class SDialogueResponsePacket {
    private final String message;

    private SDialogueResponsePacket(String message) {
        this.message = message;
    }

    /** An answer that replaces the dialogue's message (sent as its text). */
    public static SDialogueResponsePacket setMessage(Component message) {
        return new SDialogueResponsePacket(message.getString());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.message);
    }

    public static SDialogueResponsePacket decode(FriendlyByteBuf buffer) {
        return new SDialogueResponsePacket(buffer.m_130277_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (Minecraft.m_91087_().f_91080_ instanceof DialogueScreen screen)
                screen.setMessage(Component.m_237113_(this.message));
        });
        ctx.get().setPacketHandled(true);
    }
}
