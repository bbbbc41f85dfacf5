// Stand-in for Minecraft's Items: only the members that akuma calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Items {
    /** air: the item of empty stacks */
    public static final Item f_41852_ = item("air");
    // the ores a quest reward hands out (QuestRewards.ORES), in its order
    public static final Item f_42416_ = item("iron_ingot");
    public static final Item f_42417_ = item("gold_ingot");
    public static final Item f_42415_ = item("diamond");
    public static final Item f_42616_ = item("emerald");
    public static final Item f_42418_ = item("netherite_ingot");
    // what the Feast or Famine quest asks for
    public static final Item f_42129_ = item("hay_block");
    public static final Item f_42527_ = item("salmon", new Item.Properties().m_41489_(new net.minecraft.world.food.FoodProperties(2, 0.1F)));
    public static final Item f_42526_ = item("cod", new Item.Properties().m_41489_(new net.minecraft.world.food.FoodProperties(2, 0.1F)));
    public static final Item f_42502_ = item("cake");

    private static Item item(String name) {
        return item(name, new Item.Properties());
    }

    private static Item item(String name, Item.Properties properties) {
        // the game's own items are in the item registry from the start (the registry names the item)
        Item item = new Item(properties);
        net.minecraftforge.registries.ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
