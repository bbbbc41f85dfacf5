// Stand-in for the host mod's HakiExpEvent: posted on the Forge bus when a player's haki experience is about to change.
package xyz.pixelatedw.mineminenomi.api.events.stats;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;

public class HakiExpEvent extends PlayerEvent {
	private float hakiExp;
	private final StatChangeSource source;

	public HakiExpEvent(Player player, float hakiExp, StatChangeSource source) {
		super(player);
		this.hakiExp = hakiExp;
		this.source = source;
	}

	/** The change about to be applied. */
	public float getHakiExp() {
		return this.hakiExp;
	}

	public void setHakiExp(float hakiExp) {
		this.hakiExp = hakiExp;
	}

	public StatChangeSource getSource() {
		return this.source;
	}

	/** Before the change: listeners may rewrite the amount. */
	public static class Pre extends HakiExpEvent {
		public Pre(Player player, float hakiExp, StatChangeSource source) {
			super(player, hakiExp, source);
		}
	}
}
