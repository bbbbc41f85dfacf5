// Stand-in for Minecraft's LootDataManager: the loot tables by id.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** adds a table (the start loads them from data/<ns>/loot_tables) */
    public void register(ResourceLocation id, LootTable table) { tables.put(id, table); }

    /** the table, or the empty table (akuma's box mixin targets this call) */
    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.EMPTY);
    }
}
