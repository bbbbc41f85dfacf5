// Stand-in for the host mod's StatChangeSource: what caused a stat change (passed to the stat events).
package xyz.pixelatedw.mineminenomi.api.enums;

public enum StatChangeSource {
	NATURAL, COMMAND, STORE, QUEST
}
