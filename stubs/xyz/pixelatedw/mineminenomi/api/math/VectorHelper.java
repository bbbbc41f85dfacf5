// Stand-in for the host mod's VectorHelper: vector math around entities.
package xyz.pixelatedw.mineminenomi.api.math;

import net.minecraft.world.phys.Vec3;

public class VectorHelper {
	/**
	 * pos plus an offset given in the frame of something facing yaw (degrees): offset x is to the
	 * side (+ = left), y up and z forward.
	 */
	public static Vec3 getRelativeOffset(Vec3 pos, float yaw, Vec3 offset) {
		double rad = Math.toRadians(yaw);
		double sin = Math.sin(rad);
		double cos = Math.cos(rad);
		double x = offset.f_82479_ * cos - offset.f_82481_ * sin;
		double z = offset.f_82479_ * sin + offset.f_82481_ * cos;
		return pos.m_82520_(x, offset.f_82480_, z);
	}
}
