// Stand-in for the host mod's CelestialDragonEntity: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.entities.mobs.worldgov;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;

/** A Celestial Dragon NPC; it may ride a slave, which it lets go of when unmounted. */
public class CelestialDragonEntity extends OPEntity {

    public CelestialDragonEntity(EntityType<? extends CelestialDragonEntity> type, Level world) {
        super(type, world, MobsHelper.CELESTIAL_DRAGONS_TEXTURES);
    }

    /**
     * Lets go of the slave this dragon rides (the player is who caused it). The stand-in world has
     * no riding, so a dragon never holds a slave and there is nothing to release.
     */
    public void unmountSlave(@Nullable Player cause) {
    }
}
