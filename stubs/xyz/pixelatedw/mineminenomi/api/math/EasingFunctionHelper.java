// Stand-in for the host mod's EasingFunctionHelper: easing curves over 0..1.
package xyz.pixelatedw.mineminenomi.api.math;

public class EasingFunctionHelper {
	/** Fast start, slow end: 1 - (1 - t)^3. */
	public static float easeOutCubic(float t) {
		float inv = 1.0F - t;
		return 1.0F - inv * inv * inv;
	}
}
