// Stand-in for the host mod's Quest: a taken quest with its objectives and what happens on completion.
package xyz.pixelatedw.mineminenomi.api.quests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public abstract class Quest {
	private final QuestId<?> core;
	private final List<Objective> objectives = new ArrayList<>();
	private final List<Consumer<Player>> completeEvents = new ArrayList<>();
	private Runnable changeListener = () -> {};

	public Quest(QuestId<?> core) {
		this.core = core;
	}

	public QuestId<?> getCore() {
		return this.core;
	}

	public void addObjectives(Objective... objectives) {
		Collections.addAll(this.objectives, objectives);
	}

	public List<Objective> getObjectives() {
		return this.objectives;
	}

	/** Run (in order) when the player turns the finished quest in. */
	public void addCompleteEvent(Consumer<Player> event) {
		this.completeEvents.add(event);
	}

	public void triggerCompleteEvents(Player player) {
		for (Consumer<Player> event : this.completeEvents) {
			event.accept(player);
		}
	}

	/** Told when an objective's progress changes (the quest data saves itself). */
	public void setChangeListener(Runnable listener) {
		this.changeListener = listener;
	}

	public void markChanged() {
		this.changeListener.run();
	}

	/** True when every objective is done. */
	public boolean isComplete() {
		for (Objective objective : this.objectives) {
			if (!objective.isComplete()) return false;
		}
		return true;
	}
}
