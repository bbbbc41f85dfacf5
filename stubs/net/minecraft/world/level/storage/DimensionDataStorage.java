// Stand-in for Minecraft's DimensionDataStorage: the world's SavedData by name, kept in memory and in saved tags.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    /** tags of data saved before (the start fills them when a world is loaded) */
    private final Map<String, CompoundTag> stored = new HashMap<>();

    /** the data under the name: loaded from its saved tag, made new by the factory, or the one already made */
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        @SuppressWarnings("unchecked")
        T data = (T) cache.get(name);
        if (data == null) {
            CompoundTag tag = stored.remove(name);
            data = tag != null ? load.apply(tag.m_128469_("data")) : factory.get();
            cache.put(name, data);
        }
        return data;
    }

    /** writes every data into one tag per name ({"data": ...}) and clears the dirty flags */
    public Map<String, CompoundTag> save() {
        Map<String, CompoundTag> out = new LinkedHashMap<>(stored);
        cache.forEach((name, data) -> {
            CompoundTag file = new CompoundTag();
            file.m_128365_("data", data.m_7176_(new CompoundTag()));
            out.put(name, file);
            data.m_77760_(false);
        });
        return out;
    }

    /** forgets the loaded data and takes saved tags as the new source (a restart) */
    public void load(Map<String, CompoundTag> tags) {
        cache.clear();
        stored.clear();
        stored.putAll(tags);
    }
}
