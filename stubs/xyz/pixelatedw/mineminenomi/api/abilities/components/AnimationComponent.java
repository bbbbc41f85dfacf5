// Stand-in for the host mod's AnimationComponent: the animation an ability plays on its user, sent to the clients tracking the user (who draw it).
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SPlayAnimationPacket;

public class AnimationComponent extends AbilityComponent {
	@Nullable private Animation<?, ?> animation;
	private int duration = -1;

	public AnimationComponent(IAbility ability) {
		super(ModAbilityComponents.ANIMATION.get(), ability);
	}

	/** Plays until stopped. */
	public void start(LivingEntity entity, AnimationId<?> id) {
		this.start(entity, id, -1);
	}

	/** Plays for duration ticks (or until stopped when duration is negative). */
	public void start(LivingEntity entity, AnimationId<?> id, int duration) {
		this.animation = id.create();
		this.animation.start(duration);
		this.duration = duration;
		if (!entity.m_9236_().m_5776_()) ModNetwork.sendToAllTrackingAndSelf(new SPlayAnimationPacket(entity.m_19879_(), id, duration), entity);
	}

	public void stop(LivingEntity entity) {
		if (this.animation != null && !entity.m_9236_().m_5776_()) {
			ModNetwork.sendToAllTrackingAndSelf(new SPlayAnimationPacket(entity.m_19879_(), null, -1), entity);
		}
		this.animation = null;
		this.duration = -1;
	}

	@Nullable
	public Animation<?, ?> getAnimation() {
		return this.animation;
	}

	@Override
	public void tick(LivingEntity entity) {
		if (this.animation == null) {
			return;
		}
		this.animation.tick();
		if (this.duration >= 0 && this.animation.getTime() >= this.duration) {
			this.stop(entity);
		}
	}
}
