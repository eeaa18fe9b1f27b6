/*
 * Tests the add-on end to end by driving one shared server through text commands and checking what
 * it prints. run swaps System.out for a buffer, feeds each line to Main.run and returns the
 * captured text; the first call creates the server in a temporary directory and joins the player
 * Local, which is the only player with a client. Helpers build event commands, read a player's
 * warp tag, edit the TOML config and reload. Tests share the server, so each uses its own player
 * name and coordinates, and calm sets every player's warp to 0 after each test.
 */
package garvolor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WarpTest {
	/**
	 * Temporary directory of the shared server; config, datapacks and scripts are written under
	 * it.
	 */
	static Path dir;
	static MinecraftServer server;
	static { run(); }

	/**
	 * Synchronized so output from concurrent callers cannot mix into one buffer; the old stream is
	 * restored in finally even when a command throws, and any exception is rethrown unchecked.
	 */
	static synchronized String run(String... lines) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Auto-flush puts each printed line into the buffer before toString reads it.
		System.setOut(new PrintStream(out, true));
		try {
			if (server == null) { dir = Files.createTempDirectory("warp"); server = new MinecraftServer(dir); Main.run(server, "join Local"); }
			for (String l : lines) Main.run(server, l);
		} catch (Exception e) { throw new IllegalStateException(e); } finally { System.setOut(old); }
		return out.toString();
	}
	/**
	 * Joins, places and warps the player in a first run whose output is dropped, so the returned
	 * text holds only the given lines' output.
	 */
	static String at(String name, int x, int z, String... lines) {
		run("join " + name, "move " + name + " " + x + " 0 " + z, "warp " + name + " temporary 60");
		return run(lines);
	}
	static String ev(String who, String id) { return "/warptheory event " + who + " " + id; }
	static ServerPlayer player(String name) { return server.m_6846_().m_11255_(name); }
	/**
	 * On failure the message shows the whole captured output.
	 */
	static void has(String out, String... parts) { for (String p : parts) assertTrue(out.contains(p), p + " not in:\n" + out); }
	static int charges(String name, String id) { return WarpState.tag(player(name)).m_128451_(id); }
	static String block(int x, int y, int z) { return server.m_129783_().m_8055_(new BlockPos(x, y, z)).toString(); }
	static Path write(String file, String text) throws Exception { Path p = dir.resolve(file); Files.createDirectories(p.getParent()); return Files.writeString(p, text); }
	/**
	 * Writes the value into the TOML file on disk, then reloads so the server reads it; the reload
	 * output is returned.
	 */
	static String config(Object value, String... path) {
		try (var c = CommentedFileConfig.of(dir.resolve("config/warptheory-common.toml"))) { c.load(); c.set(List.of(path), value); c.save(); }
		return run("reload");
	}

	/** Every player's warp back to 0, so no test's events run on into another. */
	@AfterEach void calm() { for (ServerPlayer p : List.copyOf(server.m_6846_().m_11314_())) run("warp " + p.name + " temporary 0", "warp " + p.name + " sticky 0"); run("tick"); }

	@Test void start() {
		// The newline after warptheory:amulet makes sure the normal recipe is listed, since
		// amulet_easy would also contain the bare name.
		has(run("join Starter", "recipes"), "Visual[action=easy_recipes", "warptheory:amulet\n");
		assertTrue(Files.exists(dir.resolve("config/warptheory-common.toml")));
		assertEquals(100, Content.FRIEND.get().m_20615_(server.m_129783_()).m_21233_());
	}

	@Test void configFlagsAndGates() {
		at("Conf", 0, 0);
		config(false, "events", "poison", "enabled"); config(false, "general", "allowGlobalWarpEffects"); config(50, "events", "bats", "minimumWarp");
		// Both the disabled poison event and the global rain event are refused.
		has(run(ev("Conf", "poison"), ev("Conf", "rain")), "result 0\n[command] result 0");
		assertEquals(50, WarpConfig.enabled().stream().filter(e -> e.id().equals("bats")).findFirst().get().severity());
		config(true, "events", "poison", "enabled"); config(true, "general", "allowGlobalWarpEffects"); config(8, "events", "bats", "minimumWarp");
		assertTrue(WarpConfig.enabled().containsAll(List.of(WarpRules.find("bats"), WarpRules.find("rain"), WarpRules.find("poison"))));
	}

	@Test void warpOverTime() {
		// With 10000 warp no charge exists after 1999 ticks, but a message arrives within the next
		// 200.
		String out = at("Timer", 48, 0, "warp Timer temporary 10000", "tick 1999");
		assertEquals("{}", WarpState.tag(player("Timer")).toString());
		has(out + run("tick 200"), "[chat to Timer]");
		// Dropping warp to 0 sends clear and leaves the tag empty again.
		has(run("warp Timer temporary 0", "tick"), "[packet to Timer] warptheory:events Visual[action=clear");
		assertEquals("{}", WarpState.tag(player("Timer")).toString());
	}

	@Test void effects() {
		has(at("Sick", 0, 0, ev("Sick", "poison"), "tick 100", ev("Sick", "poison"), ev("Sick", "jump"), ev("Sick", "nausea"), ev("Sick", "blind"), "state Sick"),
			"You feel sick", "poison 700 ticks, amplifier 0, incurable", "jump_boost 400 ticks, amplifier 20", "nausea 400", "blindness 400");
	}

	@Test void fall() {
		// A chest holding five diamonds in slot 3 sits inside the area the fall hollows out.
		at("Faller", 48, 48, "setblock 49 -1 49 chest", "put 49 -1 49 3 minecraft:diamond 5", ev("Faller", "fall"));
		// Two sampled spots become vanishing blocks while a third keeps its stone.
		assertEquals(List.of("warptheory:vanish", "warptheory:vanish", "minecraft:stone"), List.of(block(44, -64, 52), block(52, -1, 43), block(53, -20, 48)));
		// A second fall during the first is refused.
		has(run(ev("Faller", "fall"), "tick 79"), "result 0");
		assertEquals(-64, player("Faller").m_20186_());
		// The 80th tick of the fall returns the player from y -64 to y 0.
		run("tick");
		assertEquals(0, player("Faller").m_20186_());
		// The chest and its contents come back unchanged.
		has(run("tick", "block 49 -1 49"), "minecraft:chest {Items:[{id:\"minecraft:diamond\",Count:5,Slot:3}]}");
	}

	@Test void rain() {
		// Puts the weather in a known state so the first rain event can succeed and the second,
		// with rain already on, returns 0.
		server.m_129783_().m_6106_().m_5557_(false);
		has(at("Rainy", 0, 0, ev("Rainy", "rain"), ev("Rainy", "rain")), "raining: true", "thundering: true", "result 1", "result 0");
	}

	@Test void spawns() {
		has(at("Spawner", -48, 48, ev("Spawner", "bats"), ev("Spawner", "friend"), ev("Spawner", "livestock"), "tick 5", "warp Spawner temporary 100", ev("Spawner", "wither"), "tick 20"),
			"minecraft:bat spawned", "entity.bat.ambient", "warptheory:friend spawned", " named ", "[client] draws warptheory:friend with CreeperRenderer", "minecraft:wither spawned", "lightning_bolt spawned", "entity.generic.explode", "explosion_emitter");
		// At least one entity whose class is exactly Mob stands at y 24 or higher.
		assertTrue(server.m_129783_().entities.stream().anyMatch(e -> e.m_20186_() >= 24 && e.getClass() == net.minecraft.world.entity.Mob.class));
	}

	@Test void lightning() {
		has(at("Struck", -48, -48, ev("Struck", "lightning"), "tick 1000"), "minecraft:lightning_bolt spawned");
	}

	@Test void decayAndSwampExcludeEachOther() {
		at("Rot", 0, 48, ev("Rot", "decay"));
		int before = charges("Rot", "decay");
		// While decay charges remain, swamp is refused, and decay keeps being spent over 100
		// ticks.
		has(run(ev("Rot", "swamp"), "tick 100"), "result 0");
		assertTrue(charges("Rot", "decay") < before);
		// The reverse order is refused too; the newline keeps "result 1" from matching a longer
		// number.
		has(at("Bog", 0, -48, ev("Bog", "swamp"), ev("Bog", "decay")), "result 1\n", "result 0");
	}

	@Test void blinkWindAcceleration() {
		at("Hop", 48, -48, ev("Hop", "blink"), ev("Hop", "wind"));
		long day = server.m_129783_().m_46468_();
		has(run(ev("Hop", "acceleration"), "tick 40"), "Blink[", "set_entity_motion");
		assertNotEquals(48.0, player("Hop").m_20185_());
		// Acceleration advances the day time 3 per tick, so 40 ticks add 120.
		assertEquals(day + 40 * 3, server.m_129783_().m_46468_());
	}

	@Test void chests() {
		String out = at("Hoarder", -48, 0, "setblock -46 0 0 chest", "setblock -50 0 1 chest", "put -46 0 0 0 minecraft:diamond 3", "put -50 0 1 0 minecraft:stick 7",
			ev("Hoarder", "chests"), "tick 400", "block -46 0 0", "block -50 0 1");
		has(out, "minecraft:block.chest.");
		// Fails only when both chests still show their original stacks, so at least one must have
		// changed.
		assertFalse(out.contains("Count:3,Slot:0}]}\n") && out.contains("Count:7,Slot:0}]}\n"), out);
	}

	@Test void fakeSounds() {
		String out = at("Jumpy", 0, 0, ev("Jumpy", "fakeexplosion"), ev("Jumpy", "fakecreeper"), "tick 20");
		has(out, "entity.generic.explode", "entity.creeper.primed");
		// Fake sounds play without any chat message to the player.
		assertFalse(out.contains("[chat to Jumpy]"));
	}

	/**
	 * Uses Local because ear sounds need the client to play them and report Heard.
	 */
	@Test void earsOnTheLocalClient() {
		String out = run("move Local -48 0 -48", "warp Local temporary 60", ev("Local", "ears"));
		int n = charges("Local", "ears");
		has(out + run("tick 400"), "Visual[action=ears, pos=0, 0, 0, amount=" + n + "]", "[client] hears", "[packet to server] warptheory:events Heard");
		assertTrue(charges("Local", "ears") < n);
	}

	@Test void bloodOnTheLocalClient() {
		run("move Local -48 0 -48", "warp Local temporary 60", ev("Local", "blood"));
		WarpState.add(player("Local"), "blood", 30);
		has(run("tick 200"), "action=blood, pos=", "particle warptheory:blood", "action=clear_blood");
		assertEquals(0, charges("Local", "blood"));
	}

	@Test void tongue() {
		at("Mumble", 0, 0, ev("Mumble", "tongue"));
		int n = charges("Mumble", "tongue");
		// The chat line is not passed on verbatim, and one tongue charge is spent.
		assertFalse(run("say Mumble hello there friend").contains("<Mumble> hello there friend"));
		assertEquals(n - 1, charges("Mumble", "tongue"));
		// Four characters outside the Basic Multilingual Plane, each a surrogate pair, must come
		// through intact once § formatting codes are stripped.
		assertEquals("𝄞𝄞𝄞𝄞", WarpEvents.garble("𝄞𝄞𝄞𝄞", net.minecraft.util.RandomSource.m_216335_(3)).replaceAll("§.", ""));
	}

	@Test void eventCommand() {
		// Lines starting with ? ask for completions: all ids for an empty argument, only those
		// starting with fa otherwise; run as the player himself the command is not found, and an
		// unknown player gives an error.
		has(at("Caller", 0, 0, "? warptheory event Caller ", "? warptheory event Caller fa", ev("Caller", "nothing"), ev("Caller", "jump"),
			"as Caller /warptheory event Caller jump", ev("Nobody", "jump")),
			"poison", "fakecreeper fakeexplosion fall\n", "result 0\n", "result 1\n", "Unknown or incomplete command", "No player was found");
	}

	@Test void clearCommand() {
		has(at("Clean", 0, 0, ev("Clean", "bats"), ev("Clean", "fall"), "/warptheory clear Clean"), "Visual[action=clear");
		// Clear keeps only the two fall keys, so the running fall can still return the player.
		assertEquals(List.of("fallReturn", "fallUntil"), List.copyOf(WarpState.tag(player("Clean")).m_128431_()));
		// Lets the 80-tick fall finish before the next test.
		run("tick 90");
	}

	@Test void deathAndEndReturn() {
		assertFalse(at("Mortal", 0, 0, ev("Mortal", "bats"), "kill Mortal end").contains("action=clear"));
		assertTrue(charges("Mortal", "bats") > 0);
		has(run("kill Mortal"), "Visual[action=clear");
		assertEquals("{}", player("Mortal").getPersistentData().toString());
	}

	@Test void loginProtection() {
		// A player who joined but has not moved yet gets no event; after moving the event runs.
		has(run("join Late", "warp Late temporary 60", ev("Late", "poison")), "result 0");
		has(run("move Late", ev("Late", "poison")), "Visual[action=ears", "result 1");
	}

	@Test void datapackRowsAndDecodeRules() throws Exception {
		Path p = write("world/datapacks/p/data/p/warptheory/events/e.json", """
			[{"id":"queue","severity":5,"behavior":"bats"},{"id":"a","severity":5,"behavior":"bats","params":{"count":[1]}},
			 {"id":"b","severity":5,"behavior":"bats","params":{"count":[1.5,2]}},{"id":"c","severity":5,"behavior":"bats","params":{"count":[5,2]}},
			 {"id":"d","severity":0,"behavior":"bats"},{"id":"f","severity":5,"behavior":"bats","params":{"count":[1,100001]}},{"id":"e","severity":5,"behavior":"nope"},{"id":"z","severity":5,"behavior":"poison","order":1},
			 {"id":"y","severity":5,"behavior":"poison","order":1},{"id":"off","severity":5,"behavior":"poison","enabled":false},{"id":"bats","modify":true,"severity":2}]""");
		// Each bad row is reported by id with its reason: reserved id, wrong param shape,
		// non-integer, reversed bounds, severity or bounds out of 1..100000, and unknown behavior.
		has(run("reload"), "\"queue\"", "Reserved state id", "\"a\"", "must be [min,max]", "\"b\"", "Rounding necessary", "\"c\"", "reversed bounds", "\"d\"", "outside 1..100000", "\"f\"", "within 1..100000", "\"e\"", "unknown nope");
		// Rows with an order value come first, here y before z.
		assertEquals(List.of("y", "z"), WarpRules.EVENTS.stream().limit(2).map(WarpRules.Event::id).toList());
		// A modify row changes the existing bats event in place.
		assertEquals(2, WarpRules.find("bats").severity());
		// The disabled row off is refused.
		has(at("Packer", 0, 0, ev("Packer", "z"), ev("Packer", "off")), "You feel sick", "result 0");
		Files.delete(p);
		run("reload");
		assertNull(WarpRules.find("z"));
	}

	@Test void kubejsScript() throws Exception {
		// The script adds an event that marks the player on start and moves him to 9, 0, 9 on
		// ticks, and lowers bats to severity 3.
		Path p = write("kubejs/server_scripts/s.js", "WarpTheoryEvents.events(e => { e.create('kubejs:shout', 5).onStart(p => p.getPersistentData().m_128405_('shouted', 1)).onTick(p => p.m_6021_(9, 0, 9)); e.severity('bats', 3) })");
		run("reload");
		assertEquals(3, WarpRules.find("bats").severity());
		has(at("Shouter", 0, 0, ev("Shouter", "kubejs:shout"), "tick 40"), "result 1");
		assertEquals(1, player("Shouter").getPersistentData().m_128451_("shouted"));
		assertEquals(9, player("Shouter").m_20185_());
		Files.delete(p);
		run("reload");
		assertNull(WarpEventTypes.get("kubejs:shout"));
	}

	@Test void talismanWaitsForLogin() {
		// Curio slots reject the plain item; the amulet goes on before the player's first move.
		has(run("join Saint", "wear Saint warptheory:something", "warp Saint sticky 10000", "wear Saint warptheory:amulet", "tick 500"), "No curio slot takes warptheory:something");
		// The amulet leaves warp untouched until the player has moved.
		assertEquals(10000, WarpState.total(player("Saint")));
		run("move Saint", "tick 500");
		// After the move the amulet lowers warp and a queue appears in the tag.
		assertTrue(WarpState.total(player("Saint")) < 10000 && WarpState.tag(player("Saint")).m_128441_("queue"));
	}

	@Test void easyRecipes() {
		has(config(true, "general", "wussMode") + run("recipes"), "easy_recipes, pos=0, 0, 0, amount=1]", "warptheory:amulet_easy\nwarptheory:something_easy\n");
		config(false, "general", "wussMode");
		assertFalse(run("recipes").contains("easy"));
	}

	@Test void vanishingAcrossUnloadAndLevelUnload() {
		BlockPos pos = new BlockPos(60, -2, 60);
		long now = server.m_129783_().m_46467_();
		// hide returns true when the dirt is replaced with a vanishing block until tick now + 10.
		assertTrue(VanishingBlock.hide(server.m_129783_(), pos, now + 10));
		// Block 60, 60 lies in chunk 3, 3, so the restore time passes while its chunk is unloaded.
		run("tick 5", "unload 3 3", "tick 20", "load 3 3");
		assertEquals("warptheory:vanish", block(60, -2, 60));
		run("tick");
		// The first tick after reloading the chunk restores the dirt.
		assertEquals("minecraft:dirt", block(60, -2, 60));
		VanishingBlock.hide(server.m_129783_(), pos, now + 30);
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.LevelEvent.Unload(server.m_129783_()));
		run("tick 40");
		// After a level unload event the pending restore does not run, even 40 ticks late, until
		// the chunk loads again.
		assertEquals("warptheory:vanish", block(60, -2, 60));
		run("unload 3 3", "load 3 3", "tick");
		assertEquals("minecraft:dirt", block(60, -2, 60));
	}

	@Test void dataGeneration() throws Exception {
		run("data");
		for (String f : List.of("amulet", "amulet_easy", "something", "something_easy"))
			assertEquals(-1, Files.mismatch(Path.of("src/generated/resources/data/warptheory/recipes/" + f + ".json"), dir.resolve("src/generated/resources/data/warptheory/recipes/" + f + ".json")));
	}

	@Test void publicCalls() {
		ServerPlayer p = player("Local");
		run("warp Local temporary 30");
		WarpState.purge(p);
		assertEquals(0, WarpState.total(p));
		// Purging sets warp to 0 but queues at least three events.
		assertTrue(WarpState.tag(p).m_128437_("queue", 8).size() >= 3);
		assertArrayEquals(new int[] { 2, 0, 0 }, WarpRules.remove(5, 3, 2, 20, 4, true));
		assertArrayEquals(new int[] { 5, 0, 0 }, WarpRules.remove(5, 3, 2, 20, 4, false));
		assertArrayEquals(new int[] { 2, 0, 0 }, WarpRules.remove(5, 0, 0, 3, 0, true));
		// Thresholds: 10 is minor, 11 to 25 average, 26 to 50 major, above 50 deadly.
		assertEquals(List.of("minorwarp", "averagewarp", "averagewarp", "majorwarp", "majorwarp", "deadlywarp"), List.of(10, 11, 25, 26, 50, 51).stream().map(WarpRules::severityKey).toList());
		WarpEventTypes.Behavior b = (q, e) -> true;
		WarpEventTypes.register("test:mine", b);
		assertSame(b, WarpEventTypes.get("test:mine"));
		// Registering an id that already exists throws.
		assertThrows(IllegalArgumentException.class, () -> WarpEventTypes.register("bats", b));
	}

	@Test void rules() {
		// With 25 warp and a single event of severity 20, purging queues three entries.
		assertEquals(3, WarpRules.purgeQueue(25, List.of(new WarpRules.Event("x", 20, false)), n -> 0).size());
		var all = List.of(new WarpRules.Event("a", 1, false), new WarpRules.Event("b", 5, false), new WarpRules.Event("c", 9, false));
		// With warp 5 only a and b qualify, so the random bound is 2 and index 1 picks b.
		assertEquals("b", WarpRules.choose(5, all, n -> { assertEquals(2, n); return 1; }).id());
		assertNull(WarpRules.choose(0, all, n -> 0));
		ServerPlayer p = server.m_6846_().m_11314_().get(0);
		WarpState.tag(p).m_128473_("queue");
		WarpState.queue(p, "ghost"); WarpState.queue(p, "poison");
		assertEquals("poison", WarpState.dequeue(p));
		assertNull(WarpState.dequeue(p));
		assertEquals("[\"ghost\"]", WarpState.tag(p).m_128437_("queue", 8).toString());
		WarpState.add(p, "k", Integer.MAX_VALUE); WarpState.add(p, "k", 5);
		// Adding past Integer.MAX_VALUE stays at the maximum instead of wrapping.
		assertEquals(Integer.MAX_VALUE, WarpState.tag(p).m_128451_("k"));
	}

	@Test void spectatorWaits() {
		at("Watcher", 0, 0, ev("Watcher", "bats"));
		int n = charges("Watcher", "bats");
		player("Watcher").spectator = true;
		run("tick 40");
		// A spectator's charges are not spent.
		assertEquals(n, charges("Watcher", "bats"));
	}
}
