// Stand-in for Minecraft's EntityArgument (player selector: a name, @a, @p or @s).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91470_() { return new EntityArgument(); }

    // The selector is kept as text and resolved when the command runs.
    public String parse(StringReader reader) throws CommandSyntaxException {
        boolean at = reader.canRead() && reader.peek() == '@';
        if (at) reader.skip();
        String s = (at ? "@" : "") + reader.readUnquotedString();
        if (at ? !List.of("@a", "@p", "@s").contains(s) : s.isEmpty()) throw new CommandSyntaxException(at ? "Unknown selector type '" + s + "'" : "Invalid name or UUID");
        return s;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String sel = context.getArgument(name, String.class);
        CommandSourceStack src = context.getSource();
        List<ServerPlayer> all = src.server.m_6846_().m_11314_(), out = new ArrayList<>();
        ServerPlayer me = src.player;
        switch (sel) {
            case "@a" -> out.addAll(all);
            case "@s" -> { if (me != null) out.add(me); }
            case "@p" -> all.stream().filter(p -> me == null || p.m_9236_() == me.m_9236_())
                .min(Comparator.comparingDouble(p -> me == null ? 0 : Math.pow(p.m_20185_() - me.m_20185_(), 2)
                    + Math.pow(p.m_20186_() - me.m_20186_(), 2) + Math.pow(p.m_20189_() - me.m_20189_(), 2))).ifPresent(out::add);
            default -> all.stream().filter(p -> p.m_7755_().getString().equalsIgnoreCase(sel)).findFirst().ifPresent(out::add);
        }
        if (out.isEmpty()) throw new CommandSyntaxException("No player was found");
        return out;
    }

    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder b) {
        if (context.getSource() instanceof CommandSourceStack src) src.server.m_6846_().m_11314_().forEach(p -> b.suggest(p.m_7755_().getString()));
        return b.suggest("@a").suggest("@p").suggest("@s").buildFuture();
    }
}
