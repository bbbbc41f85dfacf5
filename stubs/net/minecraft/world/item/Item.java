// Stand-in for Minecraft's Item: only the members that akuma calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    private static final Map<ResourceLocation, Item> BY_ID = new HashMap<>();
    private static final Map<Item, ResourceLocation> IDS = new HashMap<>();

    /** names an item (the registries call it when an item is registered) */
    public static <T extends Item> T register(ResourceLocation id, T item) {
        BY_ID.put(id, item);
        IDS.put(item, id);
        return item;
    }

    /** the item with the id, or null */
    @Nullable
    public static Item byId(ResourceLocation id) { return BY_ID.get(id); }

    /** the id the item was registered under, or null */
    @Nullable
    public static ResourceLocation idOf(Item item) { return IDS.get(item); }

    private final int maxStackSize;
    @Nullable
    private final net.minecraft.world.food.FoodProperties food;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.food = properties.food;
    }

    /** isEdible */
    public boolean m_41472_() { return food != null; }

    /** getFoodProperties, null for what is not food */
    @Nullable
    public net.minecraft.world.food.FoodProperties m_41473_() { return food; }

    /** how many fit in one stack */
    public int m_41459_() { return maxStackSize; }

    @Override
    public Item m_5456_() { return this; }

    /** a stack of one of this item */
    public ItemStack m_7968_() { return new ItemStack(this); }

    /** translation key, item.<namespace>.<path> */
    public String m_5524_() {
        ResourceLocation id = IDS.get(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    /** the item's name */
    public Component m_41466_() { return Component.m_237115_(m_5524_()); }

    /** the name of a stack of this item */
    public Component m_7626_(ItemStack stack) { return m_41466_(); }

    /** called when the stack is used to hit a target; true if the hit counts as a use */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    /** use (right-click) with the stack in the hand: food is eaten, a plain item does nothing (refmap: use) */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!m_41472_()) return new InteractionResultHolder<>(InteractionResult.PASS, stack);
        player.m_6672_(hand);
        return new InteractionResultHolder<>(InteractionResult.CONSUME, stack);
    }

    /** finishUsingItem: food is eaten; what is left of the stack */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    /** use on a block: the player right-clicks it with the stack; a plain item does nothing */
    public InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext context) { return InteractionResult.PASS; }

    /** the attribute bonuses (additions) the item gives while in the slot; none for a plain item */
    public Map<net.minecraft.world.entity.ai.attributes.Attribute, Double> equipmentModifiers(EquipmentSlot slot) { return Map.of(); }

    /** can the material repair the stack */
    public boolean m_6832_(ItemStack stack, ItemStack material) { return false; }

    /** Forge: the armor texture for the wearer, null for the default */
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

    /** Forge: hands the item's client extensions to the client */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    @Override
    public String toString() {
        ResourceLocation id = IDS.get(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        net.minecraft.world.food.FoodProperties food;

        /** food: the item is eaten on use */
        public Properties m_41489_(net.minecraft.world.food.FoodProperties food) {
            this.food = food;
            return this;
        }

        /** how many fit in one stack */
        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }
    }
}
