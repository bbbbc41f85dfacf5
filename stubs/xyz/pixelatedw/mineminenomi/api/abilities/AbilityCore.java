// Stand-in for the host mod's AbilityCore: the registered description of an ability, and its factory.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;

public class AbilityCore<A extends IAbility> {
	/** Every core built so far, by registry key ("namespace:id"). */
	private static final Map<ResourceLocation, AbilityCore<?>> ALL = new LinkedHashMap<>();

	private final String id;
	private final AbilityCategory category;
	private final AbilityType type;
	private final IFactory<A> factory;
	private final ResourceLocation registryKey;
	private final List<AbilityDescriptionLine.IDescriptionLine> description;
	private final List<AbilityDescriptionLine.IDescriptionLine> advancedDescription;
	private final SourceHakiNature hakiNature;
	private final List<SourceType> sourceTypes;
	private final List<SourceElement> sourceElements;
	@Nullable private final ICanUnlock unlockCheck;
	private final BooleanSupplier hidden;
	private final ResourceLocation icon;
	private final List<Function<Mob, Goal>> goalWrappers = new ArrayList<>();

	private AbilityCore(Builder<A> b, String modId) {
		this.id = b.id;
		this.category = b.category;
		this.type = b.type;
		this.factory = b.factory;
		this.registryKey = ResourceLocation.fromNamespaceAndPath(modId, b.id);
		this.description = List.copyOf(b.description);
		this.advancedDescription = List.copyOf(b.advancedDescription);
		this.hakiNature = b.hakiNature;
		this.sourceTypes = List.copyOf(b.sourceTypes);
		this.sourceElements = List.copyOf(b.sourceElements);
		this.unlockCheck = b.unlockCheck;
		this.hidden = b.hidden;
		this.icon = b.icon != null ? b.icon : ResourceLocation.fromNamespaceAndPath(modId, "textures/abilities/" + b.id + ".png");
	}

	@Nullable
	public static AbilityCore<?> get(ResourceLocation key) {
		return ALL.get(key);
	}

	public static Collection<AbilityCore<?>> getAll() {
		return Collections.unmodifiableCollection(ALL.values());
	}

	public A createAbility() {
		return this.factory.create(this);
	}

	/** Makes the ability for its owner: while it is made, its isClientSide() answers for the owner's side. */
	public A createAbility(LivingEntity owner) {
		Ability.owner = owner;
		try {
			return this.factory.create(this);
		} finally {
			Ability.owner = null;
		}
	}

	public String getId() {
		return this.id;
	}

	public ResourceLocation getRegistryKey() {
		return this.registryKey;
	}

	public Component getLocalizedName() {
		return Component.m_237115_("ability." + this.registryKey.m_135827_() + "." + this.id);
	}

	public AbilityCategory getCategory() {
		return this.category;
	}

	public AbilityType getType() {
		return this.type;
	}

	public ResourceLocation getIcon() {
		return this.icon;
	}

	public List<AbilityDescriptionLine.IDescriptionLine> getDescription() {
		return this.description;
	}

	public List<AbilityDescriptionLine.IDescriptionLine> getAdvancedDescription() {
		return this.advancedDescription;
	}

	public SourceHakiNature getSourceHakiNature() {
		return this.hakiNature;
	}

	public List<SourceType> getSourceTypes() {
		return this.sourceTypes;
	}

	public List<SourceElement> getSourceElements() {
		return this.sourceElements;
	}

	public boolean hasUnlockCheck() {
		return this.unlockCheck != null;
	}

	/** True when the core has an unlock check and the entity passes it. */
	public boolean canUnlock(LivingEntity entity) {
		return this.unlockCheck != null && this.unlockCheck.canUnlock(entity);
	}

	public boolean isHidden() {
		return this.hidden.getAsBoolean();
	}

	public boolean hasGoalWrapper() {
		return !this.goalWrappers.isEmpty();
	}

	/** Adds a goal factory used when an NPC gets this ability (see getGoalWrappers). */
	public void addGoalWrapper(Function<Mob, Goal> wrapper) {
		this.goalWrappers.add(wrapper);
	}

	public List<Goal> getGoalWrappers(Mob entity) {
		List<Goal> goals = new ArrayList<>();
		for (Function<Mob, Goal> wrapper : this.goalWrappers) {
			goals.add(wrapper.apply(entity));
		}
		return goals;
	}

	@Override
	public String toString() {
		return this.registryKey.toString();
	}

	/**
	 * Makes the ability. The core is raw so that an implicitly typed lambda passed to a diamond
	 * Builder still lets A be inferred from what the lambda returns.
	 */
	@FunctionalInterface
	@SuppressWarnings("rawtypes")
	public interface IFactory<A extends IAbility> {
		A create(AbilityCore core);
	}

	/** Not generic, so it keeps its parameter type on a raw Builder. */
	@FunctionalInterface
	public interface ICanUnlock {
		boolean canUnlock(LivingEntity entity);
	}

	public static class Builder<A extends IAbility> {
		private final String id;
		private final AbilityCategory category;
		private final AbilityType type;
		private final IFactory<A> factory;
		private final List<AbilityDescriptionLine.IDescriptionLine> description = new ArrayList<>();
		private final List<AbilityDescriptionLine.IDescriptionLine> advancedDescription = new ArrayList<>();
		private SourceHakiNature hakiNature;
		private final List<SourceType> sourceTypes = new ArrayList<>();
		private final List<SourceElement> sourceElements = new ArrayList<>();
		private ICanUnlock unlockCheck;
		private BooleanSupplier hidden = () -> false;
		private ResourceLocation icon;

		public Builder(String id, String name, AbilityCategory category, IFactory<A> factory) {
			this(id, name, category, AbilityType.ACTION, factory);
		}

		public Builder(String id, String name, AbilityCategory category, AbilityType type, IFactory<A> factory) {
			this.id = id;
			this.category = category;
			this.type = type;
			this.factory = factory;
		}

		public Builder<A> addDescriptionLine(Component... lines) {
			for (Component line : lines) {
				this.description.add((entity, ability) -> line);
			}
			return this;
		}

		public Builder<A> addDescriptionLine(AbilityDescriptionLine.IDescriptionLine... lines) {
			this.description.addAll(Arrays.asList(lines));
			return this;
		}

		public Builder<A> addAdvancedDescriptionLine(AbilityDescriptionLine.IDescriptionLine... lines) {
			this.advancedDescription.addAll(Arrays.asList(lines));
			return this;
		}

		public Builder<A> setSourceHakiNature(SourceHakiNature nature) {
			this.hakiNature = nature;
			return this;
		}

		public Builder<A> setSourceType(SourceType... types) {
			this.sourceTypes.addAll(Arrays.asList(types));
			return this;
		}

		public Builder<A> setSourceElement(SourceElement... elements) {
			this.sourceElements.addAll(Arrays.asList(elements));
			return this;
		}

		public Builder<A> setUnlockCheck(ICanUnlock check) {
			this.unlockCheck = check;
			return this;
		}

		public Builder<A> setHidden() {
			this.hidden = () -> true;
			return this;
		}

		public Builder<A> setHidden(BooleanSupplier hidden) {
			this.hidden = hidden;
			return this;
		}

		public Builder<A> setIcon(ResourceLocation icon) {
			this.icon = icon;
			return this;
		}

		public AbilityCore<A> build(String modId) {
			AbilityCore<A> core = new AbilityCore<>(this, modId);
			ALL.put(core.getRegistryKey(), core);
			return core;
		}
	}
}
