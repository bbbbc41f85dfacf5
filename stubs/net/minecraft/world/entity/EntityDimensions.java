// Stand-in for Minecraft's EntityDimensions: only the members that akuma calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/** A width and a height; fixed sizes don't scale. */
public class EntityDimensions {
    /** width */
    public final float f_20377_;
    /** height */
    public final float f_20378_;
    /** fixed */
    public final boolean f_20379_;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = width;
        this.f_20378_ = height;
        this.f_20379_ = fixed;
    }

    /** a size that scales */
    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }

    /** scaled by the factor (fixed sizes stay) */
    public EntityDimensions m_20388_(float factor) {
        return f_20379_ || factor == 1.0F ? this : m_20395_(f_20377_ * factor, f_20378_ * factor);
    }

    /** the box of this size standing at the position */
    public AABB m_20393_(double x, double y, double z) {
        double hw = f_20377_ / 2.0;
        return new AABB(x - hw, y, z - hw, x + hw, y + f_20378_, z + hw);
    }

    @Override
    public String toString() { return "EntityDimensions w=" + f_20377_ + ", h=" + f_20378_ + ", fixed=" + f_20379_; }
}
