// Stand-in for the host mod's Objective: one step of a quest, done when its progress reaches its maximum.
package xyz.pixelatedw.mineminenomi.api.quests.objectives;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;

public abstract class Objective {
	private final Quest parent;
	private final Component title;
	private float progress;
	private float maxProgress = 1.0F;

	public Objective(Quest parent, Component title) {
		this.parent = parent;
		this.title = title;
	}

	public Quest getParent() {
		return this.parent;
	}

	public Component getLocalizedTitle() {
		return this.title;
	}

	public float getProgress() {
		return this.progress;
	}

	public float getMaxProgress() {
		return this.maxProgress;
	}

	public void setMaxProgress(float maxProgress) {
		this.maxProgress = maxProgress;
	}

	/** Sets the progress (kept within 0..max); sync tells the player when it changed. */
	public void setProgress(Player player, float progress, boolean sync) {
		float before = this.progress;
		this.loadProgress(progress);
		if (before != this.progress) this.parent.markChanged();
		if (sync && before != this.progress && !this.parent.isComplete()) {
			player.m_213846_(Component.m_237113_(this.title.getString() + " (" + (int) this.progress + "/" + (int) this.maxProgress + ")"));
		}
	}

	/** Restores saved progress (kept within 0..max), telling no one. */
	public void loadProgress(float progress) {
		this.progress = Math.max(0.0F, Math.min(this.maxProgress, progress));
	}

	public void alterProgress(Player player, float amount) {
		this.setProgress(player, this.progress + amount, true);
	}

	public boolean isComplete() {
		return this.progress >= this.maxProgress;
	}
}
