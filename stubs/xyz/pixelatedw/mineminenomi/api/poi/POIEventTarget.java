// Stand-in for the host mod's POIEventTarget: a point of interest of a world event (e.g. a Celestial Dragon visit).
package xyz.pixelatedw.mineminenomi.api.poi;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class POIEventTarget {
	private final Level level;
	private final Vec3 position;

	public POIEventTarget(Level level, Vec3 position) {
		this.level = level;
		this.position = position;
	}

	public Level getLevel() {
		return this.level;
	}

	public Vec3 getPosition() {
		return this.position;
	}
}
