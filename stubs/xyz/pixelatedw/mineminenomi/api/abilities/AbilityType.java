// Stand-in for the host mod's AbilityType: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.abilities;

public enum AbilityType {
	ACTION, PASSIVE
}
