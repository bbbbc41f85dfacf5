// Stand-in for the host mod's AkumaNoMiBoxItem: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.items;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A devil fruit box of one tier (tier number and loot table). Opening it (using it) rolls its
 * loot table and gives the items to the player; the box is used up.
 */
public class AkumaNoMiBoxItem extends Item {
    public static final ImmutablePair<Integer, ResourceLocation> TIER_1_FRUITS = ImmutablePair.of(1, ResourceLocation.fromNamespaceAndPath("mineminenomi", "dfboxes/tier_1"));
    public static final ImmutablePair<Integer, ResourceLocation> TIER_2_FRUITS = ImmutablePair.of(2, ResourceLocation.fromNamespaceAndPath("mineminenomi", "dfboxes/tier_2"));
    public static final ImmutablePair<Integer, ResourceLocation> TIER_3_FRUITS = ImmutablePair.of(3, ResourceLocation.fromNamespaceAndPath("mineminenomi", "dfboxes/tier_3"));

    static {
        // The host's data/mineminenomi/loot_tables/dfboxes/tier_N: one of the devil fruits of that tier.
        for (ImmutablePair<Integer, ResourceLocation> tier : List.of(TIER_1_FRUITS, TIER_2_FRUITS, TIER_3_FRUITS))
            LootDataManager.addBuiltIn(tier.getValue(), () -> fruitsOfTier(tier.getKey()));
    }

    private final ImmutablePair<Integer, ResourceLocation> tier;

    public AkumaNoMiBoxItem(ImmutablePair<Integer, ResourceLocation> tier) {
        super(new Item.Properties().m_41487_(1));
        this.tier = tier;
    }

    private static LootTable fruitsOfTier(int tier) {
        List<LootTable.Entry> fruits = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValues())
            if (item instanceof AkumaNoMiItem fruit && fruit.getTier() == tier)
                fruits.add(new LootTable.Entry(ForgeRegistries.ITEMS.getKey(item), 1, 1, 1));
        return new LootTable(List.of(new LootTable.Pool(1, 1, fruits)));
    }

    public int getTier() {
        return this.tier.getKey();
    }

    public ResourceLocation getLootTableId() {
        return this.tier.getValue();
    }

    /** Opens the box: rolls its loot table (looked up through LootDataManager.getLootTable, m_278676_). */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack box = hand == InteractionHand.MAIN_HAND ? player.m_21205_() : player.m_21206_();
        if (level.f_46443_)
            return new InteractionResultHolder<>(InteractionResult.m_19078_(true), box);
        MinecraftServer server = level.m_7654_();
        if (server == null)
            return new InteractionResultHolder<>(InteractionResult.FAIL, box);
        LootDataManager lootData = server.getLootData();
        LootTable table = lootData.m_278676_(this.tier.getValue());
        List<ItemStack> loot = table.getRandomItems(player.m_217043_());
        for (ItemStack item : loot) {
            if (!player.m_150109_().m_36054_(item))
                player.m_36176_(item, false);
        }
        if (!player.m_7500_())
            box.m_41774_(1);
        return new InteractionResultHolder<>(InteractionResult.m_19078_(false), box);
    }
}
