// Stand-in for Forge's EventBus: a listener receives every posted event of its type or a subtype.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}
    private final List<Listener> listeners = new ArrayList<>();

    public synchronized void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> c = statics ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException(m + " must take one Event");
            listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                try { m.invoke(statics ? null : target, e); }
                catch (java.lang.reflect.InvocationTargetException x) { throw x.getCause() instanceof RuntimeException r ? r : new RuntimeException(x.getCause()); }
                catch (IllegalAccessException x) { throw new IllegalStateException(x); }
            }));
        }
    }
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot tell the event type of " + listener);
        listeners.add(new Listener(type, (Consumer<Event>) listener));
    }
    public boolean post(Event event) {
        List<Listener> now;
        synchronized (this) { now = List.copyOf(listeners); }
        for (Listener l : now) if (l.type.isInstance(event)) l.call.accept(event);
        return false;
    }
}
