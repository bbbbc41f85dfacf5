// Stand-in for the host mod's CurrencyEvent: posted on the Forge bus when a player's money is about to change.
package xyz.pixelatedw.mineminenomi.api.events.stats;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

import xyz.pixelatedw.mineminenomi.api.enums.Currency;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;

public class CurrencyEvent extends PlayerEvent {
	private final Currency currency;
	private long amount;
	private final StatChangeSource source;

	public CurrencyEvent(Player player, Currency currency, long amount, StatChangeSource source) {
		super(player);
		this.currency = currency;
		this.amount = amount;
		this.source = source;
	}

	public Currency getCurrency() {
		return this.currency;
	}

	/** The change about to be applied. */
	public long getAmount() {
		return this.amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public StatChangeSource getSource() {
		return this.source;
	}

	/** Before the change: listeners may rewrite the amount. */
	public static class Pre extends CurrencyEvent {
		public Pre(Player player, Currency currency, long amount, StatChangeSource source) {
			super(player, currency, amount, source);
		}
	}
}
