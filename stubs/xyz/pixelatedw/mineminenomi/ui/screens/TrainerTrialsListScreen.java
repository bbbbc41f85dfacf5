// Stand-in for the host mod's TrainerTrialsListScreen: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.ui.screens;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.quest.CPickTrainerQuestPacket;
import xyz.pixelatedw.mineminenomi.ui.screens.dialogues.TrainerDialogueScreen;

/**
 * The list of a trainer's quests: one button per quest (completed ones marked) that picks it,
 * and a back button to the screen it was opened from. In combat no quest can be picked.
 */
public class TrainerTrialsListScreen extends Screen {
    private final Screen parent;
    private final LivingEntity trainer;
    private final List<TrainerDialogueScreen.QuestEntry> entries;
    private final boolean isInCombat;
    @Nullable
    private TrainerDialogueScreen.QuestEntry selected;

    public TrainerTrialsListScreen(Screen parent, LivingEntity trainer, List<TrainerDialogueScreen.QuestEntry> entries, boolean isInCombat) {
        super(Component.m_237113_("Trials"));
        this.parent = parent;
        this.trainer = trainer;
        this.entries = entries;
        this.isInCombat = isInCombat;
    }

    @Override
    protected void init() {
        for (TrainerDialogueScreen.QuestEntry entry : this.entries) {
            Component title = entry.getQuest().getLocalizedTitle();
            Component label = entry.isComplete() ? Component.m_237113_(title.getString() + " (completed)") : title;
            // Picking a quest asks the server to take it (or turn it in), then goes back.
            Button button = this.addRenderableWidget(new Button(label, b -> {
                this.selected = entry;
                ModNetwork.CHANNEL.sendToServer(new CPickTrainerQuestPacket(this.trainer.m_19879_(), entry.getQuest().getRegistryKey()));
                Minecraft.m_91087_().m_91152_(this.parent);
            }));
            button.active = !this.isInCombat;
        }
        this.addRenderableWidget(new Button(Component.m_237113_("Back"), b -> Minecraft.m_91087_().m_91152_(this.parent)));
    }

    public LivingEntity getTrainer() {
        return this.trainer;
    }

    public List<TrainerDialogueScreen.QuestEntry> getEntries() {
        return this.entries;
    }

    @Nullable
    public TrainerDialogueScreen.QuestEntry getSelected() {
        return this.selected;
    }
}
