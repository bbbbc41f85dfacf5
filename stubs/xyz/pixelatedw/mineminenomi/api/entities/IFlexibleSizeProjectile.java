// Stand-in for the host mod's IFlexibleSizeProjectile: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.api.entities;

/** A projectile whose drawn size can change. */
public interface IFlexibleSizeProjectile {
    float getSize();

    void setSize(float size);
}
