// Stand-in for Forge's IEventBus: listeners by method reference, by explicit type, or by scanning
// @SubscribeEvent methods; post() runs them in priority order.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** The event type is taken from the consumer itself (see the EventBus stand-in). */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    /** Listener for exactly the given event type (and its subclasses). */
    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Runs the listeners of the event; returns whether it ended canceled. */
    boolean post(Event event);
}
