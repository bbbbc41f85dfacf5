// Stand-in for the host mod's DialogueScreen: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.ui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/**
 * A conversation with an NPC: the NPC's message and one button per interaction. Each build of the
 * screen asks {@link #setupDialogue()} for the message and interactions of the current page.
 */
public abstract class DialogueScreen extends Screen {
    private final LivingEntity target;
    private Component message = Component.m_237113_("");
    private final List<InteractionAction> interactions = new ArrayList<>();

    protected DialogueScreen(LivingEntity target) {
        super(target.m_5446_());
        this.target = target;
    }

    public LivingEntity getTarget() {
        return this.target;
    }

    /** Sets the message and adds the interactions of the current page. */
    public abstract void setupDialogue();

    @Override
    protected void init() {
        this.interactions.clear();
        this.setupDialogue();
        for (InteractionAction action : this.interactions)
            this.addRenderableWidget(new Button(action.getText(), action.getOnPress()));
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return this.message;
    }

    public void addInteraction(InteractionAction action) {
        this.interactions.add(action);
    }

    public List<InteractionAction> getInteractions() {
        return List.copyOf(this.interactions);
    }

    /** One thing the player can say or do: its text and what pressing it does. */
    public static class InteractionAction {
        private final Component text;
        private final Button.OnPress onPress;

        public InteractionAction(Component text, Button.OnPress onPress) {
            this.text = text;
            this.onPress = onPress;
        }

        public Component getText() {
            return this.text;
        }

        public Button.OnPress getOnPress() {
            return this.onPress;
        }
    }
}
