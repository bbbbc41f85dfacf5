// Stand-in for the host mod's AbilityCategory: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.abilities;

public enum AbilityCategory {
	DEVIL_FRUITS, RACIAL, STYLE, HAKI, FACTION, EQUIPMENT
}
