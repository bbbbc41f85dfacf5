// Stand-in for the host mod's ModAnimations: the host's arm poses that abilities play.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

public class ModAnimations {
	/** both arms held out forward */
	public static final AnimationId<Animation<?, ?>> POINT_ARMS = create("point_arms", -90.0F, -90.0F);
	/** the right arm held out forward */
	public static final AnimationId<Animation<?, ?>> POINT_RIGHT_ARM = create("point_right_arm", -90.0F, Float.NaN);
	/** the right arm held out forward, pointing the held weapon */
	public static final AnimationId<Animation<?, ?>> POINT_WEAPON = create("point_weapon", -90.0F, Float.NaN);
	/** the right arm raised straight up */
	public static final AnimationId<Animation<?, ?>> RAISE_RIGHT_ARM = create("raise_right_arm", -180.0F, Float.NaN);

	/** An arm pose of a humanoid model: each arm turned about x by the degrees given (NaN leaves it); other models are left alone. */
	private static AnimationId<Animation<?, ?>> create(String name, float rightArm, float leftArm) {
		return new AnimationId<>(ResourceLocation.fromNamespaceAndPath("mineminenomi", name), id -> {
			Animation<LivingEntity, EntityModel<LivingEntity>> animation = new Animation<>(id);
			animation.setAnimationAngles((entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) -> {
				if (!(model instanceof HumanoidModel<?> humanoid)) return;
				point(humanoid.f_102811_, rightArm);
				point(humanoid.f_102812_, leftArm);
			});
			return animation;
		});
	}

	private static void point(ModelPart arm, float degrees) {
		if (Float.isNaN(degrees)) return;
		arm.f_104203_ = (float) Math.toRadians(degrees);
		arm.f_104204_ = 0.0F;
		arm.f_104205_ = 0.0F;
	}
}
