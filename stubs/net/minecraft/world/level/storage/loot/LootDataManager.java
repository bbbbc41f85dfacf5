// Stand-in for Minecraft's LootDataManager: the loot tables by id.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClassPathResources;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** tables a stand-in mod gives in code, as its jar's data files would (the host has no jar here) */
    private static final Map<ResourceLocation, Supplier<LootTable>> BUILT_IN = new HashMap<>();

    public static synchronized void addBuiltIn(ResourceLocation id, Supplier<LootTable> table) { BUILT_IN.put(id, table); }

    /** loads the built-in tables, then every data/<ns>/loot_tables/<path>.json on the class path as the table <ns>:<path> */
    public LootDataManager() {
        synchronized (LootDataManager.class) {
            BUILT_IN.forEach((id, table) -> register(id, table.get()));
        }
        ClassPathResources.forEach("data", "data/[^/]+/loot_tables/.+\\.json", (path, text) -> {
            String[] parts = path.split("/", 4); // data, ns, loot_tables, path.json
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - ".json".length()));
            register(id, LootTable.fromJson(JsonParser.parseString(text).getAsJsonObject()));
        });
    }

    /** adds a table (the constructor loads them from data/<ns>/loot_tables) */
    public void register(ResourceLocation id, LootTable table) { tables.put(id, table); }

    /** the table, or the empty table (akuma's box mixin targets this call) */
    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.EMPTY);
    }
}
