// Stand-in for the host mod's GomuHelper: the gears the Gomu Gomu attacks switch between.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

public class GomuHelper {
	public enum Gears {
		NO_GEAR, GEAR_2, GEAR_3, GEAR_4, GEAR_5
	}
}
