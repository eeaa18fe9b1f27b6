// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
	public static EntityArgument m_91470_() { return new EntityArgument(); }
	public String parse(StringReader r) throws CommandSyntaxException {
		String s = r.readUnquotedString();
		// Only @a, @p and @s, with no bracket options; Minecraft also takes @e, @r and [options].
		if (s.startsWith("@") && !List.of("@a", "@p", "@s").contains(s)) throw new CommandSyntaxException("Unknown selector type '" + s + "'");
		return s;
	}
	public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String sel = context.getArgument(name, String.class);
		ServerPlayer me = context.getSource().player;
		List<ServerPlayer> all = context.getSource().server.m_6846_().m_11314_();
		List<ServerPlayer> out = switch (sel) {
			case "@a" -> all;
			case "@s" -> me == null ? List.of() : List.of(me);
			case "@p" -> all.stream().min(Comparator.comparingDouble(p -> me == null ? 0 : p.m_20183_().m_123331_(me.m_20183_()))).stream().toList();
			default -> all.stream().filter(p -> p.name.equals(sel)).toList();
		};
		if (out.isEmpty()) throw new CommandSyntaxException("No player was found");
		return out;
	}
}
