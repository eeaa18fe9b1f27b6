// Stand-in for Minecraft's ReloadableServerResources.
package net.minecraft.server;

import com.google.gson.*;
import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.event.*;
import dev.latvian.mods.kubejs.script.BindingsEvent;
import dev.latvian.mods.kubejs.script.data.DataPackEventJS;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.common.crafting.CraftingHelper;
import org.mozilla.javascript.*;
import thaumcraft.api.data.PackDataTable;
import tc4revival.compat.kubejs.ThaumcraftKubeJSPlugin;

public class ReloadableServerResources {
	private static List<KubeJSPlugin> plugins;
	private static List<String> recipes = List.of();
	public static Set<String> curios = Set.of();
	private static final ContextFactory JS = new ContextFactory() {
		@Override protected void onContextCreated(Context cx) { super.onContextCreated(cx); cx.setLanguageVersion(Context.VERSION_ES6); }
	};
	/**
	 * Reload here is one synchronized static call that reads data folders on the classpath and
	 * under world/datapacks straight from disk, plus files from the Thaumcraft KubeJS hook, rather
	 * than going through the game's pack repository and resource manager.
	 */
	public static synchronized void reload(Path gameDir) {
		int scripts = scripts(gameDir);
		DataPackEventJS virtual = new DataPackEventJS();
		ThaumcraftKubeJSPlugin.serverData(virtual);
		List<Map<String, JsonElement>> packs = new ArrayList<>();
		try { for (URL u : Collections.list(loader().getResources("data"))) if (u.getProtocol().equals("file")) packs.add(pack(Path.of(u.toURI()).getParent())); }
		catch (Exception e) { throw new IllegalStateException(e); }
		for (Path p : list(gameDir.resolve("world/datapacks"))) packs.add(pack(p));
		packs.add(virtual.files());
		String tables = PackDataTable.reloadAll(packs);
		curios = new HashSet<>();
		PackDataTable.files(packs, "curios/entities").values().forEach(f -> {
			JsonObject o = f.getValue().getAsJsonObject();
			if (o.getAsJsonArray("entities").contains(new JsonPrimitive("player"))) for (JsonElement slot : o.getAsJsonArray("slots")) for (var pack : packs)
				if (pack.get("data/curios/tags/items/" + slot.getAsString() + ".json") instanceof JsonObject tag) tag.getAsJsonArray("values").forEach(v -> curios.add(v.getAsString()));
		});
		List<String> ids = new ArrayList<>();
		// Only the ids of recipes whose Forge conditions match are kept, sorted; no recipe objects
		// are built, unlike the game's recipe manager.
		PackDataTable.files(packs, "recipes").forEach((id, f) -> { if (CraftingHelper.conditionsMatch(f.getValue().getAsJsonObject())) ids.add(id); });
		recipes = ids.stream().sorted().toList();
		System.out.println("[server] reloaded: " + tables + ", " + ids.size() + " recipes, " + scripts + " server scripts");
	}
	public static List<String> recipeIds() { return recipes; }
	private static ClassLoader loader() { return ReloadableServerResources.class.getClassLoader(); }
	private static int scripts(Path gameDir) {
		if (plugins == null) {
			plugins = new ArrayList<>();
			try {
				for (URL u : Collections.list(loader().getResources("kubejs.plugins.txt"))) try (var in = u.openStream()) {
					for (String name : new String(in.readAllBytes()).split("\\s+"))
						if (!name.isEmpty()) plugins.add((KubeJSPlugin) Class.forName(name, true, loader()).getDeclaredConstructor().newInstance());
				}
			} catch (Exception e) { throw new IllegalStateException(e); }
			plugins.forEach(KubeJSPlugin::registerEvents);
		}
		Context cx = JS.enterContext();
		try {
			ScriptableObject scope = cx.initSafeStandardObjects();
			for (EventGroup g : EventGroup.groups()) {
				Scriptable group = cx.newObject(scope);
				g.handlers.forEach((id, h) -> {
					h.clear();
					group.put(id, group, new LambdaFunction(scope, id, 1, (c, s, self, a) -> {
						Function fn = (Function) a[0];
						h.listen(e -> JS.call(c2 -> fn.call(c2, scope, scope, new Object[] { Context.javaToJS(e, scope) })));
						return Undefined.instance;
					}));
				});
				scope.put(g.name, scope, group);
			}
			plugins.forEach(p -> p.registerBindings(new BindingsEvent(scope)));
			List<Path> files = list(gameDir.resolve("kubejs/server_scripts")).stream().filter(p -> p.toString().endsWith(".js")).toList();
			for (Path f : files) try { cx.evaluateString(scope, Files.readString(f), f.getFileName().toString(), 1, null); }
				catch (Exception e) { System.out.println("[kubejs] " + f.getFileName() + ": " + e.getMessage()); }
			return files.size();
		} finally { Context.exit(); }
	}
	private static List<Path> list(Path dir) {
		try (Stream<Path> s = Files.list(dir)) { return s.sorted().toList(); } catch (java.io.IOException e) { return List.of(); }
	}
	private static Map<String, JsonElement> pack(Path root) {
		Map<String, JsonElement> files = new TreeMap<>();
		try (Stream<Path> s = Files.walk(root.resolve("data"))) {
			for (Path p : s.filter(p -> p.toString().endsWith(".json")).toList()) files.put(root.relativize(p).toString(), JsonParser.parseString(Files.readString(p)));
		} catch (Exception e) { System.out.println("[datapack] skipped " + root + ": " + e.getMessage()); }
		return files;
	}
}
