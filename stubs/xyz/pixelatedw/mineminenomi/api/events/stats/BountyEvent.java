// Stand-in for the host mod's BountyEvent: posted on the Forge bus when a player's bounty is about to change.
package xyz.pixelatedw.mineminenomi.api.events.stats;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;

public class BountyEvent extends PlayerEvent {
	private long bounty;
	private final StatChangeSource source;

	public BountyEvent(Player player, long bounty, StatChangeSource source) {
		super(player);
		this.bounty = bounty;
		this.source = source;
	}

	/** The change about to be applied. */
	public long getBounty() {
		return this.bounty;
	}

	public void setBounty(long bounty) {
		this.bounty = bounty;
	}

	public StatChangeSource getSource() {
		return this.source;
	}

	/** Before the change: listeners may rewrite the amount. */
	public static class Pre extends BountyEvent {
		public Pre(Player player, long bounty, StatChangeSource source) {
			super(player, bounty, source);
		}
	}
}
