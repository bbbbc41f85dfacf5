// Stand-in for the host mod's NPCCommand: the orders a command receiver can hold.
package xyz.pixelatedw.mineminenomi.api.enums;

public enum NPCCommand {
	IDLE, FOLLOW, STAY, ATTACK
}
