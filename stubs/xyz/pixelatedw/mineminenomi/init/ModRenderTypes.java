// Stand-in for the host mod's ModRenderTypes: extra render types (the stand-in renderer draws nothing).
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.client.renderer.RenderType;

public class ModRenderTypes {
	/** Untextured, translucent, coloured quads. */
	public static final RenderType TRANSPARENT_COLOR = new RenderType("mineminenomi:transparent_color", null);
}
