// Stand-in for Minecraft's OverlayTexture: only the members that akuma calls. Packs the white-flash and red-tint overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** no overlay: no flash, no red tint */
    public static final int f_118083_ = pack(0, 0);

    public static int pack(int u, int v) {
        return u | v << 16;
    }

    /** flash amount 0..1 as 0..15 */
    public static int u(float whiteOverlay) {
        return (int) (Math.max(0F, Math.min(1F, whiteOverlay)) * 15.0F);
    }

    /** 1 for the red (hurt) tint */
    public static int v(boolean hurt) {
        return hurt ? 1 : 0;
    }
}
