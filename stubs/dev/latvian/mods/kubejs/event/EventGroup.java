// Stand-in for KubeJS's EventGroup.
package dev.latvian.mods.kubejs.event;

import java.util.*;
import java.util.function.Supplier;

public class EventGroup {
	private static final Map<String, EventGroup> REGISTERED = new LinkedHashMap<>();
	public final String name;
	public final Map<String, EventHandler> handlers = new LinkedHashMap<>();
	private EventGroup(String name) { this.name = name; }
	public static EventGroup of(String name) { return new EventGroup(name); }
	/**
	 * The type supplier is ignored here, while KubeJS keeps each handler's event class.
	 */
	public EventHandler server(String id, Supplier<Class<? extends EventJS>> type) { return handlers.computeIfAbsent(id, k -> new EventHandler(name + "." + k)); }
	public void register() { REGISTERED.put(name, this); }
	public static Collection<EventGroup> groups() { return REGISTERED.values(); }
}
