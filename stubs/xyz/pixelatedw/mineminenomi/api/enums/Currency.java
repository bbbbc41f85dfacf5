// Stand-in for the host mod's Currency: the money kinds a CurrencyEvent is about.
package xyz.pixelatedw.mineminenomi.api.enums;

public enum Currency {
	BELLY
}
