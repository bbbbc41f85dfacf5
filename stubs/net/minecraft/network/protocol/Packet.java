// Stand-in for Minecraft's Packet: only the members that akuma calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
