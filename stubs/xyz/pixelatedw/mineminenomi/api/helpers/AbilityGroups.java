// Stand-in for the host mod's AbilityGroups: named groups of abilities (one per devil fruit, plus standalone groups), by id.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class AbilityGroups {
	// Plain collections: adds made from several threads at once can interleave (akuma's mixin locks them).
	private static final List<ResourceLocation> FRUIT_GROUPS = new ArrayList<>();
	private static final HashMap<ResourceLocation, Set<RegistryObject<? extends AbilityCore<?>>>> STANDLONE_GROUPS = new HashMap<>();
	private static final List<ResourceLocation> ALL_IDS = new ArrayList<>();
	private static final List<String> ALL_STRING_IDS = new ArrayList<>();

	/** A group made of a devil fruit's abilities (the fruit item's id). */
	public static void addFruitGroup(ResourceLocation id) {
		FRUIT_GROUPS.add(id);
		ALL_IDS.add(id);
		ALL_STRING_IDS.add(id.toString());
	}

	/** A group of the given abilities. */
	public static void addStandaloneGroup(ResourceLocation id, Set<RegistryObject<? extends AbilityCore<?>>> abilities) {
		STANDLONE_GROUPS.put(id, abilities);
		ALL_IDS.add(id);
		ALL_STRING_IDS.add(id.toString());
	}

	public static boolean isFruitGroup(ResourceLocation id) {
		return FRUIT_GROUPS.contains(id);
	}

	/** The abilities of a standalone group, or null. */
	@Nullable
	public static Set<RegistryObject<? extends AbilityCore<?>>> getStandaloneGroup(ResourceLocation id) {
		return STANDLONE_GROUPS.get(id);
	}

	/** Every group id, as text (for command suggestions). */
	public static List<String> getAllStringIds() {
		return Collections.unmodifiableList(ALL_STRING_IDS);
	}
}
