// Stand-in for Minecraft's CubeDeformation: only the members that akuma calls. How far a box grows on each axis.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    /** no growth */
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);

    public final float growX, growY, growZ;

    public CubeDeformation(float grow) {
        this.growX = grow;
        this.growY = grow;
        this.growZ = grow;
    }
}
