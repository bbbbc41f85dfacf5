// Stand-in for the host mod's Ability: an active ability with its components, checks and use events.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityCanUseEvent;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public abstract class Ability implements IAbility {
	private static final String ON_COOLDOWN = xyz.pixelatedw.mineminenomi.init.ModRegistry.registerName("ability.mineminenomi.message.on_cooldown", "This ability is on cooldown!");
	private final AbilityCore<?> core;
	private final Map<AbilityComponentKey<?>, AbilityComponent> components = new LinkedHashMap<>();
	private final List<ICanUseCheck> canUseChecks = new ArrayList<>();
	private final List<ICanUseCheck> continueUseChecks = new ArrayList<>();
	private final AbilityComponent.Events<AbilityComponent.IEvent> useEvents = new AbilityComponent.Events<>();
	@Nullable private Component displayName;
	@Nullable private ResourceLocation displayIcon;
	@Nullable private LivingEntity lastUser;
	/** the entity an ability is being made for (AbilityCore.createAbility), its first user */
	@Nullable static LivingEntity owner;

	protected final CooldownComponent cooldownComponent = new CooldownComponent(this);

	public Ability(AbilityCore<?> core) {
		this.core = core;
		this.lastUser = owner;
		this.addComponents(this.cooldownComponent);
	}

	@Override
	public AbilityCore<?> getCore() {
		return this.core;
	}

	public void addComponents(AbilityComponent... components) {
		for (AbilityComponent c : components) {
			this.components.put(c.getKey(), c);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <C extends AbilityComponent> Optional<C> getComponent(AbilityComponentKey<C> key) {
		return Optional.ofNullable((C) this.components.get(key));
	}

	public boolean hasComponent(AbilityComponentKey<?> key) {
		return this.components.containsKey(key);
	}

	public void addCanUseCheck(ICanUseCheck check) {
		this.canUseChecks.add(check);
	}

	public void addContinueUseCheck(ICanUseCheck check) {
		this.continueUseChecks.add(check);
	}

	public void addUseEvent(AbilityComponent.IEvent event) {
		this.addUseEvent(AbilityComponent.DEFAULT_PRIORITY, event);
	}

	public void addUseEvent(int priority, AbilityComponent.IEvent event) {
		this.useEvents.add(priority, event);
	}

	/**
	 * Fails while cooling down, when a can-use check fails, or when a listener cancels the
	 * AbilityCanUseEvent.
	 */
	public Result canUse(LivingEntity entity) {
		if (this.cooldownComponent.isOnCooldown()) {
			return Result.fail(Component.m_237115_(ON_COOLDOWN));
		}
		Result own = runChecks(this.canUseChecks, entity);
		if (own.isFail()) {
			return own;
		}
		AbilityCanUseEvent event = new AbilityCanUseEvent(entity, this);
		MinecraftForge.EVENT_BUS.post(event);
		return event.isCanceled() ? Result.fail(null) : Result.success();
	}

	/** Checks run every tick while a continuous component runs; a failure stops it. */
	public Result canContinueUse(LivingEntity entity) {
		return runChecks(this.continueUseChecks, entity);
	}

	/** Only the ability's own can-use checks: no cooldown test and no event. */
	protected Result passesCanUseChecks(LivingEntity entity) {
		return runChecks(this.canUseChecks, entity);
	}

	private Result runChecks(List<ICanUseCheck> checks, LivingEntity entity) {
		for (ICanUseCheck check : checks) {
			Result result = check.canUse(entity, this);
			if (result.isFail()) {
				return result;
			}
		}
		return Result.success();
	}

	/** Uses the ability: can-use checks, AbilityUseEvent.Pre, the use events, AbilityUseEvent.Post. */
	public boolean use(LivingEntity entity) {
		this.lastUser = entity;
		if (this.canUse(entity).isFail()) {
			return false;
		}
		AbilityUseEvent.Pre pre = new AbilityUseEvent.Pre(entity, this);
		MinecraftForge.EVENT_BUS.post(pre);
		if (pre.isCanceled()) {
			return false;
		}
		this.useEvents.forEach(e -> e.fire(entity, this));
		MinecraftForge.EVENT_BUS.post(new AbilityUseEvent.Post(entity, this));
		return true;
	}

	@Override
	public void tick(LivingEntity entity) {
		this.lastUser = entity;
		for (AbilityComponent component : List.copyOf(this.components.values())) {
			component.tick(entity);
		}
	}

	public boolean isContinuous() {
		return this.getComponent(ModAbilityComponents.CONTINUOUS.get()).map(ContinuousComponent::isContinuous).orElse(false);
	}

	public boolean isOnCooldown() {
		return this.cooldownComponent.isOnCooldown();
	}

	/** Cooldown started when a morph or continuous form ends. */
	public float getCooldownTicks() {
		return 0;
	}

	public boolean isClientSide() {
		return this.lastUser != null && this.lastUser.m_9236_().m_5776_();
	}

	public void setDisplayName(Component name) {
		this.displayName = name;
	}

	@Override
	public Component getDisplayName() {
		return this.displayName != null ? this.displayName : this.core.getLocalizedName();
	}

	public void setDisplayIcon(ResourceLocation icon) {
		this.displayIcon = icon;
	}

	public ResourceLocation getDisplayIcon() {
		return this.displayIcon != null ? this.displayIcon : this.core.getIcon();
	}

	/** Writes the components and then the ability's own fields (saveAdditional). */
	public CompoundTag save(CompoundTag nbt) {
		nbt.m_128359_("id", this.core.getRegistryKey().toString());
		for (AbilityComponent component : this.components.values()) {
			CompoundTag tag = new CompoundTag();
			component.save(tag);
			nbt.m_128365_(component.getKey().toString(), tag);
		}
		this.saveAdditional(nbt);
		return nbt;
	}

	public void load(CompoundTag nbt) {
		for (AbilityComponent component : this.components.values()) {
			component.load(nbt.m_128469_(component.getKey().toString()));
		}
		this.loadAdditional(nbt);
	}

	@Override
	public void saveAdditional(CompoundTag nbt) {
	}

	@Override
	public void loadAdditional(CompoundTag nbt) {
	}

	@FunctionalInterface
	public interface ICanUseCheck {
		Result canUse(LivingEntity entity, IAbility ability);
	}
}
