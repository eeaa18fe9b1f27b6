// Stand-in for Mojang's brigadier CommandDispatcher (command tree: parse, run, complete).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.*;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.children.removeIf(c -> c.name.equals(command.name));
        root.then(command);
        return command;
    }

    // input has no leading '/'
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader r = new StringReader(input);
        CommandContext<S> ctx = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        while (node != null && r.canRead()) {
            if (node != root) r.skip();
            node = step(node, r, ctx);
        }
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command", input, r.getCursor());
        return node.command.run(ctx);
    }

    // Completions for the last word of partial; a greedy argument's whole remaining text counts as that word.
    public List<String> suggest(String partial, S source) {
        StringReader r = new StringReader(partial);
        CommandContext<S> ctx = new CommandContext<>(source);
        for (ArgumentBuilder<S, ?> node = root; node != null; r.skip()) {
            int start = r.getCursor();
            String typed = r.getRemaining();
            boolean last = typed.indexOf(' ') < 0;
            List<String> out = new ArrayList<>();
            for (ArgumentBuilder<S, ?> c : visible(node, source)) {
                boolean whole = last;
                if (!last && c.type != null) try { c.type.parse(r); whole = !r.canRead(); } catch (CommandSyntaxException e) { }
                r.setCursor(start);
                SuggestionsBuilder b = new SuggestionsBuilder(typed);
                if (whole && c.type == null) out.add(c.name);
                else if (whole) try { out.addAll(c.provider.getSuggestions(ctx, b).join().getList()); } catch (CommandSyntaxException e) { }
            }
            if (last || !out.isEmpty()) return out.stream().filter(s -> s.toLowerCase().startsWith(typed.toLowerCase())).distinct().toList();
            try { node = step(node, r, ctx); } catch (CommandSyntaxException e) { break; }
        }
        return List.of();
    }

    private List<ArgumentBuilder<S, ?>> visible(ArgumentBuilder<S, ?> node, S source) {
        return node.children.stream().filter(c -> c.requirement.test(source)).sorted(Comparator.comparing(c -> c.type != null)).toList();
    }

    // Reads one token (literals first) that ends at a space or the end; null if no child matches.
    private ArgumentBuilder<S, ?> step(ArgumentBuilder<S, ?> node, StringReader r, CommandContext<S> ctx) throws CommandSyntaxException {
        int start = r.getCursor();
        String s = r.getString();
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> c : visible(node, ctx.getSource())) {
            int end = start + c.name.length();
            if (c.type == null && s.startsWith(c.name, start) && (end == s.length() || s.charAt(end) == ' ')) { r.setCursor(end); return c; }
            if (c.type == null) continue;
            try {
                Object value = c.type.parse(r);
                if (!r.canRead() || r.peek() == ' ') { ctx.putArgument(c.name, value); return c; }
                error = new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", s, r.getCursor());
            } catch (CommandSyntaxException e) { error = new CommandSyntaxException(e.getMessage(), s, r.getCursor()); }
            r.setCursor(start);
        }
        if (error != null) throw error;
        return null;
    }
}
