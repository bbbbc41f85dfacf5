// Stand-in for the host mod's ModAnimations: the host's arm poses that abilities play.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class ModAnimations {
	public static final AnimationId<Animation<?, ?>> POINT_ARMS = create("point_arms");
	public static final AnimationId<Animation<?, ?>> POINT_RIGHT_ARM = create("point_right_arm");
	public static final AnimationId<Animation<?, ?>> POINT_WEAPON = create("point_weapon");
	public static final AnimationId<Animation<?, ?>> RAISE_RIGHT_ARM = create("raise_right_arm");

	private static AnimationId<Animation<?, ?>> create(String name) {
		return new AnimationId<>(ResourceLocation.fromNamespaceAndPath("mineminenomi", name), Animation::new);
	}
}
