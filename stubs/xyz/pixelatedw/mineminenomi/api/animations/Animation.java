// Stand-in for the host mod's Animation: a timed pose applied to an entity's model while it plays.
package xyz.pixelatedw.mineminenomi.api.animations;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class Animation<E extends LivingEntity, M extends EntityModel<E>> {
	private final AnimationId<?> id;
	private IAnimationAngles<E, M> angles = (entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch) -> {};
	private IHeldItem<E> heldItem = (entity, stack, context, arm, poseStack, buffer, light) -> {};
	private int time;
	private int initialDuration;

	public Animation(AnimationId<?> id) {
		this.id = id;
	}

	public AnimationId<?> getId() {
		return this.id;
	}

	public void setAnimationAngles(IAnimationAngles<E, M> angles) {
		this.angles = angles;
	}

	public void setAnimationHeldItem(IHeldItem<E> heldItem) {
		this.heldItem = heldItem;
	}

	/** Called by the renderer while the animation plays. */
	public void setupAnim(E entity, M model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.angles.setup(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
	}

	public void renderHeldItem(E entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int light) {
		this.heldItem.render(entity, stack, context, arm, poseStack, buffer, light);
	}

	/** Ticks since the animation started. */
	public float getTime() {
		return this.time;
	}

	public int getAnimationInitialDuration() {
		return this.initialDuration;
	}

	public void start(int duration) {
		this.time = 0;
		this.initialDuration = duration;
	}

	public void tick() {
		this.time++;
	}

	@FunctionalInterface
	public interface IAnimationAngles<E extends LivingEntity, M extends EntityModel<E>> {
		void setup(E entity, M model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
	}

	@FunctionalInterface
	public interface IHeldItem<E extends LivingEntity> {
		void render(E entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int light);
	}
}
