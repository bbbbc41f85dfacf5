// Stand-in for Minecraft's ClientGamePacketListener: only the members that akuma calls.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
