// Stand-in for Forge's IClientItemExtensions: client-side hooks an item can give (here: its armor model).
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    /** The model drawn for this armor piece; by default the vanilla one passed in. */
    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot,
                                                 HumanoidModel<?> original) {
        return original;
    }
}
