// Stand-in for the host mod's SourceType: the kinds of hit an ability's damage counts as.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceType {
	FIST, FRIENDLY, INTERNAL, PHYSICAL, SLASH
}
