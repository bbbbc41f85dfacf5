// Stand-in for Minecraft's GuiGraphics: only the members that akuma calls. Owns the pose stack of a gui draw; draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /** the text drawn with it, in order (what the player would read on the screen) */
    private final List<String> drawnText = new ArrayList<>();

    public List<String> drawnText() {
        return drawnText;
    }

    /** the pose stack */
    public PoseStack m_280168_() {
        return pose;
    }
}
