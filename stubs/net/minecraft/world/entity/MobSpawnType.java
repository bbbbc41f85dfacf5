// Stand-in for Minecraft's MobSpawnType: only the members that akuma calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWN_EGG, STRUCTURE, EVENT, CONVERSION, COMMAND
}
