// Stand-in for the host mod's packet of a quest picked in a trainer's quest list (client to server).
package xyz.pixelatedw.mineminenomi.packets.client.quest;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.handlers.entity.QuestHandler;

public class CPickTrainerQuestPacket {
	private final int trainerId;
	private final ResourceLocation quest;

	public CPickTrainerQuestPacket(int trainerId, ResourceLocation quest) {
		this.trainerId = trainerId;
		this.quest = quest;
	}

	public void encode(FriendlyByteBuf buf) {
		buf.writeInt(this.trainerId);
		buf.m_130085_(this.quest);
	}

	public static CPickTrainerQuestPacket decode(FriendlyByteBuf buf) {
		return new CPickTrainerQuestPacket(buf.readInt(), buf.m_130281_());
	}

	public void handle(Supplier<NetworkEvent.Context> ctx) {
		ServerPlayer player = ctx.get().getSender();
		QuestId<?> id = QuestId.get(this.quest);
		if (player != null && id != null) QuestHandler.pickQuest(player, player.m_9236_().m_6815_(this.trainerId), id);
		ctx.get().setPacketHandled(true);
	}
}
