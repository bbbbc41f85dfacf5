// Stand-in for the host mod's ability data: one entity's abilities, kept in plain lists.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCoreUnlockWrapper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class AbilityDataBase implements IAbilityData {
	private final LivingEntity owner;
	private final Map<AbilityCore<?>, AbilityUnlock> unlocked = new LinkedHashMap<>();
	private final List<IAbility> equipped = new ArrayList<>();
	private final List<IAbility> passives = new ArrayList<>();

	public AbilityDataBase(LivingEntity owner) {
		this.owner = owner;
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<AbilityCoreUnlockWrapper<?>> getUnlockedAbilities() {
		List<AbilityCoreUnlockWrapper<?>> list = new ArrayList<>();
		this.unlocked.forEach((core, type) -> list.add(new AbilityCoreUnlockWrapper(core, type)));
		return list;
	}

	@Override
	public boolean hasUnlockedAbility(AbilityCore<?> core) {
		return this.unlocked.containsKey(core);
	}

	@Override
	public boolean addUnlockedAbility(AbilityCore<?> core, AbilityUnlock unlockType) {
		if (core == null || this.unlocked.containsKey(core)) {
			return false;
		}
		this.unlocked.put(core, unlockType);
		if (core.getType() == AbilityType.PASSIVE && !this.hasPassiveAbility(core)) {
			this.addPassiveAbility(core.createAbility(this.owner));
		}
		return true;
	}

	@Override
	public boolean removeUnlockedAbility(AbilityCore<?> core) {
		if (this.unlocked.remove(core) == null) {
			return false;
		}
		this.removeEquippedAbility(core);
		this.removePassiveAbility(core);
		return true;
	}

	@Override
	@Nullable
	public AbilityUnlock getUnlockTypeForAbility(AbilityCore<?> core) {
		return this.unlocked.get(core);
	}

	@Override
	public void clearUnlockedAbilities(Predicate<AbilityCore<?>> check) {
		for (AbilityCore<?> core : List.copyOf(this.unlocked.keySet())) {
			if (check.test(core)) {
				this.removeUnlockedAbility(core);
			}
		}
	}

	@Override
	public List<IAbility> getEquippedAbilities() {
		return List.copyOf(this.equipped);
	}

	@Override
	@Nullable
	public <A extends IAbility> A getEquippedAbility(AbilityCore<A> core) {
		return find(this.equipped, core);
	}

	/** A core held as a passive too is equipped as that same ability, so it exists once. */
	@Override
	public boolean addEquippedAbility(IAbility ability) {
		if (this.getEquippedAbility(ability.getCore()) != null) {
			return false;
		}
		IAbility passive = this.getPassiveAbility(ability.getCore());
		return this.equipped.add(passive != null ? passive : ability);
	}

	@Override
	public boolean removeEquippedAbility(AbilityCore<?> core) {
		IAbility ability = this.getEquippedAbility(core);
		if (ability == null) {
			return false;
		}
		if (ability instanceof Ability active) {
			active.getComponent(ModAbilityComponents.CONTINUOUS.get())
					.ifPresent(c -> c.stopContinuity(this.owner));
		}
		return this.equipped.remove(ability);
	}

	@Override
	public List<IAbility> getPassiveAbilities() {
		return List.copyOf(this.passives);
	}

	@Override
	@Nullable
	public <A extends IAbility> A getPassiveAbility(AbilityCore<A> core) {
		return find(this.passives, core);
	}

	@Override
	public boolean hasPassiveAbility(AbilityCore<?> core) {
		return this.getPassiveAbility(core) != null;
	}

	@Override
	public boolean addPassiveAbility(IAbility ability) {
		if (ability == null || this.hasPassiveAbility(ability.getCore())) {
			return false;
		}
		IAbility equipped = this.getEquippedAbility(ability.getCore());
		return this.passives.add(equipped != null ? equipped : ability);
	}

	@Override
	public boolean removePassiveAbility(AbilityCore<?> core) {
		IAbility ability = this.getPassiveAbility(core);
		if (ability == null) {
			return false;
		}
		this.passives.remove(ability);
		if (ability instanceof PassiveAbility passive) {
			passive.onRemoved(this.owner);
		}
		return true;
	}

	@Override
	@Nullable
	public <A extends IAbility> A getEquippedOrPassiveAbility(AbilityCore<A> core) {
		A ability = this.getEquippedAbility(core);
		return ability != null ? ability : this.getPassiveAbility(core);
	}

	/** Ticks each held ability once, even one both equipped and passive. */
	@Override
	public void tick() {
		for (IAbility ability : this.getHeldAbilities()) {
			ability.tick(this.owner);
		}
	}

	@Override
	public List<IAbility> getHeldAbilities() {
		List<IAbility> held = new ArrayList<>(this.equipped);
		for (IAbility passive : this.passives) {
			if (!held.contains(passive)) {
				held.add(passive);
			}
		}
		return held;
	}

	@Override
	public CompoundTag save() {
		CompoundTag nbt = new CompoundTag();
		CompoundTag unlockedTag = new CompoundTag();
		int i = 0;
		for (Map.Entry<AbilityCore<?>, AbilityUnlock> e : this.unlocked.entrySet()) {
			CompoundTag entry = new CompoundTag();
			entry.m_128359_("id", e.getKey().getRegistryKey().toString());
			entry.m_128359_("unlock", e.getValue().name());
			unlockedTag.m_128365_(String.valueOf(i++), entry);
		}
		unlockedTag.m_128405_("size", i);
		nbt.m_128365_("unlocked", unlockedTag);
		nbt.m_128365_("equipped", saveList(this.equipped));
		nbt.m_128365_("passives", saveList(this.passives));
		return nbt;
	}

	@Override
	public void load(CompoundTag nbt) {
		this.unlocked.clear();
		CompoundTag unlockedTag = nbt.m_128469_("unlocked");
		for (int i = 0; i < unlockedTag.m_128451_("size"); i++) {
			CompoundTag entry = unlockedTag.m_128469_(String.valueOf(i));
			AbilityCore<?> core = AbilityCore.get(ResourceLocation.parse(entry.m_128461_("id")));
			if (core != null) {
				this.unlocked.put(core, AbilityUnlock.valueOf(entry.m_128461_("unlock")));
			}
		}
		loadList(this.equipped, nbt.m_128469_("equipped"), this.owner);
		loadList(this.passives, nbt.m_128469_("passives"), this.owner);
	}

	@SuppressWarnings("unchecked")
	@Nullable
	private static <A extends IAbility> A find(List<IAbility> list, AbilityCore<A> core) {
		for (IAbility ability : list) {
			if (ability.getCore() == core) {
				return (A) ability;
			}
		}
		return null;
	}

	private static CompoundTag saveList(List<IAbility> list) {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("size", list.size());
		for (int i = 0; i < list.size(); i++) {
			IAbility ability = list.get(i);
			CompoundTag entry = ability instanceof Ability a ? a.save(new CompoundTag()) : new CompoundTag();
			entry.m_128359_("id", ability.getCore().getRegistryKey().toString());
			tag.m_128365_(String.valueOf(i), entry);
		}
		return tag;
	}

	/** Rebuilds the list from the tag, reusing the abilities already held for the same cores. */
	private static void loadList(List<IAbility> list, CompoundTag tag, LivingEntity owner) {
		List<IAbility> old = new ArrayList<>(list);
		list.clear();
		for (int i = 0; i < tag.m_128451_("size"); i++) {
			CompoundTag entry = tag.m_128469_(String.valueOf(i));
			AbilityCore<?> core = AbilityCore.get(ResourceLocation.parse(entry.m_128461_("id")));
			if (core == null) {
				continue;
			}
			IAbility ability = find(old, core);
			if (ability == null) {
				ability = core.createAbility(owner);
			}
			if (ability instanceof Ability a) {
				a.load(entry);
			} else {
				ability.loadAdditional(entry);
			}
			list.add(ability);
		}
	}
}
