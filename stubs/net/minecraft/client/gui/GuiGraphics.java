// Stand-in for Minecraft's GuiGraphics: only the members that akuma calls. Owns the pose stack of a gui draw; draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {
    private final Pose pose = new Pose(this);
    /** the text drawn with it, in order (what the player would read on the screen) */
    private final List<String> drawnText = new ArrayList<>();
    /** the textures drawn with it, in order: texture, size and place */
    private final List<String> drawnIcons = new ArrayList<>();

    public List<String> drawnText() {
        return drawnText;
    }

    public List<String> drawnIcons() {
        return drawnIcons;
    }

    /** the pose stack */
    public PoseStack m_280168_() {
        return pose;
    }

    /** The pose stack of a gui draw, which knows its draw (what is drawn with it is drawn on that gui). */
    public static final class Pose extends PoseStack {
        public final GuiGraphics graphics;

        Pose(GuiGraphics graphics) {
            this.graphics = graphics;
        }
    }
}
