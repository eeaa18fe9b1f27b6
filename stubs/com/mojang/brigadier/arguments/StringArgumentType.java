// Stand-in for Mojang's brigadier StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
	public static StringArgumentType greedyString() { return new StringArgumentType(); }
	public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
	public String parse(StringReader r) throws CommandSyntaxException {
		String s = r.getRemaining();
		// Throws on empty input; brigadier's greedy string returns it.
		if (s.isEmpty()) throw new CommandSyntaxException("Expected a string");
		r.setCursor(r.getCursor() + s.length());
		return s;
	}
}
