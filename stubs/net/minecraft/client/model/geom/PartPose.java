// Stand-in for Minecraft's PartPose: only the members that akuma calls. An offset and a rotation (radians).
package net.minecraft.client.model.geom;

public final class PartPose {
    /** no offset, no rotation */
    public static final PartPose f_171404_ = new PartPose(0, 0, 0, 0, 0, 0);

    public final float x, y, z, xRot, yRot, zRot;

    private PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
    }

    /** offset only */
    public static PartPose m_171419_(float x, float y, float z) {
        return new PartPose(x, y, z, 0, 0, 0);
    }

    /** rotation only */
    public static PartPose m_171430_(float xRot, float yRot, float zRot) {
        return new PartPose(0, 0, 0, xRot, yRot, zRot);
    }

    /** offset and rotation */
    public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }

    @Override
    public String toString() {
        return "PartPose[" + x + ", " + y + ", " + z + " / " + xRot + ", " + yRot + ", " + zRot + "]";
    }
}
