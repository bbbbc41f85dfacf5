// Stand-in for Forge's event bus implementation: keeps listeners in priority order and runs the
// matching ones when an event is posted.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private static final String DISPATCH_METHOD = "callConsumer";

    private final List<Listener> listeners = new ArrayList<>();
    private volatile Listener[] snapshot = new Listener[0];

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        add(new Listener(priority, false, declaredType(consumer), null, consumer));
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(priority, receiveCanceled, eventType, null, consumer));
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
                if (ann == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
                }
                if (!seen.add(m.getName() + m.getParameterTypes()[0].getName())) continue; // overridden in a subclass
                m.setAccessible(true);
                Class<?> type = m.getParameterTypes()[0];
                Type generic = null;
                if (GenericEvent.class.isAssignableFrom(type) && m.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                    Type arg = p.getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType pa) arg = pa.getRawType();
                    if (arg instanceof Class<?>) generic = arg;
                }
                Object receiver = statics ? null : target;
                Consumer<Event> call = event -> invoke(m, receiver, event);
                add(new Listener(ann.priority(), ann.receiveCanceled(), type, generic, call));
            }
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            l.deliver(event);
        }
        return event.isCanceled();
    }

    private synchronized void add(Listener listener) {
        int at = listeners.size();
        // Stable: a new listener goes after every listener of the same or an earlier priority.
        while (at > 0 && listeners.get(at - 1).priority.ordinal() > listener.priority.ordinal()) at--;
        listeners.add(at, listener);
        snapshot = listeners.toArray(new Listener[0]);
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The event type of a consumer written as a class is read from its accept method. For a lambda
     * or method reference Java keeps no type (null here); such a listener is tried per event class
     * instead (see Listener.deliver).
     */
    private static Class<?> declaredType(Consumer<?> consumer) {
        for (Method m : consumer.getClass().getDeclaredMethods()) {
            if (m.getName().equals("accept") && m.getParameterCount() == 1 && !m.isBridge() && !m.isSynthetic()
                    && m.getParameterTypes()[0] != Object.class && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                return m.getParameterTypes()[0];
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void callConsumer(Consumer consumer, Event event) {
        consumer.accept(event);
    }

    /**
     * A ClassCastException raised by the cast inside a lambda's accept, before the listener body
     * ran: its first visible frame is callConsumer (the lambda's own frame is hidden, or skipped here).
     */
    private static boolean isDispatchCast(ClassCastException e) {
        StackTraceElement[] trace = e.getStackTrace();
        if (trace.length == 0) return e.getMessage() == null;
        for (StackTraceElement frame : trace) {
            if (frame.getClassName().contains("$$Lambda")) continue;
            return frame.getClassName().equals(EventBus.class.getName()) && frame.getMethodName().equals(DISPATCH_METHOD);
        }
        return false;
    }

    private static final class Listener {
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> type;
        final Type generic;
        final Consumer<?> consumer;
        /** For consumers of unknown type: whether each event class passed the consumer's cast. */
        final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<?> consumer) {
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.type = type;
            this.generic = generic;
            this.consumer = consumer;
        }

        void deliver(Event event) {
            if (type != null) {
                if (!type.isInstance(event)) return;
                if (generic != null && event instanceof GenericEvent<?> g && !generic.equals(g.getGenericType())) return;
                callConsumer(consumer, event);
                return;
            }
            // For a lambda whose event type could not be read, this stub calls it with each event
            // and remembers, per event class, whether the lambda's own cast failed before its body
            // ran. Forge's bus instead resolves the lambda's type argument when the listener is
            // added, and throws there if it cannot.
            Boolean known = accepts.get(event.getClass());
            if (known == Boolean.FALSE) return;
            if (known == Boolean.TRUE) {
                callConsumer(consumer, event);
                return;
            }
            try {
                callConsumer(consumer, event);
                accepts.put(event.getClass(), Boolean.TRUE);
            } catch (ClassCastException e) {
                if (!isDispatchCast(e)) throw e;
                accepts.put(event.getClass(), Boolean.FALSE);
            }
        }
    }
}
