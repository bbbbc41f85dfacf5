// Stand-in for Minecraft's Screen: only the members that akuma calls. A titled screen with a list of buttons, rebuilt by init; draws nothing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    /** width in gui pixels */
    public int f_96543_;
    /** height in gui pixels */
    public int f_96544_;
    protected final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public List<Button> getButtons() {
        return List.copyOf(buttons);
    }

    /** sets the size, clears the buttons and builds the screen again */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        buttons.clear();
        init();
    }

    /** builds the screen's buttons; called by m_6575_ */
    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T button) {
        buttons.add(button);
        return button;
    }

    /** draws the screen (nothing is drawn) */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** closes the screen */
    public void m_7379_() {
        if (minecraft != null) minecraft.m_91152_(null);
    }
}
