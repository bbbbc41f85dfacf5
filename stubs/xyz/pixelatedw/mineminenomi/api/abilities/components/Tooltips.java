// Stand-in helper of the host's component tooltips: formats tick counts.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

final class Tooltips {
	private Tooltips() {
	}

	/** 20 ticks per second: 900 ticks is "45 seconds", 30 ticks "1.5 seconds". */
	static String seconds(float ticks) {
		float s = ticks / 20F;
		return (s == (int) s ? String.valueOf((int) s) : String.valueOf(s)) + " seconds";
	}
}
