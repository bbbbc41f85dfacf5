// Stand-in for the host mod's TrainerDialogueScreen: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.ui.screens.dialogues;

import xyz.pixelatedw.mineminenomi.api.quests.QuestId;

/** The trainer dialogue; akuma uses only its quest list entries. */
public class TrainerDialogueScreen {

    /** A quest a trainer offers, and whether the player already completed it. */
    public static class QuestEntry {
        private final QuestId<?> quest;
        private boolean complete;

        public QuestEntry(QuestId<?> quest) {
            this.quest = quest;
        }

        public QuestId<?> getQuest() {
            return this.quest;
        }

        public void setComplete() {
            this.complete = true;
        }

        public boolean isComplete() {
            return this.complete;
        }
    }
}
