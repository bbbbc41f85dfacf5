// Stand-in for the host mod's SourceHakiNature: how haki interacts with an ability's damage.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceHakiNature {
	HARDENING, IMBUING, SPECIAL
}
