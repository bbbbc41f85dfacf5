// Stand-in for Minecraft's Registry: only the members that akuma calls.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** adds an entry (the start fills registries with it) */
    public T register(ResourceLocation id, T value) {
        entries.put(id, value);
        return value;
    }

    /** the entry, or null */
    @Nullable
    public T m_7745_(@Nullable ResourceLocation id) { return id == null ? null : entries.get(id); }

    /** the holder of a present entry; throws when missing */
    public Holder.Reference<T> m_246971_(ResourceKey<T> entry) {
        T value = entries.get(entry.m_135782_());
        if (value == null) throw new IllegalStateException("Missing key in " + key + ": " + entry);
        return new Holder.Reference<>(entry, value);
    }

    public Map<ResourceLocation, T> entries() { return entries; }
}
