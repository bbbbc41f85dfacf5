// Stand-in for the host mod's SimplePhase: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities.ai;

import net.minecraft.world.entity.Mob;

/** A phase that is nothing more than its goals. */
public class SimplePhase<T extends Mob> extends NPCPhase<T> {
    public SimplePhase(String name, T entity) {
        super(name, entity);
    }
}
