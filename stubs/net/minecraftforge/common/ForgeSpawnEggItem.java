// Stand-in for Forge's ForgeSpawnEggItem: a spawn egg whose entity type is looked up when needed
// (so the egg can be made before the type is registered).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

    /** The two colours tint the egg; the stand-in draws nothing, so they are not kept. */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
                             Item.Properties props) {
        super(props);
        this.typeSupplier = type;
    }

    /** The entity type this egg spawns. */
    public EntityType<? extends Mob> getType() {
        return typeSupplier.get();
    }

    /** Used on a block: the mob spawns on it (in it, if it has no collision) and one egg is used up. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        BlockPos pos = context.m_8083_();
        BlockPos at = level.m_8055_(pos).m_60812_(level, pos).m_83281_() ? pos : pos.m_7494_();
        ItemStack stack = context.m_43722_();
        if (getType().m_20592_(level, stack, context.m_43723_(), at, MobSpawnType.SPAWN_EGG, false, false) != null) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
