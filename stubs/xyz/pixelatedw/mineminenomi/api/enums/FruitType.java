// Stand-in for the host mod's FruitType: the kind of a devil fruit.
package xyz.pixelatedw.mineminenomi.api.enums;

public enum FruitType {
	MYTHICAL_ZOAN
}
