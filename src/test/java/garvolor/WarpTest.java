package garvolor;

import static garvolor.Console.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class WarpTest {
    static void has(String out, String... parts) { for (String p : parts) assertTrue(out.contains(p), p + " not in:\n" + out); }
    static int charges(String name, String id) { return WarpState.tag(player(name)).m_128451_(id); }
    static String block(int x, int y, int z) { return server.m_129783_().m_8055_(new BlockPos(x, y, z)).toString(); }
    static void write(String file, String text) throws Exception { Path p = dir.resolve(file); Files.createDirectories(p.getParent()); Files.writeString(p, text); }
    static String config(String from, String to) throws Exception {
        Path p = dir.resolve("config/warptheory-common.toml");
        Files.writeString(p, Files.readString(p).replaceFirst(from, to));
        return run("reload");
    }

    @Test void start() {
        has(run("join Starter"), "Visual[action=easy_recipes");
        assertTrue(Files.exists(dir.resolve("config/warptheory-common.toml")));
        assertEquals(100, Content.FRIEND.get().m_20615_(server.m_129783_()).m_21233_());
        assertNotNull(Content.SNAPSHOT.get().m_155264_(BlockPos.f_121853_, Content.VANISH.get().m_49966_()));
        has(run("recipes"), "warptheory:amulet\n");
    }

    @Test void configFlagsAndGates() throws Exception {
        at("Conf", 0, 0);
        config("(\\[events.poison\\]\\s*(#[^\\n]*\\n\\s*)*)enabled = true", "$1enabled = false");
        config("allowGlobalWarpEffects = true", "allowGlobalWarpEffects = false");
        has(config("(\\[events.bats\\]\\s*(#[^\\n]*\\n\\s*)*(enabled = true\\s*(#[^\\n]*\\n\\s*)*)?)minimumWarp = 8", "$1minimumWarp = 50"));
        has(run("/warptheory event Conf poison", "/warptheory event Conf rain"), "result 0\n[command] result 0");
        assertEquals(50, WarpConfig.enabled().stream().filter(e -> e.id().equals("bats")).findFirst().get().severity());
        assertFalse(WarpConfig.enabled().stream().anyMatch(e -> e.id().equals("poison") || e.id().equals("rain")));
        config("enabled = false", "enabled = true"); config("allowGlobalWarpEffects = false", "allowGlobalWarpEffects = true"); config("minimumWarp = 50", "minimumWarp = 8");
        assertSame(WarpRules.find("bats"), WarpConfig.enabled().stream().filter(e -> e.id().equals("bats")).findFirst().get());
    }

    @Test void warpOverTime() {
        String out = at("Timer", 48, 0, "warp Timer temporary 10000", "tick 1999");
        assertEquals("{}", WarpState.tag(player("Timer")).toString());
        has(out + run("tick 200"), "[chat to Timer]");
        has(run("warp Timer temporary 0", "tick"), "[packet to Timer] warptheory:events Visual[action=clear");
        assertEquals("{}", WarpState.tag(player("Timer")).toString());
    }

    @Test void effects() {
        has(at("Sick", 0, 0, "/warptheory event Sick poison", "tick 100", "/warptheory event Sick poison", "/warptheory event Sick jump", "/warptheory event Sick nausea", "/warptheory event Sick blind", "state Sick"),
            "You feel sick", "minecraft:poison 700 ticks, amplifier 0, incurable", "minecraft:jump_boost 400 ticks, amplifier 20", "minecraft:nausea 400", "minecraft:blindness 400");
    }

    @Test void fall() {
        at("Faller", 48, 48, "setblock 49 -1 49 chest", "put 49 -1 49 3 minecraft:diamond 5", "/warptheory event Faller fall");
        assertEquals("warptheory:vanish", block(49, -1, 49));
        assertEquals("warptheory:vanish", block(44, -64, 52));
        assertEquals("minecraft:stone", block(53, -20, 48));
        has(run("/warptheory event Faller fall", "tick 79"), "result 0");
        assertEquals(-64, player("Faller").m_20186_());
        run("tick");
        assertEquals(0, player("Faller").m_20186_());
        has(run("tick", "block 49 -1 49"), "minecraft:chest {Items:[{id:\"minecraft:diamond\",Count:5,Slot:3}]}");
    }

    @Test void rain() {
        has(at("Rainy", 0, 0, "/warptheory event Rainy rain", "/warptheory event Rainy rain"), "[level] raining: true", "[level] thundering: true", "result 1", "result 0");
    }

    @Test void spawns() {
        has(at("Spawner", -48, 48, "/warptheory event Spawner bats", "/warptheory event Spawner friend", "/warptheory event Spawner livestock", "tick 5"),
            "minecraft:bat spawned", "warptheory:friend spawned", " named ", "entity.bat.ambient");
        assertTrue(server.m_129783_().entities.stream().anyMatch(e -> e.m_20186_() >= 24 && List.of("cow", "pig", "sheep").contains(net.minecraft.core.registries.BuiltInRegistries.of(net.minecraft.core.registries.Registries.f_256939_).getKey(e.m_6095_()).getPath())));
        has(run("warp Spawner temporary 100", "/warptheory event Spawner wither", "tick 20"), "minecraft:wither spawned", "minecraft:lightning_bolt spawned", "entity.generic.explode", "[particles] minecraft:explosion_emitter");
    }

    @Test void lightning() {
        has(at("Struck", -48, -48, "/warptheory event Struck lightning", "tick 1000"), "minecraft:lightning_bolt spawned");
    }

    @Test void decayAndSwampExcludeEachOther() {
        at("Rot", 0, 48, "/warptheory event Rot decay");
        int before = charges("Rot", "decay");
        has(run("/warptheory event Rot swamp", "tick 100"), "result 0");
        assertTrue(charges("Rot", "decay") < before);
        has(at("Bog", 0, -48, "/warptheory event Bog swamp", "/warptheory event Bog decay"), "result 1\n", "result 0");
    }

    @Test void blinkWindAcceleration() {
        at("Hop", 48, -48, "/warptheory event Hop blink", "/warptheory event Hop wind");
        long day = server.m_129783_().m_46468_();
        has(run("/warptheory event Hop acceleration", "tick 40"), "Blink[", "set_entity_motion");
        assertNotEquals(48.0, player("Hop").m_20185_());
        assertEquals(day + 40 * 3, server.m_129783_().m_46468_());
    }

    @Test void chests() {
        at("Hoarder", -48, 0, "setblock -46 0 0 chest", "setblock -50 0 1 chest", "put -46 0 0 0 minecraft:diamond 3", "put -50 0 1 0 minecraft:stick 7");
        String out = run("/warptheory event Hoarder chests", "tick 400", "block -46 0 0", "block -50 0 1");
        has(out, "minecraft:block.chest.");
        assertFalse(out.contains("Count:3,Slot:0}]}\n") && out.contains("Count:7,Slot:0}]}\n"), out);
    }

    @Test void fakeSounds() {
        String out = at("Jumpy", 0, 0, "/warptheory event Jumpy fakeexplosion", "/warptheory event Jumpy fakecreeper", "tick 20");
        has(out, "minecraft:entity.generic.explode", "minecraft:entity.creeper.primed");
        assertFalse(out.contains("[chat to Jumpy]"));
    }

    @Test void earsOnTheLocalClient() {
        String out = run("move Local -48 0 -48", "warp Local temporary 60", "/warptheory event Local ears");
        int n = charges("Local", "ears");
        has(out, "Visual[action=ears, pos=0, 0, 0, amount=" + n + "]");
        has(run("tick 400"), "[client] hears", "[packet to server] warptheory:events Heard");
        assertTrue(charges("Local", "ears") < n);
    }

    @Test void bloodOnTheLocalClient() {
        has(run("move Local -48 0 -48", "warp Local temporary 60", "/warptheory event Local blood", "tick 100"),
            "Visual[action=blood, pos=", ", 0, ", "[client] particle warptheory:blood", "Visual[action=clear_blood");
        assertEquals(0, charges("Local", "blood"));
    }

    @Test void tongue() {
        at("Mumble", 0, 0, "/warptheory event Mumble tongue");
        int n = charges("Mumble", "tongue");
        String out = run("say Mumble hello there friend");
        assertFalse(out.contains("<Mumble> hello there friend"), out);
        assertEquals(n - 1, charges("Mumble", "tongue"));
        assertEquals("𝄞𝄞𝄞𝄞", WarpEvents.garble("𝄞𝄞𝄞𝄞", net.minecraft.util.RandomSource.m_216335_(3)).replaceAll("§.", ""));
    }

    @Test void eventCommand() {
        has(at("Caller", 0, 0, "? warptheory event Caller ", "? warptheory event Caller fa", "/warptheory event Caller nothing", "/warptheory event Caller jump"),
            "poison", "fakecreeper fakeexplosion fall\n", "result 0\n", "result 1\n");
        has(run("as Caller /warptheory event Caller jump", "/warptheory event Nobody jump"), "Unknown or incomplete command", "No player was found");
    }

    @Test void clearCommand() {
        at("Clean", 0, 0, "/warptheory event Clean bats", "/warptheory event Clean fall");
        has(run("/warptheory clear Clean"), "Visual[action=clear");
        assertEquals(List.of("fallReturn", "fallUntil"), List.copyOf(WarpState.tag(player("Clean")).m_128431_()));
        run("tick 90");
    }

    @Test void deathAndEndReturn() {
        at("Mortal", 0, 0, "/warptheory event Mortal bats");
        assertFalse(run("kill Mortal end").contains("action=clear"));
        assertTrue(charges("Mortal", "bats") > 0);
        has(run("kill Mortal"), "Visual[action=clear");
        assertEquals("{}", player("Mortal").getPersistentData().toString());
    }

    @Test void loginProtection() {
        has(run("join Late", "warp Late temporary 60", "/warptheory event Late poison"), "result 0");
        has(run("move Late", "/warptheory event Late poison"), "Visual[action=ears", "result 1");
    }

    @Test void datapackRows() throws Exception {
        write("world/datapacks/p/data/p/warptheory/events/e.json", """
            [{"id":"queue","severity":5,"behavior":"bats"},{"id":"a","severity":5,"behavior":"bats","params":{"count":[1]}},
             {"id":"b","severity":5,"behavior":"bats","params":{"count":[1.5,2]}},{"id":"c","severity":5,"behavior":"bats","params":{"count":[5,2]}},
             {"id":"d","severity":0,"behavior":"bats"},{"id":"e","severity":5,"behavior":"nope"},{"id":"z","severity":5,"behavior":"poison","order":1},
             {"id":"y","severity":5,"behavior":"poison","order":1},{"id":"bats","modify":true,"severity":2}]""");
        String out = run("reload");
        has(out, "\"queue\"", "Reserved state id", "\"a\"", "must be [min,max]", "\"b\"", "Rounding necessary", "\"c\"", "reversed bounds", "\"d\"", "outside 1..100000", "\"e\"", "behavior: unknown nope");
        assertEquals(List.of("y", "z"), WarpRules.EVENTS.stream().limit(2).map(WarpRules.Event::id).toList());
        assertEquals(2, WarpRules.find("bats").severity());
        has(at("Packer", 0, 0, "/warptheory event Packer z"), "You feel sick");
        Files.delete(dir.resolve("world/datapacks/p/data/p/warptheory/events/e.json"));
        run("reload");
        assertNull(WarpRules.find("z"));
    }

    @Test void kubejsScript() throws Exception {
        write("kubejs/server_scripts/s.js", "WarpTheoryEvents.events(e => { e.create('kubejs:shout', 5).onStart(p => p.getPersistentData().m_128405_('shouted', 1)).onTick(p => p.m_6021_(9, 0, 9)); e.severity('bats', 3) })");
        run("reload");
        assertEquals(3, WarpRules.find("bats").severity());
        has(at("Shouter", 0, 0, "/warptheory event Shouter kubejs:shout", "tick 40"), "result 1");
        assertEquals(1, player("Shouter").getPersistentData().m_128451_("shouted"));
        assertEquals(9, player("Shouter").m_20185_());
        Files.delete(dir.resolve("kubejs/server_scripts/s.js"));
        run("reload");
        assertNull(WarpEventTypes.get("kubejs:shout"));
    }

    @Test void talisman() {
        run("join Saint", "warp Saint sticky 10000", "wear Saint warptheory:amulet", "tick 500");
        assertEquals(10000, WarpState.knowledge(player("Saint")).totalWarp());
        run("move Saint", "tick 500");
        assertTrue(WarpState.knowledge(player("Saint")).totalWarp() < 10000);
        assertTrue(WarpState.tag(player("Saint")).m_128441_("queue"));
    }

    @Test void easyRecipes() throws Exception {
        has(config("wussMode = false", "wussMode = true"), "Visual[action=easy_recipes, pos=0, 0, 0, amount=1]");
        has(run("recipes"), "warptheory:amulet_easy\nwarptheory:something_easy\n");
        config("wussMode = true", "wussMode = false");
        assertFalse(run("recipes").contains("easy"));
    }

    @Test void vanishingAcrossUnloadAndLevelUnload() {
        at("Ghost", 48, 48);
        BlockPos pos = new BlockPos(60, -2, 60);
        long now = server.m_129783_().m_46467_();
        assertTrue(VanishingBlock.hide(server.m_129783_(), pos, now + 10));
        run("unload 3 3", "tick 20", "load 3 3");
        assertEquals("warptheory:vanish", block(60, -2, 60));
        run("tick");
        assertEquals("minecraft:dirt", block(60, -2, 60));
        VanishingBlock.hide(server.m_129783_(), pos, now + 30);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.LevelEvent.Unload(server.m_129783_()));
        run("tick 40");
        assertEquals("warptheory:vanish", block(60, -2, 60));
        run("unload 3 3", "load 3 3", "tick");
        assertEquals("minecraft:dirt", block(60, -2, 60));
    }

    @Test void dataGeneration() throws Exception {
        run("data");
        for (String f : List.of("amulet", "amulet_easy", "something", "something_easy"))
            assertArrayEquals(getClass().getResourceAsStream("/data/warptheory/recipes/" + f + ".json").readAllBytes(), Files.readAllBytes(dir.resolve("src/generated/resources/data/warptheory/recipes/" + f + ".json")));
    }

    @Test void publicCalls() {
        at("Purger", 0, 0, "warp Purger temporary 30");
        WarpState.purge(player("Purger"));
        assertEquals(0, WarpState.knowledge(player("Purger")).totalWarp());
        assertTrue(WarpState.tag(player("Purger")).m_128437_("queue", 8).size() >= 3);
        assertArrayEquals(new int[] { 2, 0, 0 }, WarpRules.remove(5, 3, 2, 20, 4, true));
        assertArrayEquals(new int[] { 5, 0, 0 }, WarpRules.remove(5, 3, 2, 20, 4, false));
        assertEquals(List.of("minorwarp", "averagewarp", "majorwarp", "deadlywarp"), List.of(WarpRules.severityKey(10), WarpRules.severityKey(11), WarpRules.severityKey(50), WarpRules.severityKey(51)));
        WarpEventTypes.Behavior b = (p, e) -> true;
        WarpEventTypes.register("test:mine", b);
        assertSame(b, WarpEventTypes.get("test:mine"));
        assertThrows(IllegalArgumentException.class, () -> WarpEventTypes.register("bats", b));
    }
}
