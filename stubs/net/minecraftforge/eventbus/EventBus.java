// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
	private record Listener(Class<?> type, Consumer<Event> call) {}
	private final List<Listener> listeners = new ArrayList<>();
	public void register(Object target) {
		boolean statics = target instanceof Class;
		for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods())
			if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics) listeners.add(new Listener(m.getParameterTypes()[0], e -> {
				try { m.invoke(statics ? null : target, e); } catch (ReflectiveOperationException x) { throw new IllegalStateException(x.getCause()); }
			}));
	}
	@SuppressWarnings("unchecked") public <T extends Event> void addListener(Consumer<T> listener) { listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener)); }
	public boolean post(Event event) {
		for (Listener l : List.copyOf(listeners)) if (l.type.isInstance(event)) l.call.accept(event);
		// Always false, since cancellation is not supported; Forge returns true for a cancelled
		// event.
		return false;
	}
}
