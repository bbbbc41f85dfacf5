// Stand-in for Minecraft's Rabbit: only the members that akuma calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Rabbit extends PathfinderMob {
    public Rabbit(EntityType<? extends Rabbit> type, Level level) { super(type, level); }
}
