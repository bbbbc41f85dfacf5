// Stand-in for the host mod's NotoriousEntity: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.mobs;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Base of the host's notorious (bounty-carrying) NPCs. */
public class NotoriousEntity extends OPEntity {

    protected NotoriousEntity(EntityType<? extends NotoriousEntity> type, Level world) {
        super(type, world);
    }

    protected NotoriousEntity(EntityType<? extends NotoriousEntity> type, Level world, ResourceLocation[] textures) {
        super(type, world, textures);
    }
}
