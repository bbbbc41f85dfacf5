// Stand-in for the host mod's ModAnimations: the host's animations that abilities start by id. Their poses are the host's own: the stand-in keeps none.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class ModAnimations {
	/** both arms held out forward */
	public static final AnimationId<Animation<?, ?>> POINT_ARMS = create("point_arms");
	/** the right arm held out forward */
	public static final AnimationId<Animation<?, ?>> POINT_RIGHT_ARM = create("point_right_arm");
	/** the right arm held out forward, pointing the held weapon */
	public static final AnimationId<Animation<?, ?>> POINT_WEAPON = create("point_weapon");
	/** the right arm raised straight up */
	public static final AnimationId<Animation<?, ?>> RAISE_RIGHT_ARM = create("raise_right_arm");

	private static AnimationId<Animation<?, ?>> create(String name) {
		return new AnimationId<>(ResourceLocation.fromNamespaceAndPath("mineminenomi", name), Animation::new);
	}
}
