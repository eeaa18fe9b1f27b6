// Stand-in for the game itself: a console that loads the add-on, makes the flat world and runs verbs read from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import tc4revival.content.WarpLoginProtection;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

public class Main {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) if (!run(server, line)) return;
        server.stop();
    }

    /** Runs one console line; false once the server stopped. */
    public static boolean run(MinecraftServer s, String line) {
        String[] a = line.trim().split("\\s+");
        try {
            if (line.isBlank() || line.startsWith("#")) return true;
            if (line.startsWith("/")) { s.command(null, line.trim()); return true; }
            switch (a[0]) {
                case "join" -> s.join(a[1]);
                case "move" -> {
                    ServerPlayer p = player(s, a[1]);
                    if (a.length > 4) p.m_6021_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                    WarpLoginProtection.input(p);
                }
                case "tick" -> { for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) s.tick(); }
                case "warp" -> {
                    ServerPlayer p = player(s, a[1]);
                    var kind = PlayerKnowledge.WarpKind.valueOf(a[2].toUpperCase());
                    KnowledgeSavedData.get(s).update(p.m_20148_(), p.m_217043_()::m_188503_, k -> { k.setWarp(kind, Integer.parseInt(a[3])); k.setWarpCounter(k.totalWarp()); return null; });
                }
                case "give" -> player(s, a[1]).held = new ItemStack(Items.byId(a[2]), 1);
                case "wear" -> player(s, a[1]).worn.add(new ItemStack(Items.byId(a[2]), 1));
                case "say" -> s.chat(player(s, a[1]), line.trim().split("\\s+", 3)[2]);
                case "as" -> s.command(player(s, a[1]), line.trim().split("\\s+", 3)[2]);
                case "?" -> System.out.println(String.join(" ", s.commands.suggest(line.trim().substring(1).trim(), new CommandSourceStack(s, null, 4))));
                case "setblock" -> {
                    Block b = BuiltInRegistries.f_256975_.get(new ResourceLocation(a[4]));
                    if (!BuiltInRegistries.f_256975_.getKey(b).equals(new ResourceLocation(a[4]))) throw new IllegalArgumentException("Unknown block " + a[4]);
                    s.m_129783_().m_7731_(pos(a, 1), b.m_49966_(), 3);
                }
                case "put" -> {
                    if (!(s.m_129783_().m_7702_(pos(a, 1)) instanceof Container c)) throw new IllegalArgumentException("No container there");
                    c.m_6836_(Integer.parseInt(a[4]), new ItemStack(Items.byId(a[5]), a.length > 6 ? Integer.parseInt(a[6]) : 1)); c.m_6596_();
                }
                case "block" -> {
                    var be = s.m_129783_().m_7702_(pos(a, 1));
                    System.out.println(s.m_129783_().m_8055_(pos(a, 1)) + (be == null ? "" : " " + be.m_187480_()));
                }
                case "state" -> state(s, player(s, a[1]));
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
            System.out.println("[console] " + (e instanceof ArrayIndexOutOfBoundsException ? "missing argument" : e.getMessage()));
        }
        return true;
    }

    private static ServerPlayer player(MinecraftServer s, String name) {
        ServerPlayer p = s.m_6846_().m_11255_(name);
        if (p == null) throw new IllegalArgumentException("No player " + name);
        return p;
    }
    private static BlockPos pos(String[] a, int i) { return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }

    private static void state(MinecraftServer s, ServerPlayer p) {
        var k = KnowledgeSavedData.get(s).snapshot(p.m_20148_());
        System.out.printf("%s at %.1f %.1f %.1f, tick %d, level time %d%n", p.name, p.m_20185_(), p.m_20186_(), p.m_20189_(), p.f_19797_, p.m_9236_().m_46467_());
        System.out.println("warp: " + Arrays.stream(PlayerKnowledge.WarpKind.values()).map(w -> w.name().toLowerCase() + " " + k.map(x -> x.warp(w)).orElse(0)).collect(Collectors.joining(", ")));
        System.out.println("effects: " + p.effects.values());
        System.out.println("WarpTheory: " + p.getPersistentData().m_128469_("WarpTheory"));
    }
}
