// Stand-in for Mojang's PoseStack: only the members that akuma calls. A real stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        stack.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    /** scale; the normal matrix gets the inverse scale so normals stay perpendicular */
    public void m_85841_(float x, float y, float z) {
        Pose p = stack.getLast();
        p.pose.scale(x, y, z);
        if (x != 0 && y != 0 && z != 0) p.normal.scale(1F / x, 1F / y, 1F / z);
    }

    /** multiply by a rotation */
    public void m_252781_(Quaternionf rotation) {
        Pose p = stack.getLast();
        p.pose.rotate(rotation);
        p.normal.rotate(rotation);
    }

    /** push a copy of the top entry */
    public void m_85836_() {
        Pose p = stack.getLast();
        stack.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    /** pop the top entry */
    public void m_85849_() {
        if (stack.size() <= 1) throw new IllegalStateException("PoseStack popped more often than pushed");
        stack.removeLast();
    }

    /** the top entry */
    public Pose m_85850_() {
        return stack.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** position matrix */
        public Matrix4f m_252922_() {
            return pose;
        }

        /** normal matrix */
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
