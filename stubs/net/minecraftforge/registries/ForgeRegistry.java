// Stand-in for Forge's ForgeRegistry: the one registry class, for vanilla registries
// (ForgeRegistries) and for any named registry (RegistryManager), e.g. the host mod's abilities.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name) {
        this.name = name;
        this.key = ResourceKey.m_135788_(name);
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (value == null) throw new NullPointerException("Null value registered as " + id + " in " + name);
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + name);
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Object registered twice in " + name + ": as " + byValue.get(value) + " and " + id);
        }
        byId.put(id, value);
        byValue.put(value, id);
        // Items also know their own id, as the game's item registry gives it to them.
        if (value instanceof net.minecraft.world.item.Item item && net.minecraft.world.item.Item.idOf(item) == null) {
            net.minecraft.world.item.Item.register(id, item);
        }
    }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        // An id with no entry gives null here, even for the item registry. In Forge, a registry
        // with a default key gives that default instead; for items the default is air.
        return byId.get(id);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new java.util.ArrayList<>(byId.values()));
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byId.keySet()));
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
