// Stand-in for Forge's ForgeSpawnEggItem: a spawn egg whose entity type is looked up when needed
// (so the egg can be made before the type is registered).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;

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
}
