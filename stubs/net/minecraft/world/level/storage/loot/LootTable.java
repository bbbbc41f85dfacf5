// Stand-in for Minecraft's LootTable: pools of weighted item entries, rolled for random items.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    /** one item entry; a null item is an empty entry */
    public record Entry(ResourceLocation item, int weight, int minCount, int maxCount) {}

    /** a pool rolls between minRolls and maxRolls times, each roll picking one entry by weight */
    public record Pool(int minRolls, int maxRolls, List<Entry> entries) {}

    private final List<Pool> pools;

    public LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    public List<Pool> pools() { return pools; }

    /**
     * Unlike Minecraft's LootTable, which rolls with a loot context, this uses only a random
     * source: no conditions, luck or bonus rolls apply, and oversized stacks are not split.
     */
    public List<ItemStack> getRandomItems(RandomSource random) {
        List<ItemStack> out = new ArrayList<>();
        for (Pool pool : pools) {
            int rolls = pool.minRolls() + (pool.maxRolls() > pool.minRolls() ? random.m_188503_(pool.maxRolls() - pool.minRolls() + 1) : 0);
            int total = 0;
            for (Entry e : pool.entries()) total += e.weight();
            for (int r = 0; r < rolls && total > 0; r++) {
                int pick = random.m_188503_(total);
                for (Entry e : pool.entries()) {
                    pick -= e.weight();
                    if (pick < 0) {
                        Item item = e.item() == null ? null : item(e.item());
                        int count = e.minCount() + (e.maxCount() > e.minCount() ? random.m_188503_(e.maxCount() - e.minCount() + 1) : 0);
                        if (item != null && count > 0) out.add(new ItemStack(item, count));
                        break;
                    }
                }
            }
        }
        return out;
    }

    /** a vanilla item (Item.byId) or a mod's item (the Forge item registry) */
    private static Item item(ResourceLocation id) {
        Item item = Item.byId(id);
        return item != null ? item : ForgeRegistries.ITEMS.getValue(id);
    }

    /** reads a loot table json (pools, rolls, item/empty entries with weight, set_count functions) */
    public static LootTable fromJson(JsonObject json) {
        // Only set_count is applied; conditions and other functions are dropped, and any entry
        // type not ending in item, such as a tag or nested table, becomes an empty entry.
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement p : json.getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                int[] rolls = range(pool.get("rolls"), 1);
                List<Entry> entries = new ArrayList<>();
                if (pool.has("entries")) {
                    for (JsonElement en : pool.getAsJsonArray("entries")) {
                        JsonObject entry = en.getAsJsonObject();
                        String type = entry.has("type") ? entry.get("type").getAsString() : "minecraft:item";
                        int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                        int[] count = { 1, 1 };
                        if (entry.has("functions")) {
                            for (JsonElement f : entry.getAsJsonArray("functions")) {
                                JsonObject fn = f.getAsJsonObject();
                                if (fn.get("function").getAsString().endsWith("set_count")) count = range(fn.get("count"), 1);
                            }
                        }
                        ResourceLocation item = type.endsWith("item") ? ResourceLocation.parse(entry.get("name").getAsString()) : null;
                        entries.add(new Entry(item, weight, count[0], count[1]));
                    }
                }
                pools.add(new Pool(rolls[0], rolls[1], entries));
            }
        }
        return new LootTable(pools);
    }

    private static int[] range(JsonElement e, int def) {
        if (e == null) return new int[] { def, def };
        if (e.isJsonPrimitive()) {
            int v = (int) e.getAsFloat();
            return new int[] { v, v };
        }
        JsonObject o = e.getAsJsonObject();
        return new int[] { (int) o.get("min").getAsFloat(), (int) o.get("max").getAsFloat() };
    }
}
