// Stand-in for Forge's InputEvent: client input events (here: the attack/use/pick keys firing).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** The attack (0), use (1) or pick-block (2) key fired; canceling stops its action. */
    @Cancelable
    public static class InteractionKeyMappingTriggered extends InputEvent {
        public static final int ATTACK = 0;
        public static final int USE_ITEM = 1;
        public static final int PICK_BLOCK = 2;

        private final int button;

        public InteractionKeyMappingTriggered(int button) {
            this.button = button;
        }

        public boolean isAttack() {
            return button == ATTACK;
        }
    }
}
