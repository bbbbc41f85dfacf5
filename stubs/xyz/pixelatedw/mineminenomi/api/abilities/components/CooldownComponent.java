// Stand-in for the host mod's CooldownComponent: counts an ability's cooldown down, one tick at a time.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class CooldownComponent extends AbilityComponent {
	private final Events<IEvent> startEvents = new Events<>();
	private final Events<IEvent> tickEvents = new Events<>();
	private float cooldown;

	public CooldownComponent(IAbility ability) {
		super(ModAbilityComponents.COOLDOWN.get(), ability);
	}

	public static AbilityDescriptionLine.IDescriptionLine getTooltip(float ticks) {
		return (entity, ability) -> Component.m_237113_("Cooldown: " + Tooltips.seconds(ticks));
	}

	public CooldownComponent addStartEvent(int priority, IEvent event) {
		this.startEvents.add(priority, event);
		return this;
	}

	public CooldownComponent addTickEvent(IEvent event) {
		this.tickEvents.add(DEFAULT_PRIORITY, event);
		return this;
	}

	public void startCooldown(LivingEntity entity, float ticks) {
		this.cooldown = ticks;
		this.startEvents.forEach(e -> e.fire(entity, this.getAbility()));
	}

	public boolean isOnCooldown() {
		return this.cooldown > 0;
	}

	public float getCooldown() {
		return this.cooldown;
	}

	@Override
	public void tick(LivingEntity entity) {
		if (this.cooldown <= 0) {
			return;
		}
		this.cooldown--;
		this.tickEvents.forEach(e -> e.fire(entity, this.getAbility()));
	}

	@Override
	public void save(CompoundTag nbt) {
		nbt.m_128350_("cooldown", this.cooldown);
	}

	@Override
	public void load(CompoundTag nbt) {
		this.cooldown = nbt.m_128457_("cooldown");
	}
}
