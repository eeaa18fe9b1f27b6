// Stand-in for KubeJS's EventHandler.
package dev.latvian.mods.kubejs.event;

import java.util.*;
import java.util.function.Consumer;

public class EventHandler {
	public final String name;
	private final List<Consumer<EventJS>> listeners = new ArrayList<>();
	EventHandler(String name) { this.name = name; }
	public void listen(Consumer<EventJS> listener) { listeners.add(listener); }
	public void clear() { listeners.clear(); }
	public void post(EventJS event) {
		for (Consumer<EventJS> l : listeners) try { l.accept(event); } catch (RuntimeException e) { System.out.println("[kubejs] " + name + ": " + e.getMessage()); }
	}
}
