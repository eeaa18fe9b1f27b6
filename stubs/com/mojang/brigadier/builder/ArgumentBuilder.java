// Stand-in for Mojang's brigadier ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.*;
import java.util.function.Predicate;

/**
 * Doubles as the tree node; brigadier's builders build separate CommandNode objects.
 */
@SuppressWarnings("unchecked") public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	public final String name;
	public final ArgumentType<?> type;
	public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	public Predicate<S> requirement = s -> true;
	public Command<S> command;
	public SuggestionProvider<S> provider;
	ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
	public T then(ArgumentBuilder<S, ?> argument) { children.add(argument); return (T) this; }
	public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
	public T executes(Command<S> command) { this.command = command; return (T) this; }
}
