// Stand-in for the host mod's client side of animations: the animation each entity plays, started and stopped by SPlayAnimationPacket, ticked with the client, applied to a humanoid model at the end of its setupAnim, and to each held item before it is drawn.
package xyz.pixelatedw.mineminenomi.api.animations;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;

public final class ClientAnimations {
	private static final Map<Integer, Animation<?, ?>> PLAYING = new HashMap<>();
	/** the animation last applied to each entity's model (the start's render pass reads and clears it) */
	public static final Map<Integer, Animation<?, ?>> APPLIED = new HashMap<>();

	private ClientAnimations() {
	}

	/** Starts the animation on the entity for duration ticks (until stopped when negative); null stops the playing one. */
	public static void play(int entityId, @Nullable AnimationId<?> id, int duration) {
		PLAYING.remove(entityId);
		if (id == null) return;
		Animation<?, ?> animation = id.create();
		animation.start(duration);
		PLAYING.put(entityId, animation);
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.side != LogicalSide.CLIENT || event.phase != TickEvent.Phase.END) return;
		PLAYING.entrySet().removeIf(e -> event.level.m_6815_(e.getKey()) == null);
		for (Animation<?, ?> animation : PLAYING.values()) animation.tick();
		PLAYING.values().removeIf(a -> a.getAnimationInitialDuration() >= 0 && a.getTime() >= a.getAnimationInitialDuration());
	}

	/** Poses the model with the entity's playing animation, after the model's own pose. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void apply(LivingEntity entity, HumanoidModel<?> model, float ageInTicks) {
		Animation animation = PLAYING.get(entity.m_19879_());
		if (animation == null) return;
		animation.setupAnim(entity, model, 0.0F, 0.0F, ageInTicks, 0.0F, 0.0F);
		APPLIED.put(entity.m_19879_(), animation);
	}

	/** Turns a held item with the entity's playing animation, before the item is drawn. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void renderHeldItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int light) {
		Animation animation = PLAYING.get(entity.m_19879_());
		if (animation != null) animation.renderHeldItem(entity, stack, context, arm, poseStack, buffer, light);
	}
}
