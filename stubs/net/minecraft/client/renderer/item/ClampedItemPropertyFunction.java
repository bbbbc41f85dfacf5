// Stand-in for Minecraft's ClampedItemPropertyFunction: only the members that akuma calls. An item model property computed from the stack and its holder.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ClampedItemPropertyFunction {
    /** the raw value */
    float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);

    /** the value held to 0..1 */
    default float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        return Math.max(0.0F, Math.min(1.0F, unclampedCall(stack, level, entity, seed)));
    }
}
