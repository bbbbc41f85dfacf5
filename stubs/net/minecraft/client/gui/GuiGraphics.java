// Stand-in for Minecraft's GuiGraphics: only the members that akuma calls. Owns the pose stack of a gui draw; draws nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    /** the pose stack */
    public PoseStack m_280168_() {
        return pose;
    }
}
