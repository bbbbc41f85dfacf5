// Stand-in for the host mod's SourceElement: the elements an ability's damage can carry.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceElement {
	EXPLOSION, FIRE, ICE, LIGHT, POISON, RUBBER, SHOCKWAVE
}
