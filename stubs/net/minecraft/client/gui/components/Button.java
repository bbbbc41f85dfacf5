// Stand-in for Minecraft's Button: a gui button with a message and an action (the host mod's dialogue screens add them).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;
    public boolean active = true;

    public Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public Component getMessage() {
        return message;
    }

    /** runs the action when the button is active */
    public void onPress() {
        if (active) onPress.onPress(this);
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }
}
