// Stand-in for the host mod's ModAbilityComponents: the keys naming each kind of ability component.
package xyz.pixelatedw.mineminenomi.init;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.components.*;

public class ModAbilityComponents {
	public static final Supplier<AbilityComponentKey<ContinuousComponent>> CONTINUOUS = key("continuous");
	public static final Supplier<AbilityComponentKey<CooldownComponent>> COOLDOWN = key("cooldown");
	public static final Supplier<AbilityComponentKey<ChargeComponent>> CHARGE = key("charge");
	public static final Supplier<AbilityComponentKey<AltModeComponent<?>>> ALT_MODE = key("alt_mode");
	public static final Supplier<AbilityComponentKey<PauseTickComponent>> PAUSE_TICK = key("pause_tick");
	public static final Supplier<AbilityComponentKey<RangeComponent>> RANGE = key("range");
	public static final Supplier<AbilityComponentKey<DealDamageComponent>> DEAL_DAMAGE = key("deal_damage");
	public static final Supplier<AbilityComponentKey<HitTrackerComponent>> HIT_TRACKER = key("hit_tracker");
	public static final Supplier<AbilityComponentKey<AnimationComponent>> ANIMATION = key("animation");
	public static final Supplier<AbilityComponentKey<ChangeStatsComponent>> CHANGE_STATS = key("change_stats");
	public static final Supplier<AbilityComponentKey<ProjectileComponent>> PROJECTILE = key("projectile");
	public static final Supplier<AbilityComponentKey<RepeaterComponent>> REPEATER = key("repeater");
	public static final Supplier<AbilityComponentKey<ExplosionComponent>> EXPLOSION = key("explosion");
	public static final Supplier<AbilityComponentKey<PoolComponent>> POOL = key("pool");
	public static final Supplier<AbilityComponentKey<TeleportComponent>> TELEPORT = key("teleport");
	public static final Supplier<AbilityComponentKey<GrabEntityComponent>> GRAB_ENTITY = key("grab_entity");
	public static final Supplier<AbilityComponentKey<DamageTakenComponent>> DAMAGE_TAKEN = key("damage_taken");
	public static final Supplier<AbilityComponentKey<HitTriggerComponent>> HIT_TRIGGER = key("hit_trigger");
	public static final Supplier<AbilityComponentKey<SkinOverlayComponent>> SKIN_OVERLAY = key("skin_overlay");
	public static final Supplier<AbilityComponentKey<ConsumptionComponent>> CONSUMPTION = key("consumption");
	public static final Supplier<AbilityComponentKey<GaugeComponent>> GAUGE = key("gauge");
	public static final Supplier<AbilityComponentKey<ItemSpawnComponent>> ITEM_SPAWN = key("item_spawn");

	private static <C extends AbilityComponent> Supplier<AbilityComponentKey<C>> key(String name) {
		AbilityComponentKey<C> key = new AbilityComponentKey<>(ResourceLocation.fromNamespaceAndPath("mineminenomi", name));
		return () -> key;
	}
}
