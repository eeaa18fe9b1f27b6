// Stand-in for Mojang's brigadier CommandContext.
package com.mojang.brigadier.context;

import java.util.*;

public class CommandContext<S> {
	private final S source;
	private final Map<String, Object> arguments = new HashMap<>();
	public CommandContext(S source) { this.source = source; }
	public S getSource() { return source; }
	public void putArgument(String name, Object value) { arguments.put(name, value); }
	/**
	 * Missing names give null; brigadier throws.
	 */
	public <V> V getArgument(String name, Class<V> clazz) { return clazz.cast(arguments.get(name)); }
}
