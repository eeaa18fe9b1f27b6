// Stand-in for the game: a console that loads the add-on and runs the verbs read from standard input.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.*;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import tc4revival.content.WarpLoginProtection;
import tc4revival.research.*;
import tc4revival.research.PlayerKnowledge.WarpKind;

public class Main {
	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer(Path.of(""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) if (!run(server, line)) return;
		server.stop();
	}
	/** Runs one console line; false once the server stopped. */
	public static boolean run(MinecraftServer s, String line) {
		String[] a = line.trim().split("\\s+", 0), rest = line.trim().split("\\s+", 3);
		ServerLevel level = s.m_129783_();
		try {
			if (line.startsWith("/")) s.command(null, line.trim());
			else switch (a[0]) {
				case "", "#" -> {}
				case "join" -> s.join(a[1]);
				case "move" -> {
					ServerPlayer p = player(s, a[1]);
					if (a.length > 4) p.m_6021_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
					WarpLoginProtection.input(p);
				}
				case "tick" -> { for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) s.tick(); }
				case "warp" -> {
					ServerPlayer p = player(s, a[1]);
					var kind = WarpKind.valueOf(a[2].toUpperCase());
					KnowledgeSavedData.get(s).update(p.m_20148_(), p.m_217043_()::m_188503_, k -> { k.setWarp(kind, Integer.parseInt(a[3])); k.setWarpCounter(k.totalWarp()); return null; });
				}
				case "give" -> player(s, a[1]).held = new ItemStack(Items.byId(a[2]), 1);
				case "wear" -> player(s, a[1]).worn.add(new ItemStack(Items.byId(a[2]), 1));
				case "say" -> s.chat(player(s, a[1]), rest[2]);
				case "as" -> s.command(player(s, a[1]), rest[2]);
				case "?" -> System.out.println(String.join(" ", s.commands.suggest(line.stripLeading().substring(1).stripLeading(), new CommandSourceStack(s, null, 4))));
				case "setblock" -> level.m_7731_(pos(a), BuiltInRegistries.f_256975_.get(new ResourceLocation(a[4])).m_49966_(), 3);
				case "put" -> {
					Container c = (Container) level.m_7702_(pos(a));
					c.m_6836_(Integer.parseInt(a[4]), new ItemStack(Items.byId(a[5]), a.length > 6 ? Integer.parseInt(a[6]) : 1)); c.m_6596_();
				}
				case "block" -> System.out.println(level.m_8055_(pos(a)) + (level.m_7702_(pos(a)) == null ? "" : " " + level.m_7702_(pos(a)).m_187480_()));
				case "state" -> {
					ServerPlayer p = player(s, a[1]);
					PlayerKnowledge k = KnowledgeSavedData.get(s).snapshot(p.m_20148_()).orElseGet(PlayerKnowledge::new);
					System.out.printf("%s at %.1f %.1f %.1f, tick %d%nwarp: permanent %d, sticky %d, temporary %d%neffects: %s%nWarpTheory: %s%n", p.name, p.m_20185_(), p.m_20186_(), p.m_20189_(), p.f_19797_,
						k.warp(WarpKind.PERMANENT), k.warp(WarpKind.STICKY), k.warp(WarpKind.TEMPORARY), p.effects.values(), p.getPersistentData().m_128469_("WarpTheory"));
				}
				case "kill" -> s.respawn(player(s, a[1]), !(a.length > 2 && a[2].equals("end")));
				case "unload" -> System.out.println(s.unload(Integer.parseInt(a[1]), Integer.parseInt(a[2])) ? "unloaded" : "not loaded");
				case "load" -> System.out.println(s.load(Integer.parseInt(a[1]), Integer.parseInt(a[2])) ? "loaded" : "not unloaded");
				case "reload" -> s.reload();
				case "recipes" -> ReloadableServerResources.recipeIds().forEach(System.out::println);
				case "data" -> {
					DataGenerator gen = new DataGenerator(s.gameDir.resolve("src/generated/resources"));
					FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(gen));
					gen.run();
				}
				case "stop" -> { s.stop(); return false; }
				default -> System.out.println("Unknown verb " + a[0]);
			}
		} catch (RuntimeException e) {
			System.out.println("[console] " + e);
		}
		return true;
	}
	private static ServerPlayer player(MinecraftServer s, String name) {
		ServerPlayer p = s.m_6846_().m_11255_(name);
		if (p == null) throw new IllegalArgumentException("No player " + name);
		return p;
	}
	private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }
}