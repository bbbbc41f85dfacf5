// Stand-in for the host mod's Interval: a tick counter that fires once every N calls.
package xyz.pixelatedw.mineminenomi.api.util;

public class Interval {
	private final int interval;
	private int remaining;

	public Interval(int interval) {
		this.interval = Math.max(1, interval);
		this.remaining = this.interval;
	}

	/** Counts one tick; true on every interval-th call. */
	public boolean canTick() {
		if (--this.remaining <= 0) {
			this.remaining = this.interval;
			return true;
		}
		return false;
	}

}
