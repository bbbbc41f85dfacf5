// Stand-in for Minecraft's PathfinderMob: only the members that akuma calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that walks to places (through its navigation). */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
