// Stand-in for Mojang's VertexConsumer: only the members that akuma calls. Every call is accepted and draws nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    /** a position transformed by the matrix */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { return this; }
    /** colour as 0..255 ints */
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    /** colour as 0..1 floats */
    default VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
    /** texture coordinates */
    default VertexConsumer m_7421_(float u, float v) { return this; }
    /** overlay coordinates */
    default VertexConsumer m_86008_(int overlay) { return this; }
    /** light coordinates */
    default VertexConsumer m_85969_(int light) { return this; }
    /** a normal transformed by the matrix */
    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) { return this; }
    /** finishes the vertex */
    default void m_5752_() { }
}
