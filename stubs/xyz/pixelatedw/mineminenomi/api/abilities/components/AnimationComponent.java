// Stand-in for the host mod's AnimationComponent: records the animation an ability plays on its user.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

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
	}

	public void stop(LivingEntity entity) {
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
