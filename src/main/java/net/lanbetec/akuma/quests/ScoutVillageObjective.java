package net.lanbetec.akuma.quests;

import net.minecraft.network.chat.Component;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

/** A single-step objective for {@link EventScoutingQuest}; it tracks nothing itself, its
 * progress is set from outside. */
public class ScoutVillageObjective extends Objective {
    public ScoutVillageObjective(Quest parent, Component title) {
        super(parent, title);
        // A max of 1 means that a single progress update to 1 completes the objective.
        this.setMaxProgress(1);
    }

}
