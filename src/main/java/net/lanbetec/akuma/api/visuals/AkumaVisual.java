/*
 * Names the visual effects an entity can carry. Each constant owns the bit at its ordinal, so
 * reordering the constants changes stored masks.
 */
package net.lanbetec.akuma.api.visuals;

public enum AkumaVisual {
    FRIENDLY_OMEN,
    SHALLOWS_COVENANT,
    DEPTHS_COVENANT,
    ABYSSAL_COVENANT,
    OMENMORPHOSE,
    DEMON;

    public int bit() {
        return 1 << ordinal();
    }

    public boolean isIn(int mask) {
        return (mask & bit()) != 0;
    }
}
