// Stand-in for the host mod's ContinuousComponent: keeps an ability running for a time or until stopped.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ContinuousComponent extends AbilityComponent {
	private final Events<IEvent> startEvents = new Events<>();
	private final Events<IEvent> tickEvents = new Events<>();
	private final Events<IEvent> endEvents = new Events<>();
	private boolean continuous;
	private float continueTime;
	/** Length of the run in ticks; -1 runs until stopped. */
	private float threshold = -1;

	public ContinuousComponent(IAbility ability) {
		this(ability, false);
	}

	/** The flag is accepted as the callers pass it; it changes nothing in this stand-in. */
	public ContinuousComponent(IAbility ability, boolean flag) {
		super(ModAbilityComponents.CONTINUOUS.get(), ability);
	}

	public static AbilityDescriptionLine.IDescriptionLine getTooltip() {
		return (entity, ability) -> Component.m_237113_("Duration: until stopped");
	}

	public static AbilityDescriptionLine.IDescriptionLine getTooltip(float ticks) {
		return (entity, ability) -> Component.m_237113_("Duration: " + Tooltips.seconds(ticks));
	}

	public ContinuousComponent addStartEvent(IEvent event) {
		this.startEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	public ContinuousComponent addTickEvent(IEvent event) {
		return this.addTickEvent(DEFAULT_PRIORITY, event);
	}

	public ContinuousComponent addTickEvent(int priority, IEvent event) {
		this.tickEvents.add(priority, event);
		return this;
	}

	public ContinuousComponent addEndEvent(IEvent event) {
		this.endEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	/** Starts a run that lasts until stopContinuity. */
	public void startContinuity(LivingEntity entity) {
		this.startContinuity(entity, -1);
	}

	public void startContinuity(LivingEntity entity, float ticks) {
		if (this.continuous) {
			return;
		}
		this.continuous = true;
		this.continueTime = 0;
		this.threshold = ticks;
		this.startEvents.forEach(e -> e.fire(entity, this.getAbility()));
	}

	public void stopContinuity(LivingEntity entity) {
		if (!this.continuous) {
			return;
		}
		this.continuous = false;
		this.endEvents.forEach(e -> e.fire(entity, this.getAbility()));
	}

	/** Starts the run when stopped, stops it when running. */
	public void triggerContinuity(LivingEntity entity) {
		this.triggerContinuity(entity, -1);
	}

	public void triggerContinuity(LivingEntity entity, float ticks) {
		if (this.continuous) {
			this.stopContinuity(entity);
		} else {
			this.startContinuity(entity, ticks);
		}
	}

	public boolean isContinuous() {
		return this.continuous;
	}

	/** Ticks the current (or last) run has lasted. */
	public float getContinueTime() {
		return this.continueTime;
	}

	@Override
	public void tick(LivingEntity entity) {
		if (!this.continuous) {
			return;
		}
		this.continueTime++;
		this.tickEvents.forEach(e -> e.fire(entity, this.getAbility()));
		if (this.continuous && this.getAbility() instanceof Ability ability && ability.canContinueUse(entity).isFail()) {
			this.stopContinuity(entity);
		}
		if (this.continuous && this.threshold > 0 && this.continueTime >= this.threshold) {
			this.stopContinuity(entity);
		}
	}

	@Override
	public void save(CompoundTag nbt) {
		nbt.m_128379_("continuous", this.continuous);
		nbt.m_128350_("continueTime", this.continueTime);
		nbt.m_128350_("threshold", this.threshold);
	}

	@Override
	public void load(CompoundTag nbt) {
		this.continuous = nbt.m_128471_("continuous");
		this.continueTime = nbt.m_128457_("continueTime");
		this.threshold = nbt.m_128441_("threshold") ? nbt.m_128457_("threshold") : -1;
	}
}
