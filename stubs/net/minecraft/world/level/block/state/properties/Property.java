// Stand-in for Minecraft's block state Property.
package net.minecraft.world.level.block.state.properties;

import java.util.Optional;
import java.util.function.Function;

public class Property<T extends Comparable<T>> {
	public final String name;
	private final Function<String, T> parse;
	public Property(String name, Function<String, T> parse) { this.name = name; this.parse = parse; }
	/**
	 * Any value the parser accepts is taken, with no allowed-value set.
	 */
	public Optional<T> m_6215_(String value) { try { return Optional.of(parse.apply(value)); } catch (RuntimeException e) { return Optional.empty(); } }
}
