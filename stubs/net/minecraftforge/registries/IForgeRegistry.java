// Stand-in for Forge's IForgeRegistry: a registry of game objects by id (see ForgeRegistry).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getRegistryName();

    ResourceKey<Registry<V>> getRegistryKey();

    /** Adds an entry; an id can be registered once. */
    void register(ResourceLocation id, V value);

    /** The entry of the id, or null. */
    V getValue(ResourceLocation id);

    /** The id of the entry, or null when it is not registered here. */
    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation id);

    /** Entries in registration order. */
    Collection<V> getValues();

    Set<ResourceLocation> getKeys();
}
