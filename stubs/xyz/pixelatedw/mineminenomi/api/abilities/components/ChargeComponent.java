// Stand-in for the host mod's ChargeComponent: charges for a time, then fires its end event.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ChargeComponent extends AbilityComponent {
	private final Events<IEvent> startEvents = new Events<>();
	private final Events<IEvent> tickEvents = new Events<>();
	private final Events<IEvent> endEvents = new Events<>();
	private boolean charging;
	private float chargeTime;
	private float maxChargeTime;

	public ChargeComponent(IAbility ability) {
		this(ability, true);
	}

	/** The flag is accepted as the callers pass it; it changes nothing in this stand-in. */
	public ChargeComponent(IAbility ability, boolean flag) {
		super(ModAbilityComponents.CHARGE.get(), ability);
	}

	public static AbilityDescriptionLine.IDescriptionLine getTooltip(float ticks) {
		return (entity, ability) -> Component.m_237113_("Charge Time: " + Tooltips.seconds(ticks));
	}

	public ChargeComponent addStartEvent(IEvent event) {
		this.startEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	public ChargeComponent addTickEvent(IEvent event) {
		this.tickEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	public ChargeComponent addEndEvent(IEvent event) {
		this.endEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	public void startCharging(LivingEntity entity, float maxTicks) {
		if (this.charging) {
			return;
		}
		this.charging = true;
		this.chargeTime = 0;
		this.maxChargeTime = maxTicks;
		this.startEvents.forEach(e -> e.fire(entity, this.getAbility()));
	}

	/** The release: ends the charge and fires the end event. */
	public void stopCharging(LivingEntity entity) {
		if (!this.charging) {
			return;
		}
		this.charging = false;
		this.endEvents.forEach(e -> e.fire(entity, this.getAbility()));
	}

	public boolean isCharging() {
		return this.charging;
	}

	public float getChargeTime() {
		return this.chargeTime;
	}

	/** 0 at the start of the charge, 1 when fully charged. */
	public float getChargePercentage() {
		return this.maxChargeTime <= 0 ? 1F : Math.min(1F, this.chargeTime / this.maxChargeTime);
	}

	@Override
	public void tick(LivingEntity entity) {
		if (!this.charging) {
			return;
		}
		this.chargeTime++;
		this.tickEvents.forEach(e -> e.fire(entity, this.getAbility()));
		if (this.charging && this.chargeTime >= this.maxChargeTime) {
			this.stopCharging(entity);
		}
	}

	@Override
	public void save(CompoundTag nbt) {
		nbt.m_128379_("charging", this.charging);
		nbt.m_128350_("chargeTime", this.chargeTime);
		nbt.m_128350_("maxChargeTime", this.maxChargeTime);
	}

	@Override
	public void load(CompoundTag nbt) {
		this.charging = nbt.m_128471_("charging");
		this.chargeTime = nbt.m_128457_("chargeTime");
		this.maxChargeTime = nbt.m_128457_("maxChargeTime");
	}
}
