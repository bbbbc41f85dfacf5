/*
 * Builds a dialogue menu for a CipherPolRecruiterEntity from the flags and quest lists handed to
 * open. Each button either changes the page locally or sends an action packet to the server. open
 * resolves the entity id in the client level, turns resource ids into quest entries and passes
 * everything to the constructor. setupDialogue reads the fixed flags and the mutable showingShop
 * field to decide which buttons appear. Joining, selling and the warlord choice happen only
 * through send, which tags the action with the recruiter's entity id.
 */
package net.lanbetec.akuma.client.screens;

import java.util.ArrayList;
import java.util.List;

import net.lanbetec.akuma.config.AkumaServerConfig;
import net.lanbetec.akuma.entities.CipherPolRecruiterEntity;
import net.lanbetec.akuma.init.i18n.AkumaI18n;
import net.lanbetec.akuma.network.AkumaNetwork;
import net.lanbetec.akuma.network.CRecruiterActionPacket;
import net.lanbetec.akuma.recruiter.RecruiterLogic;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.init.i18n.ModI18n;
import xyz.pixelatedw.mineminenomi.ui.screens.DialogueScreen;
import xyz.pixelatedw.mineminenomi.ui.screens.TrainerTrialsListScreen;
import xyz.pixelatedw.mineminenomi.ui.screens.dialogues.TrainerDialogueScreen;

public class RecruiterDialogueScreen extends DialogueScreen {
    private final boolean canTakeQuests;
    private final boolean isInCombat;
    private final boolean isWarlordOffer;
    private final List<TrainerDialogueScreen.QuestEntry> questEntries;
    /**
     * This is the only mutable state. It starts false, so the greeting page comes first, and only
     * switchPage changes it.
     */
    private boolean showingShop;

    public RecruiterDialogueScreen(LivingEntity entity, boolean canTakeQuests, boolean isInCombat, boolean isWarlordOffer, List<TrainerDialogueScreen.QuestEntry> questEntries) {
        super(entity);
        this.canTakeQuests = canTakeQuests;
        this.isInCombat = isInCombat;
        this.isWarlordOffer = isWarlordOffer;
        this.questEntries = questEntries;
    }

    public static void open(int entityId, boolean canTakeQuests, boolean isInCombat, boolean isWarlordOffer, List<ResourceLocation> available, List<ResourceLocation> completed) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns without opening anything when there is no level, or when the id resolves to
        // something other than a recruiter, including nothing at all.
        if (mc.f_91073_ == null || !(mc.f_91073_.m_6815_(entityId) instanceof CipherPolRecruiterEntity recruiter)) {
            return;
        }
        List<TrainerDialogueScreen.QuestEntry> entries = new ArrayList<>();
        for (ResourceLocation id : available) {
            QuestId<?> quest = QuestId.get(id);
            // Ids with no QuestId are skipped without notice, so entries can be shorter than
            // available.
            if (quest == null) {
                continue;
            }
            TrainerDialogueScreen.QuestEntry entry = new TrainerDialogueScreen.QuestEntry(quest);
            // Completion is decided by membership in completed. An id that appears only in
            // completed, and not in available, never produces an entry.
            if (completed.contains(id)) {
                entry.setComplete();
            }
            entries.add(entry);
        }
        mc.m_91152_(new RecruiterDialogueScreen(recruiter, canTakeQuests, isInCombat, isWarlordOffer, entries));
    }

    @Override
    public void setupDialogue() {
        // The warlord offer overrides both pages. Only accept and decline are offered, and the
        // early return stops the shop or greeting buttons from being added as well.
        if (isWarlordOffer) {
            this.setMessage(AkumaI18n.RECRUITER_WARLORD_OFFER);
            this.addInteraction(new InteractionAction(AkumaI18n.RECRUITER_WARLORD_ACCEPT,
                    (btn) -> this.send(RecruiterLogic.Action.ACCEPT_WARLORD)));
            this.addInteraction(new InteractionAction(AkumaI18n.RECRUITER_WARLORD_DECLINE,
                    (btn) -> this.send(RecruiterLogic.Action.DECLINE_WARLORD)));
            return;
        }
        // The shop page makes no setMessage call. Each label is formatted with the price read from
        // AkumaServerConfig when the buttons are built, so a wooden box price of 5 becomes the
        // argument of RECRUITER_SELL_WOODEN.
        if (this.showingShop) {
            this.addInteraction(new InteractionAction(Component.m_237110_(
                    AkumaI18n.RECRUITER_SELL_WOODEN, AkumaServerConfig.getWoodenBoxPrice()),
                    (btn) -> this.send(RecruiterLogic.Action.SELL_WOODEN_BOX)));
            this.addInteraction(new InteractionAction(Component.m_237110_(
                    AkumaI18n.RECRUITER_SELL_IRON, AkumaServerConfig.getIronBoxPrice()),
                    (btn) -> this.send(RecruiterLogic.Action.SELL_IRON_BOX)));
            this.addInteraction(new InteractionAction(Component.m_237110_(
                    AkumaI18n.RECRUITER_SELL_GOLDEN, AkumaServerConfig.getGoldenBoxPrice()),
                    (btn) -> this.send(RecruiterLogic.Action.SELL_GOLDEN_BOX)));
            this.addInteraction(new InteractionAction(AkumaI18n.RECRUITER_BACK,
                    (btn) -> this.switchPage(false)));
        } else {
            this.setMessage(AkumaI18n.RECRUITER_GREETING);
            this.addInteraction(new InteractionAction(AkumaI18n.RECRUITER_QUESTS,
                    (btn) -> this.openQuests()));
            this.addInteraction(new InteractionAction(AkumaI18n.RECRUITER_JOIN,
                    (btn) -> this.send(RecruiterLogic.Action.JOIN)));
            this.addInteraction(new InteractionAction(AkumaI18n.RECRUITER_SHOP,
                    (btn) -> this.switchPage(true)));
            this.addInteraction(new InteractionAction(ModI18n.GUI_QUIT,
                    (btn) -> this.m_7379_()));
        }
    }

    private void openQuests() {
        // When quests cannot be taken, the server decides through the QUESTS action. Otherwise an
        // empty list only changes the message, and a non-empty list opens the trials screen with
        // this screen passed in as the first argument.
        if (!this.canTakeQuests) {
            this.send(RecruiterLogic.Action.QUESTS);
        } else if (this.questEntries.isEmpty()) {
            this.setMessage(AkumaI18n.RECRUITER_NO_QUESTS);
        } else {
            Minecraft.m_91087_().m_91152_(new TrainerTrialsListScreen(this, this.getTarget(),
                    this.questEntries, this.isInCombat));
        }
    }

    private void switchPage(boolean shop) {
        this.showingShop = shop;
        // Re-runs m_6575_ at the screen's current width and height after the flag changes. The set
        // of buttons depends on showingShop as read in setupDialogue.
        this.m_6575_(Minecraft.m_91087_(), this.f_96543_, this.f_96544_);
    }

    private void send(RecruiterLogic.Action action) {
        // The server receives only the recruiter's entity id and the chosen action; no prices or
        // outcomes are sent from here.
        AkumaNetwork.CHANNEL.sendToServer(new CRecruiterActionPacket(this.getTarget().m_19879_(), action));
    }
}
