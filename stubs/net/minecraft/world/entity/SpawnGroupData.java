// Stand-in for Minecraft's SpawnGroupData: only the members that akuma calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
