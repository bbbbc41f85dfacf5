// Stand-in for Mojang's Axis: only the members that akuma calls (rotations built with the served org.joml Quaternionf).
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** positive X axis (turning a flat thing over) */
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad);
    /** positive Y axis (the vertical spin) */
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad);
    /** positive Z axis (roll) */
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad);

    /** rotation by an angle in radians */
    Quaternionf m_252961_(float radians);

    /** rotation by an angle in degrees */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * ((float) Math.PI / 180F));
    }
}
