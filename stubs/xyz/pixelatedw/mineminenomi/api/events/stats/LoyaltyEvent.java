// Stand-in for the host mod's LoyaltyEvent: posted on the Forge bus around a change of a player's loyalty.
package xyz.pixelatedw.mineminenomi.api.events.stats;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;

public class LoyaltyEvent extends PlayerEvent {
	private double loyalty;
	private final StatChangeSource source;

	public LoyaltyEvent(Player player, double loyalty, StatChangeSource source) {
		super(player);
		this.loyalty = loyalty;
		this.source = source;
	}

	/** The change (Pre: about to be applied; Post: applied). */
	public double getLoyalty() {
		return this.loyalty;
	}

	public void setLoyalty(double loyalty) {
		this.loyalty = loyalty;
	}

	public StatChangeSource getSource() {
		return this.source;
	}

	/** Before the change: listeners may rewrite the amount. */
	public static class Pre extends LoyaltyEvent {
		public Pre(Player player, double loyalty, StatChangeSource source) {
			super(player, loyalty, source);
		}
	}

	/** After the change was stored. */
	public static class Post extends LoyaltyEvent {
		public Post(Player player, double loyalty, StatChangeSource source) {
			super(player, loyalty, source);
		}
	}
}
