// Stand-in for the game: the console.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;
import java.util.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import tc4revival.content.WarpLoginProtection;
import tc4revival.research.*;
import tc4revival.research.PlayerKnowledge.WarpKind;

public class Main {
	private static final Map<Long, Map.Entry<LevelChunk, List<CompoundTag>>> UNLOADED = new HashMap<>();

	/**
	 * Unlike Minecraft's server Main, which parses launch options and starts a dedicated server,
	 * this reads one console verb per line from standard input until end of input or stop.
	 */
	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer(Path.of(""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) if (!run(server, line)) return;
		server.stop();
	}

	/**
	 * Minecraft's Main has no such method; it returns false only for the stop verb, after stopping
	 * the server, so main then returns without a second stop, and any RuntimeException from a verb
	 * is printed rather than thrown.
	 */
	public static boolean run(MinecraftServer s, String line) {
		String[] a = line.trim().split("\\s+"), rest = line.trim().split("\\s+", 3);
		ServerLevel level = s.m_129783_();
		try {
			switch (line.startsWith("/") ? "/" : a[0]) {
				case "", "#" -> {}
				case "/", "as" -> {
					ServerPlayer p = a[0].equals("as") ? player(s, a[1]) : null;
					try { System.out.println("[command] result " + s.commands.execute((p == null ? line.trim() : rest[2]).substring(1), new CommandSourceStack(s, p, p == null ? 4 : 0))); }
					catch (CommandSyntaxException e) { System.out.println("[command] " + e.getMessage()); }
				}
				case "join" -> s.join(a[1]);
				case "move" -> {
					ServerPlayer p = player(s, a[1]);
					if (a.length > 4) p.m_6021_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
					WarpLoginProtection.input(p);
				}
				case "tick" -> { for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) s.tick(); }
				case "warp" -> KnowledgeSavedData.get(s).update(player(s, a[1]).m_20148_(), x -> 0,
					k -> { k.setWarp(WarpKind.valueOf(a[2].toUpperCase()), Integer.parseInt(a[3])); k.setWarpCounter(k.totalWarp()); return null; });
				case "give" -> player(s, a[1]).held = new ItemStack(Items.byId(a[2]), 1);
				case "wear" -> {
					Item i = Items.byId(a[2]);
					if (ReloadableServerResources.curios.contains(i.toString())) player(s, a[1]).worn.add(new ItemStack(i, 1)); else System.out.println("No curio slot takes " + i);
				}
				case "say" -> {
					ServerChatEvent e = new ServerChatEvent(player(s, a[1]), rest[2]);
					MinecraftForge.EVENT_BUS.post(e);
					System.out.println("<" + a[1] + "> " + e.getMessage().getString());
				}
				case "?" -> System.out.println(String.join(" ", s.commands.suggest(line.stripLeading().substring(1).stripLeading(), new CommandSourceStack(s, null, 4))));
				case "setblock" -> level.m_7731_(pos(a), BuiltInRegistries.f_256975_.get(new ResourceLocation(a[4])).m_49966_(), 3);
				case "put" -> {
					Container c = (Container) level.m_7702_(pos(a));
					c.m_6836_(Integer.parseInt(a[4]), new ItemStack(Items.byId(a[5]), a.length > 6 ? Integer.parseInt(a[6]) : 1)); c.m_6596_();
				}
				case "block" -> { BlockEntity be = level.m_7702_(pos(a)); System.out.println(level.m_8055_(pos(a)) + (be == null ? "" : " " + be.m_187480_())); }
				case "state" -> {
					ServerPlayer p = player(s, a[1]);
					PlayerKnowledge k = KnowledgeSavedData.get(s).snapshot(p.m_20148_()).orElseGet(PlayerKnowledge::new);
					System.out.printf("%s at %.1f %.1f %.1f, tick %d%nwarp: permanent %d, sticky %d, temporary %d%neffects: %s%nWarpTheory: %s%n", p.name, p.m_20185_(), p.m_20186_(), p.m_20189_(), p.f_19797_,
						k.warp(WarpKind.PERMANENT), k.warp(WarpKind.STICKY), k.warp(WarpKind.TEMPORARY), p.effects.values(), p.getPersistentData().m_128469_("WarpTheory"));
				}
				case "kill" -> {
					ServerPlayer old = player(s, a[1]);
					boolean death = a.length < 3;
					s.m_6846_().m_11314_().remove(old);
					ServerPlayer p = death ? s.add(old.name, 0.5, 0, 0.5) : s.add(old.name, old.m_20185_(), old.m_20186_(), old.m_20189_());
					if (s.local == old) net.minecraft.client.Minecraft.m_91087_().f_91074_ = s.local = p;
					MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old, death));
					MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p, !death));
				}
				case "unload" -> {
					LevelChunk c = level.m_7726_().loaded.remove(chunk(a));
					UNLOADED.put(chunk(a), Map.entry(c, c.m_62954_().values().stream().map(BlockEntity::m_187482_).toList()));
					c.m_62954_().clear();
				}
				case "load" -> {
					var e = UNLOADED.remove(chunk(a));
					level.m_7726_().loaded.put(chunk(a), e.getKey());
					for (CompoundTag t : e.getValue()) {
						BlockPos pos = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
						level.addBlockEntity(BlockEntity.m_155241_(pos, e.getKey().m_8055_(pos), t));
					}
				}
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

	private static ServerPlayer player(MinecraftServer s, String name) { return Objects.requireNonNull(s.m_6846_().m_11255_(name), "no player " + name); }
	private static long chunk(String[] a) { return ServerChunkCache.key(Integer.parseInt(a[1]), Integer.parseInt(a[2])); }
	private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }
}
