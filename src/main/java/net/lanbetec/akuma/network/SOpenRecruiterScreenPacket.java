/*
 * Builds on the server the state the recruiter dialogue screen needs, then replays it on the
 * client through RecruiterDialogueScreen.open. The public constructor fills the three flags and
 * two quest lists from the player's quest data. warlordOffer builds a variant with only the entity
 * id and the warlord flag set, leaving the other flags false and both lists empty. decode rebuilds
 * each field through the private constructor, in the order encode wrote them.
 */
package net.lanbetec.akuma.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.lanbetec.akuma.client.screens.RecruiterDialogueScreen;
import net.lanbetec.akuma.entities.CipherPolRecruiterEntity;
import net.lanbetec.akuma.quests.AkumaQuests;
import net.lanbetec.akuma.recruiter.RecruiterLogic;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.data.entity.quest.IQuestData;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;

/**
 * Sent from server to client to open the recruiter dialogue screen.
 * The payload mirrors the parameters expected by
 * {@link RecruiterDialogueScreen#open}.
 */
public class SOpenRecruiterScreenPacket {

    private final int entityId;
    /**
     * The three flags are not final, so warlordOffer and decode can set them after the private
     * constructor runs.
     */
    private boolean canTakeQuests;
    private boolean isInCombat;
    private boolean isWarlordOffer;
    /**
     * Both lists are final and filled in place, which is why decode uses addAll rather than
     * assignment.
     */
    private final List<ResourceLocation> availableQuests = new ArrayList<>();
    private final List<ResourceLocation> completedQuests = new ArrayList<>();

    private SOpenRecruiterScreenPacket(int entityId) {
        this.entityId = entityId;
    }

    public static SOpenRecruiterScreenPacket warlordOffer(CipherPolRecruiterEntity recruiter) {
        SOpenRecruiterScreenPacket msg = new SOpenRecruiterScreenPacket(recruiter.m_19879_());
        msg.isWarlordOffer = true;
        return msg;
    }

    public SOpenRecruiterScreenPacket(Player player, CipherPolRecruiterEntity recruiter) {
        this.entityId = recruiter.m_19879_();
        this.canTakeQuests = RecruiterLogic.canTakeQuests(player);
        this.isInCombat = WyHelper.isInCombat(player);

        IQuestData props = QuestCapability.get(player).orElse(null);
        // A missing quest capability also leaves both lists empty, even when canTakeQuests is
        // true.
        if (props == null || !this.canTakeQuests) {
            // Quest lists stay empty when no quests can be taken.
            return;
        }

        // Runs before any quest is read below, so the isComplete and finished checks see the state
        // this refresh leaves.
        AkumaQuests.refreshItemObjectives(player);
        List<QuestId<?>> quests = recruiter.getAvailableQuests(player);
        for (QuestId<?> id : quests) {
            Quest activeQuest = props.getInProgressQuest(id);
            // A complete in-progress quest goes into both lists, so completedQuests is always a
            // subset of availableQuests. For example, quest A in progress and complete lands in
            // both lists. Quest B, finished, not repeatable and not in progress, lands in neither.
            // Quest C, in progress but incomplete, fails both branches and lands in neither.
            if (activeQuest != null && activeQuest.isComplete()) {
                this.availableQuests.add(id.getRegistryKey());
                this.completedQuests.add(id.getRegistryKey());
            } else if (activeQuest == null && (!props.hasFinishedQuest(id) || id.isRepeatable())) {
                this.availableQuests.add(id.getRegistryKey());
            }
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeBoolean(this.canTakeQuests);
        buf.writeBoolean(this.isInCombat);
        buf.writeBoolean(this.isWarlordOffer);
        buf.m_236828_(this.availableQuests, (b, id) -> b.m_130085_(id));
        buf.m_236828_(this.completedQuests, (b, id) -> b.m_130085_(id));
    }

    public static SOpenRecruiterScreenPacket decode(FriendlyByteBuf buf) {
        SOpenRecruiterScreenPacket msg = new SOpenRecruiterScreenPacket(buf.readInt());
        msg.canTakeQuests = buf.readBoolean();
        msg.isInCombat = buf.readBoolean();
        msg.isWarlordOffer = buf.readBoolean();
        msg.availableQuests.addAll(buf.m_236845_(FriendlyByteBuf::m_130281_));
        msg.completedQuests.addAll(buf.m_236845_(FriendlyByteBuf::m_130281_));
        return msg;
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs the open call only on a client, so the screen class is not touched on
        // a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                RecruiterDialogueScreen.open(this.entityId, this.canTakeQuests, this.isInCombat,
                        this.isWarlordOffer, this.availableQuests, this.completedQuests));
        ctx.get().setPacketHandled(true);
    }
}
