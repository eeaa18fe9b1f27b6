// Stand-in for Mojang's brigadier CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.*;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
	/**
	 * Returns the builder and appends duplicates; brigadier returns a built node and merges
	 * same-named literals.
	 */
	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) { root.then(command); return command; }
	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader r = new StringReader(input);
		CommandContext<S> ctx = new CommandContext<>(source);
		ArgumentBuilder<S, ?> node = root;
		while (node != null && r.canRead()) node = step(node, r, ctx);
		if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.command.run(ctx);
	}
	public List<String> suggest(String partial, S source) {
		StringReader r = new StringReader(partial);
		CommandContext<S> ctx = new CommandContext<>(source);
		ArgumentBuilder<S, ?> node = root;
		while (true) {
			int start = r.getCursor();
			ArgumentBuilder<S, ?> next;
			try { next = step(node, r, ctx); } catch (CommandSyntaxException e) { next = null; }
			if (next != null && partial.charAt(r.getCursor() - 1) == ' ') { node = next; continue; }
			String typed = partial.substring(start);
			List<String> out = new ArrayList<>();
			for (ArgumentBuilder<S, ?> c : node.children) if (c.requirement.test(source)) {
				if (c.type == null) out.add(c.name);
				else if (c.provider != null) try { out.addAll(c.provider.getSuggestions(ctx, new SuggestionsBuilder(typed)).join().getList()); } catch (CommandSyntaxException e) {}
			}
			return out.stream().filter(s -> s.startsWith(typed)).toList();
		}
	}
	private ArgumentBuilder<S, ?> step(ArgumentBuilder<S, ?> node, StringReader r, CommandContext<S> ctx) throws CommandSyntaxException {
		int start = r.getCursor();
		CommandSyntaxException error = null;
		// The first child that parses wins, in insertion order; brigadier prefers a matching
		// literal and ranks argument parses.
		for (ArgumentBuilder<S, ?> c : node.children) {
			if (!c.requirement.test(ctx.getSource())) continue;
			r.setCursor(start);
			try {
				Object value = c.type == null ? r.readUnquotedString() : c.type.parse(r);
				if (r.canRead() && r.peek() != ' ' || c.type == null && !c.name.equals(value)) continue;
				if (c.type != null) ctx.putArgument(c.name, value);
				if (r.canRead()) r.setCursor(r.getCursor() + 1);
				return c;
			} catch (CommandSyntaxException e) { error = e; }
		}
		r.setCursor(start);
		if (error != null) throw error;
		return null;
	}
}
