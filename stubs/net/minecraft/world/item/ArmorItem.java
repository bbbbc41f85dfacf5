// Stand-in for Minecraft's ArmorItem: only the members that akuma calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public Type m_266204_() { return type; }

    /** Worn in its slot: the material's defense for the piece, and its toughness. */
    @Override
    public java.util.Map<net.minecraft.world.entity.ai.attributes.Attribute, Double> equipmentModifiers(EquipmentSlot slot) {
        if (slot != m_40402_() || !(material instanceof ArmorMaterials m)) return java.util.Map.of();
        return java.util.Map.of(net.minecraft.world.entity.ai.attributes.Attributes.f_22284_, (double) m.defense(type),
                net.minecraft.world.entity.ai.attributes.Attributes.f_22285_, (double) m.toughness());
    }

    /** use (right-click): puts the piece on, the piece worn before comes into the hand */
    @Override
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player,
                                                                         net.minecraft.world.InteractionHand hand) {
        ItemStack worn = player.m_6844_(m_40402_());
        player.m_8061_(m_40402_(), player.m_21120_(hand));
        return new net.minecraft.world.InteractionResultHolder<>(net.minecraft.world.InteractionResult.SUCCESS, worn);
    }

    /** the slot the piece is worn in */
    public EquipmentSlot m_40402_() { return type.m_266308_(); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
    }
}
